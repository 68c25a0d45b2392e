/*
 * Bukkit plugin that sets up an MC_Web folder on enable and then handles the mc_web player
 * command. The folder holds an eight-line config read by position, a list of banned material names
 * and one folder per player. Each player folder holds a credentials file, a numeric balance file
 * and two item box files. The command moves items from the inventory into In.box, drops the items
 * listed in Out.box, and moves money between the economy holdings and the balance file. onEnable
 * stores the config values in fields that onCommand reads later, and when the last config value is
 * true it also deletes the user folders of server-banned players.
 */
package Me.RLS0812.MC_Web;

import com.iCo6.system.Account;
import com.iCo6.system.Accounts;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
 /**
  * Material names loaded from Banned_Items.ban, one trimmed entry per line; item deposit refuses a
  * held item whose type name exactly equals any entry, case included.
  */
 ArrayList<String> Banned = new ArrayList<String>(); 
    
 /**
  * Set from the second config line; when false, money withdraw is refused.
  */
 boolean Imoney;
 /**
  * Set from the first config line; when false, money deposit is refused.
  */
 boolean Emoney;
 /**
  * Set from the third config line as an int; the default written is -1.
  */
 int Mmoney;
 /**
  * Set from the fourth config line; used as the unit name in every money message.
  */
 String Money_Name;

 /**
  * Set from the sixth config line; when false, item withdraw is refused.
  */
 boolean Iitems;
 /**
  * Set from the fifth config line; when false, item deposit is refused.
  */
 boolean Eitems;
 /**
  * Set from the seventh config line as an int; the default written is -1.
  */
 int Mitems;
 
 /**
  * Set from the eighth config line; when true, onEnable calls Delban after the lists are loaded.
  */
 boolean Bplayer;
 
    @Override
    public void onEnable() 
    {

    	// Relative paths resolve against the process working directory, so every MC_Web path in
    	// this class depends on where the server was started.
    	File file = new File("MC_Web");
    	
    	// First-run setup runs only when the MC_Web folder itself is absent; if the folder exists
    	// but the config is gone, only the config is recreated below.
    	if(!file.exists())
    	{
    		System.out.println("\n** MC_Web First Time Set Up **");
    		
    		// Create a user folder and config file
    		file.mkdir();
    		File file1 = new File("MC_Web/Users");
	    	file1.mkdir();
    		File cfg = new File("MC_Web/MC_Web.config");
    		File ban = new File("MC_Web/Banned_Items.ban");
    		try 
    		{
				cfg.createNewFile();
				ban.createNewFile();
			
	    		// Add default settings
				
	    		FileWriter fileWritter = new FileWriter("MC_Web/MC_Web.config",true);
		 	    BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
		 	    bufferWritter.write("Allow_Money_Export=true\n");
		 	    bufferWritter.write("Allow_Money_Import=true\n");
		 	    bufferWritter.write("Max_Money_Per_Day=-1\n");
		 	    bufferWritter.write("Money_Name=Gold\n");
		 	    bufferWritter.write("Allow_Material_Export=true\n");
		 	    bufferWritter.write("Allow_Material_Import=true\n");
		 	    bufferWritter.write("Max_Material_Per_Day=-1\n");
		 	    bufferWritter.write("Auto_Delete_Banned_Player_Account=false\n");
		 	    bufferWritter.close();
		 	    
		 	    FileWriter fW = new FileWriter("MC_Web/Banned_Items.ban",true);
		 	    BufferedWriter bW = new BufferedWriter(fW);
		 	    // Default banned list; its first line is loaded into Banned like any other entry
		 	    // and compared against material names the same way.
		 	    bW.write("Bukkit_Materials_Only\nDIAMOND_AXE\nDIAMOND_BOOTS\nDIAMOND_CHESTPLATE\nDIAMOND_HELMET\nDIAMOND_LEGGINGS\nDIAMOND_PICKAXE\nDIAMOND_SWORD\nGOLD_AXE\nGOLD_BOOTS\nGOLD_CHESTPLATE\nGOLD_HELMET\nGOLD_HOE\nGOLD_LEGGINGS\nGOLD_PICKAXE\nGOLD_SWORD\nIRON_AXE\nIRON_BOOTS\nIRON_CHESTPLATE\nIRON_HELMET\nIRON_LEGGINGS\nIRON_PICKAXE\nIRON_SWORD\nLEATHER_BOOTS\nLEATHER_CHESTPLATE\nLEATHER_HELMET\nLEATHER_LEGGINGS\nMOB_SPAWNER\nMONSTER_EGG\nMONSTER_EGGS\n"
		 	    				+ "STONE_AXE\nSTONE_PICKAXE\nSTONE_SWORD\nWOOD_SWORD\nWOOD_PICKAXE\nWOOD_AXE\n");
		 	    bW.close();
    		} 
    		catch (IOException e) 
    		{
				System.out.println("\n** MC_Web Error Creating Config File **");
			}

	    }
    	
    	System.out.println("\n** MC_Web Loading Config **");
    	
    	// Automatically created if it doesn't exist yet

    	File cfg = new File("MC_Web/MC_Web.config");
    	// Covers a config deleted after first-run setup; Banned_Items.ban gets no such recreation
    	// step.
    	if(!cfg.exists())
    	{
	    	System.out.println("\n** MC_Web Error Finding Config File - Creatinng New Config File **");
	 	    try 
	 	    {
				cfg.createNewFile();
				FileWriter fileWritter = new FileWriter("MC_Web/MC_Web.config",true);
		 	    BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
		 	    bufferWritter.write("Allow_Money_Export=true\n");
		 	    bufferWritter.write("Allow_Money_Import=true\n");
		 	    bufferWritter.write("Max_Money_Per_Day=-1\n");
		 	    bufferWritter.write("Money_Name=Gold\n");
		 	    bufferWritter.write("Allow_Material_Export=true\n");
		 	    bufferWritter.write("Allow_Material_Import=true\n");
		 	    bufferWritter.write("Max_Material_Per_Day=-1\n");
		 	    bufferWritter.write("Auto_Delete_Banned_Player_Account=false\n");
		 	    bufferWritter.close();
			} 
	 	    catch (IOException e) 
	 	    {
				System.out.println("\n** MC_Web Error Creating New Config File **");
			}
    	}
    	
    	try
		{
			 FileInputStream fstream = new FileInputStream("MC_Web/MC_Web.config");
		     DataInputStream is = new DataInputStream(fstream);
		     BufferedReader  br = new BufferedReader(new InputStreamReader(is));
		     
		     // Read the eight config lines in order
		     
		     for(int x = 0; x != 8; x++)
		     {
		    	 String Line = br.readLine().trim();
		    	 String[] Temp = Line.split("=");
		     
		    	 switch(x) // Assign each Configuration option to its respective variable
		    	 {
		    	 case 0:
		    		 // Boolean.parseBoolean gives true only for "true" in any letter case; any
		    		 // other text, such as "yes", yields false.
		    		 Emoney = Boolean.parseBoolean(Temp[1]);
		    		 break;
		    	 case 1:
		    		 Imoney = Boolean.parseBoolean(Temp[1]);
		    		 break;
		    	 case 2:
		    		 // A non-integer value throws NumberFormatException, which ends the loop and
		    		 // leaves later fields unset.
		    		 Mmoney = Integer.parseInt(Temp[1]);
		    		 break;
		    	 case 3:
		    		 // A line with nothing after '=' splits into a one-element array, so Temp[1]
		    		 // throws and the catch below reports it.
		    		 Money_Name = Temp[1];
		    		 break;
		    	 case 4:
		    		 Eitems = Boolean.parseBoolean(Temp[1]);
		    		 break;
		    	 case 5:
		    		 Iitems = Boolean.parseBoolean(Temp[1]);
		    		 break;
		    	 case 6:
		    		 Mitems = Integer.parseInt(Temp[1]);
		    		 break;
		    	 case 7:
		    		 Bplayer = Boolean.parseBoolean(Temp[1]);
		    		 break;
				default:
					System.out.println("\n** MC_Web Error - Extra Config Lines **\n ** Line " + (x + 1) + ": " + Line + " **");
					break;
		    		 
		    	 }
		     }
		     is.close();
		     br.close();
		} 
		catch (Exception e) 
		{
			System.out.println(e);
			System.out.println("\n ** MC_Web Error Setting Configurations From File  **");
		}
    	
		// Load banned items list
		
		try
		{
			 // If Banned_Items.ban is missing, the stream constructor throws, Banned stays empty
			 // and only AIR is refused on deposit.
			 FileInputStream fstream = new FileInputStream("MC_Web/Banned_Items.ban");
		     DataInputStream is = new DataInputStream(fstream);
		     BufferedReader  br = new BufferedReader(new InputStreamReader(is));
		     String Line;
		     while ((Line = br.readLine()) != null)
		     Banned.add(Line.trim());
		     br.close();
		} 
		catch (Exception e) 
		{
			System.out.println(e);
			System.out.println("\n ** MC_Web Error Loading Banned Item List  **");
		}
		
		// Bplayer is read only after the config loop, so the file value decides; the deletion
		// repeats on every enable while the option is true.
		if(Bplayer)
		{
			Delban();
			System.out.println("\n ** MC_Web - Deleating banned player accounts **");
		}

    }
    
    @Override
    public void onDisable() 
    {

    }
    
    /**
     * Usage text; onCommand shows it for too few arguments and for any unmatched subcommand,
     * including the account, item and money ones when the player has no user folder.
     */
    public void error(Player x)
    {
    	x.sendMessage(ChatColor.GOLD + "** MC_Web Help **");
        x.sendMessage(ChatColor.GOLD + "@ Account Create <Password_Here> <NickName_Here>");
        x.sendMessage(ChatColor.GOLD + "This will create an account for you");
        x.sendMessage(ChatColor.GOLD + "@ Account Reset <Password_Here>");
        x.sendMessage(ChatColor.GOLD + "This will reset your password");
        x.sendMessage(ChatColor.GOLD + "@ Item Deposit");
        x.sendMessage(ChatColor.GOLD + "This will deposit all the same type of items as in your hand,\n from your inventory to your \'in box\' ");
        x.sendMessage(ChatColor.GOLD + "@ Item Withdraw");
        x.sendMessage(ChatColor.GOLD + "This will deposit all items from your \'out box\', to your inventory");
        x.sendMessage(ChatColor.GOLD + "@ Money Deposit <Ammount_Here>");
        x.sendMessage(ChatColor.GOLD + "This will deposit money into your account ");
        x.sendMessage(ChatColor.GOLD + "@ Money Withdraw <Ammount_Here>");
        x.sendMessage(ChatColor.GOLD + "This will withdraw money from your account");
    }
    
    /**
     * Collects banned names from the server's banned-players.txt, then removes every subfolder of
     * MC_Web/Users whose name matches one of them. If the ban file cannot be read, BP stays empty
     * and nothing is deleted.
     */
    public void Delban()
    {
    	ArrayList<String> BP = new ArrayList<String>();
		try
		{

			 FileInputStream fstream = new FileInputStream("banned-players.txt");
		     DataInputStream is = new DataInputStream(fstream);
		     BufferedReader  br = new BufferedReader(new InputStreamReader(is));
		     // Skip the header lines of banned-players.txt
		     for(int Z = 0; Z < 3;Z++)
	   	     br.readLine();
		     
		     String Line;
		     while ((Line = br.readLine()) != null)
		     {
	   	     	 // The name is the first '|'-separated field, so a line such as "player1|x" yields
	   	     	 // "player1".
	   	     	 String[] Temp = Line.split("\\|");
	   	     	 BP.add(Temp[0].trim());
		     }
		     is.close();
		     br.close();
	    } 
		catch (IOException e) 
		{
			System.out.println(e);
			System.out.println("\n ** MC_Web Error - Problem removing banned players.");
		}

		File folder = new File("MC_Web/Users");
		File[] listOfFiles = folder.listFiles();		
		
		for (int i = 0; i < listOfFiles.length; i++)
		{
			if(listOfFiles[i].isDirectory())
			{
				for (String item : BP)
				{
					// Matching ignores case, so a folder "Player1" is removed for the ban entry
					// "player1".
					if(listOfFiles[i].getName().equalsIgnoreCase(item))
					{
						File files2 = new File("MC_Web/Users/" + listOfFiles[i].getName());
						File [] lof2 = files2.listFiles();
						// The files inside are deleted first because File.delete does not remove a
						// directory that still has entries.
						for( int x = 0; x < lof2.length; x++ )
						{
							lof2[x].delete();
						}
						listOfFiles[i].delete();
					}
				}
			}
		}
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Non-player senders get no output, and the method returns true on every path, so Bukkit
        // never prints the command's registered usage message.
        if (sender instanceof Player) 
        {        
            if (cmd.getName().equalsIgnoreCase("mc_web"))
            {
            	Player pl = (Player) sender;
            	String Name = pl.getName();
            	// The account lookup and balance read happen before any argument check, so Money
            	// is a snapshot taken when the command began; money deposit compares against this
            	// snapshot.
            	Account account1 = new Accounts().get(Name);
            	Double Money = account1.getHoldings().getBalance();
            	DecimalFormat Trun = new DecimalFormat("0.00");
            	// Whether this folder exists decides if the reset, item and money branches can
            	// run; without it they are skipped and the final else shows help.
            	File User_Folder = new File("MC_Web/Users/" + Name);

            	
                if(args.length < 2)
                {
                	error(pl);
                }
                else if(args[0].equalsIgnoreCase("account") && args[1].equalsIgnoreCase("create") && args.length >= 4)
                {
                	File file = new File("MC_Web/Users/" + Name);
                    if(file.exists())
                    {
                    	pl.sendMessage(ChatColor.AQUA + "Error - Account '" + Name + "' allready exists");
                    }else
                    {
                        file.mkdir();
                        String Temp = "MC_Web/Users/" + Name;
                        File file1 = new File(Temp + "/Blarg.acc");
                        File file2 = new File(Temp + "/Account.acc");
                        File file3 = new File(Temp + "/In.box");
                        File file4 = new File(Temp + "/Out.box");
                    	try 
                    	{
							file1.createNewFile();
							file2.createNewFile();
	                    	
		                    // Set users account to 0.0
	                        FileWriter fileWritter1 = new FileWriter("MC_Web/Users/" + Name + "/Account.acc",false);
	                 	    BufferedWriter bufferWritter1 = new BufferedWriter(fileWritter1);
	                 	    bufferWritter1.write("0.0");
	                 	    bufferWritter1.close();
	                 	    
	                        file3.createNewFile();
	                        file4.createNewFile();

						    // Add password and nick name to .acc file and write out
	                    	FileWriter fileWritter = new FileWriter(Temp + "/Blarg.acc",true);
		                    BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
		                    bufferWritter.write(args[3] + "\n");
		                    bufferWritter.write(args[2] + "\n");
		                    Random rand = new SecureRandom();
		                    bufferWritter.write(rand.nextInt(999999999) + "\n");
		                    bufferWritter.close();
		                    pl.sendMessage(ChatColor.GOLD + "Account Created");
		                    pl.sendMessage(ChatColor.GOLD + "Username: " + Name);
		                    pl.sendMessage(ChatColor.GOLD + "Password: " + args[2]);
		                    pl.sendMessage(ChatColor.GOLD + "Nickname: " + args[3]);
		                    System.out.println("\n ** MC_Web User Account Created \'" + Name + " \'");
		                    return true;
						} 
                    	catch (IOException e) 
                    	{
                    		pl.sendMessage(ChatColor.AQUA + "Error - Account Failed To Create");
                    		System.out.println("\n ** MC_Web Error - Account '" + Name + "\' Failed To Create");
						}
                    }
                }
                else if(args[0].equalsIgnoreCase("account") && args[1].equalsIgnoreCase("reset") && User_Folder.exists())
                {
                	// Reset needs the new password in args[2].
                	if(args.length < 3)
                	{
                		error(pl);
                	}else
                	{
                		// pf stays true only if the read succeeds; otherwise the rewrite below is
                		// skipped.
                		boolean pf = true;
                		String pnn = "not_me";
                		String pwr = args[2];
                		Random rand = new SecureRandom();
                		// A fresh random value replaces the third line on each reset.
                		String pwn = rand.nextInt(999999999) + "";
                		
                		try
                		{
                			 FileInputStream fstream = new FileInputStream("MC_Web/Users/" + Name + "/Blarg.acc"); 
                		     DataInputStream is = new DataInputStream(fstream);
                		     BufferedReader  br = new BufferedReader(new InputStreamReader(is));
                		     // Only the first line, the nickname, is kept; the old password and
                		     // number are discarded. An empty file makes readLine return null,
                		     // which is then written back as the text "null".
                		     pnn = br.readLine();
                		     is.close();
                		     br.close();
                		} 
                		catch (IOException e) 
                		{
                			pl.sendMessage(ChatColor.AQUA + "Error - Account Failed To Reset");
                    		System.out.println(e);
                    		System.out.println("\n ** MC_Web Error - Account '"  + Name + "' Failed To Reset - Failure Type 1");
                    		pf = false;
                		}

                		try 
                    	{
                			if(pf)
                			{
			                    // Overwrite mode replaces the whole file with the same three-line
			                    // layout that create produced.
			                    FileWriter fileWritter = new FileWriter("MC_Web/Users/" + Name + "/Blarg.acc",false);
			                    BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
			                    bufferWritter.write(pnn + "\n");
			                    bufferWritter.write(pwr + "\n");
			                    bufferWritter.write(pwn + "\n");
			                    bufferWritter.close();
			                    pl.sendMessage(ChatColor.GOLD + "Account Updated");
			                    System.out.println("\n ** MC_Web User Account Updated \'" + Name + " \'");
                			}
                    	}
						catch (IOException e) 
                		{
                            pl.sendMessage(ChatColor.AQUA + "Error - Account Failed To Reset");
                    		System.out.println(e);
                    		System.out.println("\n ** MC_Web Error - Account '" + Name + "\' Failed To Reset - Failure Type 2");
                    	}
                	}
                }
                else if(args[0].equalsIgnoreCase("item") && args[1].equalsIgnoreCase("deposit") && User_Folder.exists())
                {
                	if(Eitems)
                	{
	                	ItemStack[] It = pl.getInventory().getContents();
	                	ItemStack Ih = pl.getItemInHand();
	                	String Mih = Ih.getType() + "";
	                	int Amm = 0;
	                	boolean allowed = true;
	                	// Compares the enum's name string, such as "DIAMOND_SWORD", against each
	                	// banned entry.
	                	for(String item : Banned)
	                	{
	                    	if(item.equals(Ih.getType() + ""))
	                    		allowed = false;
	                	}
	                	// An empty hand reports its type as AIR and is refused along with banned
	                	// types.
	                	if(Ih.getType() == Material.AIR || !allowed)
	                	{
	                		pl.sendMessage(ChatColor.AQUA + "Error - You are not allowed to deposit that.");
	                		return true;
	                	}
	                	else
	                	{
		                	// Every stack of the held type is summed and cleared, including the
		                	// one in hand. Holding 64 STONE with another 10 STONE elsewhere gives
		                	// Amm 74. Only the material type is compared, so stacks of one type
		                	// with different damage or data values are counted together.
		                	for(int i = 0; i < It.length; i++)
		                	{
		                		if(It[i] != null)
		                		{
			                		if(Ih.getType() == It[i].getType())
			                		{
			                			Amm = Amm + It[i].getAmount();
			                			// setItem uses the same index as the contents array, so it
			                			// clears exactly the slot that was just counted.
			                			pl.getInventory().setItem(i, new ItemStack(Material.AIR, 0));
			                		}
		                		}
		                	}
		                	try 
		                	{
	                        	// Appends one "MATERIAL|count" line per deposit, such as
	                        	// "STONE|74"; repeated deposits add further lines rather than
	                        	// merging counts.
	                        	FileWriter fileWritter = new FileWriter("MC_Web/Users/" + Name + "/In.box",true);
			                    BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
			                    bufferWritter.write(Mih + "|" + Amm + "\n");
			                    bufferWritter.close();
			                    pl.sendMessage(ChatColor.GOLD + "Items Deposited");
			                    return true;
		                	} 
		                	catch (IOException e) 
		                	{
	                    		pl.sendMessage(ChatColor.AQUA + "Error - Deposit Failed");
	                    		System.out.println(e);
	                    		System.out.println("\n ** MC_Web Error - Account '"  + Name + "\' Failed To Deposit Items");
	                    		return true;
	                    	}
	                	}
                	}
                	else
                	{
                        pl.sendMessage(ChatColor.AQUA + "Error - You are not allowed to deposit items");
                	}
                }
                else if (args[0].equalsIgnoreCase("item") && args[1].equalsIgnoreCase("withdraw") && User_Folder.exists())
                {
                	if(Iitems)
                	{
                		int X = 0;
	                	try
	                	{
	                		 FileInputStream fstream = new FileInputStream("MC_Web/Users/" + Name + "/Out.box");
	                	     DataInputStream is = new DataInputStream(fstream);
	                	     BufferedReader  br = new BufferedReader(new InputStreamReader(is));
	                	     String Line;
	                	     while ((Line = br.readLine()) != null)
	                	     {
	                	     	 // Each line must be "MATERIAL|count"; "DIAMOND|3" gives a stack
	                	     	 // of 3 diamonds, looked up by enum name through
	                	     	 // Material.getMaterial.
	                	     	 String[] Temp = Line.split("\\|");
	                	     	 ItemStack item = new ItemStack(Material.getMaterial(Temp[0].trim()), Integer.parseInt(Temp[1].trim()));
	                	     	 // Items are dropped into the world at the player's position, not
	                	     	 // placed into the inventory.
	                	     	 pl.getLocation().getWorld().dropItemNaturally(pl.getLocation(), item);
	                	     	X++;
	                	     }
	                	     is.close();
	                	     br.close();
	                	     
		              	    // Reopening without append truncates Out.box after all lines have been
		              	    // dropped, so the same lines are not handed out twice.
		              	    FileWriter fileWritter = new FileWriter("MC_Web/Users/" + Name + "/Out.box",false);
		              	    BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
		              	    bufferWritter.write("");
		              	    bufferWritter.close();
		              	    
		              	    // X counts the lines processed, so an empty Out.box produces the
		              	    // "Nothing To Withdraw" message.
		              	    if(X > 0)
		              	    {
		              	    	pl.sendMessage(ChatColor.GOLD + "Items Withdrawn");
		              	    	return true;
		              	    }
		              	    else
		              	    {
		              	    	pl.sendMessage(ChatColor.AQUA + "Error - Nothing To Withdraw");
		              	    	return true;
		              	    }
	                    	
	                	} 
	                	catch (IOException e) 
	                	{
                			pl.sendMessage(ChatColor.AQUA + "Error - Item Withdraw");
                    		System.out.println(e);
                    		System.out.println("\n ** MC_Web Error - Account '"  + Name + "\' Failed To Withdraw Items");
                    	}
	                }
                	else
                	{
                        pl.sendMessage(ChatColor.AQUA + "Error - You are not allowed to withdraw items");
                	}
                }
                else if(args[0].equalsIgnoreCase("money") && args[1].equalsIgnoreCase("deposit") && User_Folder.exists())
                {
                	// The amount must be given in args[2].
                	if (args.length < 3)
                	{
                        error(pl);
                	}
                	else if(Emoney)
                	{
	                	double Mon = 0;
	                	double Bal = 0;
	                	boolean pf = true;
	                	
	                	try
	                	{
	                		// Any exception here sets pf false and shows the same conversion
	                		// error: a non-numeric amount, a missing Account.acc, or an empty
	                		// balance file.
	                		Mon = Double.valueOf(args[2]);
	                		FileInputStream fstream = new FileInputStream("MC_Web/Users/" + Name + "/Account.acc");
	                	    DataInputStream is = new DataInputStream(fstream);
	                	    BufferedReader  br = new BufferedReader(new InputStreamReader(is));
	                	    Bal = Double.valueOf(br.readLine());
	        			    is.close();
	        			    br.close();
	                	}
	                	catch (Exception e) 
	        		    {
	                		pf = false;
	                		pl.sendMessage(ChatColor.AQUA + "Error - Invalad Number Conversion");
	        		    }
	                	
	                	if(pf)
	                	{
		        		    // The result is <= 0 when the amount does not exceed the holdings
		        		    // snapshot. With holdings of 50.0, depositing 20 gives a negative
		        		    // result and passes; depositing 60 gives a positive result and is
		        		    // refused.
		        		    int Enough_Money = Double.compare(Mon, Money);
		        		    
		                    if(Enough_Money <= 0 && Mon > 0)
		                    {
		                    	try 
			                    {
		                    		// The file balance is written before the holdings are reduced.
		                    		// In the example, Account.acc goes from 0.0 to 20.0 and the
		                    		// holdings from 50.0 to 30.0.
		                    		Bal = Bal + Mon;
		                            FileWriter fileWritter = new FileWriter("MC_Web/Users/" + Name + "/Account.acc",false);
				                    BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
				                    // Written with Double's string form, such as "20.0", which
				                    // Double.valueOf reads back on the next command.
				                    bufferWritter.write(Bal + "\n");
				                    bufferWritter.close();
				                    
				                    account1.getHoldings().subtract(Mon);
	
				                    pl.sendMessage(ChatColor.GOLD + "" + Mon + " "  + Money_Name + " has been deposited");
				                    // Trun shows two decimals, so 20.0 appears as "20.00", while
				                    // the line above prints Mon unformatted.
				                    pl.sendMessage(ChatColor.GOLD + "Account balance is now " + Trun.format(Bal) + " "  + Money_Name);
				                }
		                        catch (IOException e) 
		                        {
		                        	pl.sendMessage(ChatColor.AQUA + "Error - Making Deposit");
		                        	System.out.println("\n ** MC_Web Error - '" + Name + "\' deposit failed");
								}
		                    }
		                    else
		                    {
		                    	pl.sendMessage(ChatColor.AQUA + "Too Much To Deposit: " + Trun.format(Mon) + " "  + Money_Name);
		                    }
	                	}
                	}
                	else
                	{
                        pl.sendMessage(ChatColor.AQUA + "Error - You are not allowed to deposit money");
                	}
                }
                else if(args[0].equalsIgnoreCase("money") && args[1].equalsIgnoreCase("withdraw") && User_Folder.exists())
                {
                	// The amount must be given in args[2].
                	if (args.length < 3)
                	{
                        error(pl);
                	}
                	else if(Imoney)
                	{
	                	double Mon = 0;
	                	double Bal = 0;
	                	boolean pf = true;
	                	
	                	try
	                	{
	                		Mon = Double.valueOf(args[2]);
	                		
            			    FileInputStream fstream = new FileInputStream("MC_Web/Users/" + Name + "/Account.acc");
            			    DataInputStream is = new DataInputStream(fstream);
            			    BufferedReader  br = new BufferedReader(new InputStreamReader(is));
            			    // Same failure handling as deposit: parse errors and read errors both
            			    // end in the conversion message.
            			    Bal = Double.valueOf(br.readLine().trim());
            			    is.close();
            			    br.close();
	                	}
	                	catch (Exception e) 
	        		    {
	                		pf = false;
	                		pl.sendMessage(ChatColor.AQUA + "Error - Invalad Number Conversion");
	        		    }
	                	
	                	if(pf)
	                	{
	                		// Here the limit is the file balance, not the holdings: the result is
	                		// >= 0 when Bal is at least Mon. With Bal 20.0, withdrawing 5.5 leaves
	                		// 14.5 in the file and adds 5.5 to the holdings; withdrawing 25 is
	                		// refused.
	                		int Enough_Money = Double.compare(Bal,Mon);

	                		if(Enough_Money >= 0 && Mon > 0)
		                    {
		                    	try 
			                    {
		                    		Bal = Bal - Mon;
		                            FileWriter fileWritter = new FileWriter("MC_Web/Users/" + Name + "/Account.acc",false);
				                    BufferedWriter bufferWritter = new BufferedWriter(fileWritter);
				                    bufferWritter.write(Bal + "\n");
				                    bufferWritter.close();
				                    
				                    account1.getHoldings().add(Mon);
	
				                    pl.sendMessage(ChatColor.GOLD + "" + Mon + " "  + Money_Name + " has been withdrawn");
				                    pl.sendMessage(ChatColor.GOLD + "Account balance is now " + Trun.format(Bal) + " "  + Money_Name);
				                }
		                        catch (IOException e) 
		                        {
		                        	pl.sendMessage(ChatColor.AQUA + "Error - Making Withdraw");
		                        	System.out.println("\n ** MC_Web Error - '" + Name + "\' withdraw failed");
								}
		                    }
		                    else
		                    {
		                    	pl.sendMessage(ChatColor.AQUA + "Too Much To Withdraw: " + Trun.format(Mon) + " "  + Money_Name);
		                    }
	                	}
                	}
                	else
                	{
                        pl.sendMessage(ChatColor.AQUA + "Error - You are not allowed to withdraw money");
                	}
                }
                else
                {
                	// Reached for unknown subcommands and for the account, item and money
                	// subcommands of players who have no user folder.
                	error(pl);
                }
            }
        }        
        return true;
    }
}
