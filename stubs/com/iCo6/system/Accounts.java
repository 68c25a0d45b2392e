// Stand-in for the iConomy 6 economy plug-in (not served here): players' accounts, kept in memory while the server runs.
package com.iCo6.system;

import java.util.HashMap;
import java.util.Map;

public class Accounts
{
	private static final Map<String, Account> accounts = new HashMap<String, Account>();

	// That player's account, made with nothing in it on first use
	public Account get(String name)
	{
		return accounts.computeIfAbsent(name, key -> new Account());
	}
}
