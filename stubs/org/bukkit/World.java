// Stand-in for the Bukkit API (not served here): a world that shows on the console what is dropped in it.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World
{
	public void dropItemNaturally(Location location, ItemStack item)
	{
		System.out.println("Dropped " + item.getAmount() + " " + item.getType() + " at " + location);
	}
}
