// Stand-in for the Bukkit API (not served here): a player's 36 slots, empty ones null.
package org.bukkit.inventory;

public class PlayerInventory
{
	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack[] getContents()
	{
		return slots.clone();
	}

	public void setItem(int index, ItemStack item)
	{
		slots[index] = item;
	}
}
