// Stand-in for the Bukkit server that hosts the plug-in: loads the plug-in that plugin.yml names, enables it,
// then runs console lines from standard input until its end, and disables it.
package standin;

import com.iCo6.system.Accounts;
import com.iCo6.system.Holdings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer
{
	public static void main(String[] args) throws Exception
	{
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		World world = new World();
		// Players exist only in this map and are made when a console line first names them, unlike
		// a Bukkit server, where they appear when they join.
		Map<String, Player> players = new HashMap<String, Player>();
		plugin.onEnable();
		String usage = "Type: <player> <command> [args...] | give <player> <MATERIAL> <amount> | money <player> <amount>";
		System.out.println("Enabled " + description.get("name") + ". " + usage);
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null;)
		{
			String[] words = line.trim().split("\\s+");
			try
			{
				if (words[0].equals("give") && words.length == 4)
				{
					Player player = players.computeIfAbsent(words[1], name -> new Player(name, world));
					ItemStack[] slots = player.getInventory().getContents();
					int slot = 0;
					while (slots[slot] != null && slots[slot].getType() != Material.AIR)
						slot++;
					Material material = Material.getMaterial(words[2].toUpperCase());
					if (material == null)
						throw new IllegalArgumentException("no material " + words[2]);
					player.getInventory().setItem(slot, new ItemStack(material, Integer.parseInt(words[3])));
					System.out.println("Gave " + words[3] + " " + material + " to " + words[1] + " (slot " + slot + ")");
				}
				else if (words[0].equals("money") && words.length == 3)
				{
					Holdings holdings = new Accounts().get(words[1]).getHoldings();
					holdings.add(Double.parseDouble(words[2]));
					System.out.println(words[1] + " holds " + holdings.getBalance());
				}
				else if (words.length >= 2 && commands.containsKey(words[1].toLowerCase()))
				{
					Player player = players.computeIfAbsent(words[0], name -> new Player(name, world));
					plugin.onCommand(player, new Command(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length));
				}
				else if (words.length >= 2)
					System.out.println("Unknown command: " + words[1]);
				else if (!words[0].isEmpty())
					System.out.println(usage);
			}
			catch (RuntimeException e)
			{
				System.out.println("Error: " + e);
			}
		}
		plugin.onDisable();
	}
}
