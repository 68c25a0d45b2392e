// Stand-in for the iConomy 6 economy plug-in (not served here): the money an account holds.
package com.iCo6.system;

public class Holdings
{
	private double balance;

	public Double getBalance()
	{
		return balance;
	}

	public void add(double amount)
	{
		balance += amount;
	}

	public void subtract(double amount)
	{
		balance -= amount;
	}
}
