/*
 * Drives Main the way the server would, by calling onCommand with a fake player whose chat
 * messages and dropped items are recorded in lists, and then checks the files written under MC_Web
 * and the holdings in the economy stub. Before each test, the data folder and the ban list are
 * deleted and a new Main is enabled, so every test starts as a first start. A test can edit those
 * files and call enable again to act like a server restart.
 */
package Me.RLS0812.MC_Web;

import static org.junit.Assert.*;

import com.iCo6.system.Accounts;
import com.iCo6.system.Holdings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

// Runs the plug-in as the stand-in server does, in surefire's scratch working folder
public class MainTest
{
	/**
	 * JUnit 4 makes a new instance for each test, so this counter gives each test's player a fresh
	 * name. That keeps the stub's static account map from carrying holdings from one test into the
	 * next.
	 */
	static int players;
	List<String> said = new ArrayList<String>();
	/**
	 * Each drop is stored as "MATERIAL|amount", in the order dropped. This is the same form as the
	 * Out.box lines, so the withdraw test can compare the two directly.
	 */
	List<String> dropped = new ArrayList<String>();
	World world = new World()
	{
		@Override
		public void dropItemNaturally(Location location, ItemStack item)
		{
			dropped.add(item.getType() + "|" + item.getAmount());
		}
	};
	Player player = new Player("Player" + ++players, world)
	{
		@Override
		public void sendMessage(String message)
		{
			// Only GOLD and AQUA codes are stripped, so that assertions compare plain text; any
			// other colour code would stay in the message.
			said.add(message.replace(ChatColor.GOLD.toString(), "").replace(ChatColor.AQUA.toString(), ""));
		}
	};
	Main main;

	@Before
	public void start()
	{
		// With the data folder and ban list gone, onEnable writes its default config, Users folder
		// and ban list again, as the first test checks.
		delete(new File("MC_Web"));
		new File("banned-players.txt").delete();
		main = enable();
	}

	/**
	 * Deletes children before their folder, because File.delete fails on a folder that is not
	 * empty. listFiles gives null for a plain file or a missing path, which ends the recursion.
	 */
	static void delete(File file)
	{
		File[] inside = file.listFiles();
		for (int i = 0; inside != null && i < inside.length; i++)
			delete(inside[i]);
		file.delete();
	}

	/**
	 * A fresh Main reads the files on disk again, so calling this after editing them shows what a
	 * restart does.
	 */
	static Main enable()
	{
		Main main = new Main();
		main.onEnable();
		return main;
	}

	String run(String line)
	{
		said.clear();
		// An empty line gives no arguments, whereas "".split(" ") would give one empty string.
		// Only the first message is returned, such as the help heading.
		main.onCommand(player, new Command("mc_web"), "mc_web", line.isEmpty() ? new String[0] : line.split(" "));
		return said.isEmpty() ? "" : said.get(0);
	}

	static List<String> read(String path) throws IOException
	{
		return Files.readAllLines(new File(path).toPath());
	}

	static void write(String path, String text) throws IOException
	{
		Files.write(new File(path).toPath(), text.getBytes());
	}

	String user(String file)
	{
		return "MC_Web/Users/" + player.getName() + "/" + file;
	}

	void give(int slot, Material material, int amount)
	{
		player.getInventory().setItem(slot, new ItemStack(material, amount));
	}

	Holdings holdings()
	{
		return new Accounts().get(player.getName()).getHoldings();
	}

	@Test
	public void firstStartWritesDefaultsThatLaterStartsRead() throws IOException
	{
		List<String> defaults = Arrays.asList("Allow_Money_Export=true", "Allow_Money_Import=true", "Max_Money_Per_Day=-1", "Money_Name=Gold",
				"Allow_Material_Export=true", "Allow_Material_Import=true", "Max_Material_Per_Day=-1", "Auto_Delete_Banned_Player_Account=false");
		assertEquals(defaults, read("MC_Web/MC_Web.config"));
		assertTrue(new File("MC_Web/Users").isDirectory());
		assertTrue(read("MC_Web/Banned_Items.ban").contains("DIAMOND_SWORD"));

		// Only Allow_Material_Export matches this text. With it off, the restarted plug-in must
		// refuse an item deposit.
		write("MC_Web/MC_Web.config", String.join("\n", defaults).replace("Material_Export=true", "Material_Export=false"));
		main = enable();
		run("account create pw nick");
		give(0, Material.DIRT, 1);
		assertEquals("Error - You are not allowed to deposit items", run("item deposit"));

		new File("MC_Web/MC_Web.config").delete();
		enable();
		assertEquals(defaults, read("MC_Web/MC_Web.config"));
	}

	@Test
	public void startDeletesBannedPlayersAccounts() throws IOException
	{
		run("account create pw nick");
		new File("MC_Web/Users/Griefer").mkdir();
		write("MC_Web/Users/Griefer/Blarg.acc", "nick\npw\n1\n");
		write("banned-players.txt", "# header\n#\n\nGriefer|2026-12-17|Server|Forever|Griefing\n");
		// Turns on Auto_Delete_Banned_Player_Account, the only default that ends in
		// "Account=false". The ban list above mixes comment lines, a blank line and one name|...
		// entry.
		write("MC_Web/MC_Web.config", String.join("\n", read("MC_Web/MC_Web.config")).replace("Account=false", "Account=true"));
		enable();
		assertFalse(new File("MC_Web/Users/Griefer").exists());
		assertTrue(new File(user("Blarg.acc")).exists());
	}

	@Test
	public void helpForTooFewArgumentsUnknownCommandsAndNoAccount()
	{
		assertEquals("** MC_Web Help **", run("item"));
		assertEquals("** MC_Web Help **", run("item deposit"));
		run("account create pw nick");
		// An account exists here, so help comes from the unknown subcommand "lend", not from the
		// missing account.
		assertEquals("** MC_Web Help **", run("money lend 5"));
	}

	@Test
	public void accountCreate() throws IOException
	{
		assertEquals("** MC_Web Help **", run("account create pw"));
		assertEquals("Account Created", run("account create pw nick"));
		List<String> blarg = read(user("Blarg.acc"));
		assertEquals(Arrays.asList("nick", "pw"), blarg.subList(0, 2));
		// The third line of Blarg.acc must be all digits.
		assertTrue(blarg.get(2).matches("\\d+"));
		assertEquals(Arrays.asList("0.0"), read(user("Account.acc")));
		assertTrue(new File(user("In.box")).exists() && new File(user("Out.box")).exists());
		assertEquals("Error - Account '" + player.getName() + "' allready exists", run("account create pw2 nick2"));
	}

	@Test
	public void accountResetChangesPasswordOnly() throws IOException
	{
		run("account create pw nick");
		assertEquals("Account Updated", run("account reset pw2"));
		assertEquals(Arrays.asList("nick", "pw2"), read(user("Blarg.acc")).subList(0, 2));
	}

	@Test
	public void itemDepositMovesEveryStackOfTheHeldMaterial() throws IOException
	{
		run("account create pw nick");
		give(0, Material.STONE, 10);
		give(1, Material.DIRT, 5);
		give(7, Material.STONE, 3);
		assertEquals("Items Deposited", run("item deposit"));
		// Slots 0 and 7 hold 10 and 3 stone, which land as one line of 13. The dirt held in slot 1
		// is left alone.
		assertEquals(Arrays.asList("STONE|13"), read(user("In.box")));
		ItemStack[] slots = player.getInventory().getContents();
		assertEquals(Material.AIR, slots[0].getType());
		assertEquals(Material.AIR, slots[7].getType());
		assertEquals(5, slots[1].getAmount());
	}

	@Test
	public void itemDepositRefusesBannedMaterialsAndAnEmptyHand() throws IOException
	{
		run("account create pw nick");
		give(0, Material.DIAMOND_SWORD, 1);
		assertEquals("Error - You are not allowed to deposit that.", run("item deposit"));
		// With slot 0 empty, the stub's getItemInHand gives AIR, and that is refused with the same
		// message as a banned item.
		player.getInventory().setItem(0, null);
		assertEquals("Error - You are not allowed to deposit that.", run("item deposit"));
		assertTrue(read(user("In.box")).isEmpty());
	}

	@Test
	public void itemWithdrawDropsTheOutBox() throws IOException
	{
		run("account create pw nick");
		write(user("Out.box"), "DIAMOND|3\nSTONE|64\n");
		assertEquals("Items Withdrawn", run("item withdraw"));
		assertEquals(Arrays.asList("DIAMOND|3", "STONE|64"), dropped);
		assertTrue(read(user("Out.box")).isEmpty());
		assertEquals("Error - Nothing To Withdraw", run("item withdraw"));
	}

	@Test
	public void moneyDepositMovesHoldingsIntoTheAccount() throws IOException
	{
		run("account create pw nick");
		holdings().add(100);
		assertEquals("40.0 Gold has been deposited", run("money deposit 40"));
		assertEquals(Arrays.asList("40.0"), read(user("Account.acc")));
		assertEquals(60, holdings().getBalance(), 0);
		// After 40 of 100 are deposited, 60 is held. Asking for 61 is refused with a two-decimal
		// amount, and neither the file nor the holdings change.
		assertEquals("Too Much To Deposit: 61.00 Gold", run("money deposit 61"));
		assertEquals("Error - Invalad Number Conversion", run("money deposit lots"));
		assertEquals(Arrays.asList("40.0"), read(user("Account.acc")));
		assertEquals(60, holdings().getBalance(), 0);
		// Depositing exactly the whole balance is allowed and leaves 0 held.
		assertEquals("60.0 Gold has been deposited", run("money deposit 60"));
		assertEquals(0, holdings().getBalance(), 0);
	}

	@Test
	public void moneyWithdrawMovesTheAccountIntoHoldings() throws IOException
	{
		run("account create pw nick");
		write(user("Account.acc"), "40.0\n");
		assertEquals("15.0 Gold has been withdrawn", run("money withdraw 15"));
		assertEquals(Arrays.asList("25.0"), read(user("Account.acc")));
		assertEquals(15, holdings().getBalance(), 0);
		// 40 - 15 leaves 25 in the account, so 30 is refused, while exactly 25 empties it to 0.0.
		assertEquals("Too Much To Withdraw: 30.00 Gold", run("money withdraw 30"));
		assertEquals(Arrays.asList("25.0"), read(user("Account.acc")));
		assertEquals("25.0 Gold has been withdrawn", run("money withdraw 25"));
		assertEquals(Arrays.asList("0.0"), read(user("Account.acc")));
	}
}
