// Stand-in for the Bukkit API (not served here): a player with an inventory, standing in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender
{
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Location location;

	public Player(String name, World world)
	{
		this.name = name;
		this.location = new Location(world, name + "'s feet");
	}

	public String getName()
	{
		return name;
	}

	public void sendMessage(String message)
	{
		System.out.println("[" + name + "] " + message);
	}

	public PlayerInventory getInventory()
	{
		return inventory;
	}

	// Slot 0 is the hand; an empty hand holds air
	public ItemStack getItemInHand()
	{
		ItemStack held = inventory.getContents()[0];
		return held == null ? new ItemStack(Material.AIR, 0) : held;
	}

	public Location getLocation()
	{
		return location;
	}
}
