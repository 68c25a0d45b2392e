// Stand-in for the Bukkit API (not served here): a place in a world.
package org.bukkit;

public class Location
{
	private final World world;
	private final String where;

	public Location(World world, String where)
	{
		this.world = world;
		this.where = where;
	}

	public World getWorld()
	{
		return world;
	}

	@Override
	public String toString()
	{
		return where;
	}
}
