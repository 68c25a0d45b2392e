// Stand-in for the iConomy 6 economy plug-in (not served here): one player's account.
package com.iCo6.system;

public class Account
{
	private final Holdings holdings = new Holdings();

	public Holdings getHoldings()
	{
		return holdings;
	}
}
