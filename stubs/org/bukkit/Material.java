// Stand-in for the Bukkit API (not served here): air, the materials of MC_Web's default ban list and a few blocks.
package org.bukkit;

public enum Material
{
	AIR, STONE, DIRT, COBBLESTONE, DIAMOND, LEATHER,
	DIAMOND_AXE, DIAMOND_BOOTS, DIAMOND_CHESTPLATE, DIAMOND_HELMET, DIAMOND_LEGGINGS, DIAMOND_PICKAXE, DIAMOND_SWORD,
	GOLD_AXE, GOLD_BOOTS, GOLD_CHESTPLATE, GOLD_HELMET, GOLD_HOE, GOLD_LEGGINGS, GOLD_PICKAXE, GOLD_SWORD,
	IRON_AXE, IRON_BOOTS, IRON_CHESTPLATE, IRON_HELMET, IRON_LEGGINGS, IRON_PICKAXE, IRON_SWORD,
	LEATHER_BOOTS, LEATHER_CHESTPLATE, LEATHER_HELMET, LEATHER_LEGGINGS,
	MOB_SPAWNER, MONSTER_EGG, MONSTER_EGGS, STONE_AXE, STONE_PICKAXE, STONE_SWORD, WOOD_SWORD, WOOD_PICKAXE, WOOD_AXE;

	// The material of exactly that name, or null
	public static Material getMaterial(String name)
	{
		for (Material material : values())
		{
			if (material.name().equals(name))
				return material;
		}
		return null;
	}
}
