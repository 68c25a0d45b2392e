// Stand-in for the Bukkit API (not served here): the base of a plug-in that the server enables and sends commands to.
package org.bukkit.plugin.java;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin
{
	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		return false;
	}
}
