/*
 * Bukkit plugin that lets a player move up to a next permission group by paying a cost. On enable
 * it writes the config, builds the Util helper and hooks into the Vault economy, disabling itself
 * if no economy is found. The rankuppo command takes the player's current compatible PermissionsEx
 * group and the candidate next groups from GroupManaging. It either charges the player through
 * Util and swaps the group, or lists the choices. A reload subcommand rebuilds Util.
 */
package me.TheGame.Rankuppo;

import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.fusesource.jansi.Ansi;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class RankuppoMAIN extends JavaPlugin{	
	
	/**
	 * Shared by every command branch; replaced by a new instance on reload.
	 */
	Util util;
	generateConfig config;
	/**
	 * Stays null until setupEconomy finds a provider; passed to Util when charging.
	 */
	Economy econ = null;
	/**
	 * Banner put in front of most player messages.
	 */
	String prefix = ChatColor.YELLOW + "=====================" + ChatColor.BOLD + "[Rankuppo]" + ChatColor.YELLOW + "=====================";

	public void onEnable() {
		// The config file is created before Util is built, so Util is constructed after the file
		// exists.
		this.config = new generateConfig(this);
		this.config.createConfig();
		util = new Util(this);
		
		if(!setupEconomy()){
			
			getLogger().severe(Ansi.ansi().a(Ansi.Attribute.RESET).fg(Ansi.Color.RED).boldOff().toString() +
					"Disabled due to no Vault dependency found!" 
					+ Ansi.ansi().a(Ansi.Attribute.RESET).toString());
            // Returns early so that "Enabled!" is logged only when the economy hook succeeded.
            getServer().getPluginManager().disablePlugin(this);
            return;
		}
		
		getLogger().info("Enabled!");
	}
	
	public void onDisable() {
		
	}
	
	/**
	 * Returns true only when the Vault plugin is loaded and a registered Economy provider is
	 * non-null, storing that provider in econ as a side effect.
	 */
	public boolean setupEconomy() {
		
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			
            return false;
        }
		
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
        	
            return false;
        }
        
        econ = rsp.getProvider();
        if(econ != null)
        	return true;
        
        return false;
    }
	
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		String cmd = command.getName();
		
		//Only players can run this command
		if (!(sender instanceof Player)) {
			// Non-player senders only get a line on standard output.
			System.out.println("This command can only be executed by player!");
			return false;
		}
		
		if(cmd.equalsIgnoreCase("rankuppo")){
			
			Player p = (Player) sender;
			GroupManaging gm = new GroupManaging(this, p);
			PermissionUser user = PermissionsEx.getUser(p);
			List<Group> nextGroup;
			// Identifier of whichever of the user's parent groups GroupManaging accepts as the
			// starting point for ranking up.
			String compatibleGroup = gm.getCompatibleGroup(user.getParentIdentifiers(null)).getIdentifier();
			
			// Computed once before argument dispatch so every branch uses the same candidate list.
			nextGroup = gm.getNextGroup();
			
			//Ranker
			if(args.length == 0){
				
				//if the players rank is not compatible
				if(compatibleGroup == null){
					p.sendMessage(prefix + ChatColor.RED + "Your rank isn't compatible!");
					return false;
				}
				
				//if the player has at most one option (next rank)
				if(nextGroup.size() <= 1){
					
					// With exactly one candidate the player is ranked up directly, without naming
					// it. Zero candidates falls through to the refusal below.
					if(nextGroup.size() == 1){
						
						Group g = nextGroup.get(0);
						
						// The group swap happens only when takeCost reports success. On failure
						// the cost is shown so the player knows what is missing.
						if(util.takeCost(p, g , econ)){
							
							//Changing the player group
							user.removeGroup(compatibleGroup);
							// The old group is removed before the new one is added, so the player
							// ends up with the new group in its place.
							user.addGroup(g.getIdentifier());
							
							//Messages
							p.sendMessage(prefix + ChatColor.GREEN + "You becamed "
									+ g.getName());
							p.sendMessage(ChatColor.YELLOW + "You spent:");
							p.sendMessage(util.getCostMessage(g));
							
							return true;
						
						}else{
							
							p.sendMessage(prefix + ChatColor.RED + "You dont have the required items to rankup!:");
							p.sendMessage(util.getCostMessage(g));
							
							return false;
						}
					}
					
					p.sendMessage(prefix + ChatColor.RED + "You can't get other ranks!");
					
					return false;
				}
				
				//Show all Group that could be gotten
				p.sendMessage(prefix + ChatColor.GREEN + "\nWrite "+ChatColor.GOLD+"/rankuppo next" + ChatColor.GREEN + " and the name of your next rank:"); 
				
				// Two or more candidates: names are listed and the player must pick one with "next
				// <name>".
				for(Group g : nextGroup)
					p.sendMessage(ChatColor.YELLOW + "• " + g.getName());
				
				return true;
			}
			
			//Reload
			if(args.length == 1){
				
				if(args[0].equals("reload")){
					
					// Reload is limited to holders of rankuppo.admin.
					if(!p.hasPermission("rankuppo.admin")){
						p.sendMessage(ChatColor.RED + "You dont have the permissions!");
						return false;
					}
					// Only the helper is rebuilt; the config object is not regenerated.
					util = new Util(this);
					p.sendMessage(prefix + ChatColor.GREEN+"Rankuppo reloaded");
					
					return true;
				}
			}
			
			//player ranking command
			if(args.length == 2){
				
				if(args[0].equals("next")){
					
					if(compatibleGroup != null){
						
						// The typed name must be one of the current candidates before it is
						// resolved to a Group.
						if(gm.groupsListContains(args[1], nextGroup)){
							
							Group g = gm.getGroupFromString(args[1]);
							
							//If the player has the items necessary costs and money
							if(util.takeCost(p, g , econ)){
								
								//Changing the player group
								user.removeGroup(compatibleGroup);
								user.addGroup(g.getIdentifier());
								
								//Messaggi
								p.sendMessage(prefix + ChatColor.GREEN + 
										"You now are " + g.getName());
								p.sendMessage(ChatColor.YELLOW + "Hai speso:");
								p.sendMessage(util.getCostMessage(g));
								
								return true;
								
							//if hasn't
							}else{
								
								p.sendMessage(prefix + ChatColor.RED + 
										"You dont have the required items to rankup!:");
								p.sendMessage(util.getCostMessage(g));
								
								return false;
							}
						
						//If the given rank isn't one of the next ranks
						}else{
							p.sendMessage(prefix + ChatColor.RED + 
									"Wrong rank!");
							
							return false;
						}
					}
					
					//If the player rank isn't compatible
					p.sendMessage(prefix + ChatColor.RED + 
							"You cant get other ranks!");
							
					return false;
				}
				
				//If is made command error
				p.sendMessage(prefix + ChatColor.RED + 
						"Error in the sintax!");
				
				return false;
			}
			
			//If is made command error
			p.sendMessage(prefix + ChatColor.RED + 
					"Error in the sintax!");
		}
		
		// Also reached for any other command name. In Bukkit a false return makes the server show
		// the command's usage text.
		return false;
	}
}
