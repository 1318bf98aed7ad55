/*
 * Turns config.yml into objects. getWays makes one Way per key under Ways and one Group per key
 * inside it, then links the ways through Settings.<way>.next. getGroups flattens every way's
 * groups into one list in config order. The YAML is read once, in the constructor.
 */
package me.TheGame.Rankuppo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

/* 
 * La classe "readConfig" genera con la funzione "getWays" di generare
 * i "Groups" attraverso la "config.yml". Praticamente traduce tutto ciò
 * che è _dichiarato_ nella "config.yml" interpretandolo come "YAML" e trasformandolo in
 * classi.
 */

public class readConfig {
	
	YamlConfiguration config;
	JavaPlugin plugin;
	
	public readConfig(JavaPlugin plugin) {
		this.plugin = plugin;
		File f = new File(plugin.getDataFolder(), "config.yml");
		this.config = YamlConfiguration.loadConfiguration(f);
	}
	
	/*
	 * Il metodo "getWays" è il metodo principale, genera la "Way", poi mette
	 * le variabili nelle sue relative posizioni. Sembra diffficile
	 * ma è semplice, questo metodo genera ciò che c'è nella "config.yml"
	 */
	public List<Way> getWays() {
		try {
			List<Way> ways = new ArrayList<Way>();
			String displayName;
			for (String wayName : this.config.getConfigurationSection("Ways").getKeys(false)) {	
				List<Group> groupList = new ArrayList<Group>();
				for (String groupConf : this.config.getConfigurationSection("Ways." + wayName).getKeys(false)) {
					// The display name is the prefix of the PermissionsEx group with the same key,
					// with & colour codes turned into the section sign.
					displayName = PermissionsEx.getPermissionManager().getGroup(groupConf).getPrefix().replace("&", "§");
					double cost = this.config.getDouble("Ways.."+wayName+"."+groupConf+".Cost");
					ItemStack[] itemsCost = getItemsCost("Ways.."+wayName+"."+groupConf+".itemsCost");
					groupList.add(new Group(displayName, groupConf, cost, itemsCost));
				}
				ways.add(new Way(wayName, groupList));
			}
			for (Way w : ways) {
				// For example, NextOne,BadWay gives two names matched case-insensitively; links
				// are added in the order of the loaded ways, not in the listed order.
				String[] nextWayNames = this.config.getString("Settings."+w.getName()+".next").split(",");
				if (!nextWayNames[0].equals("none")) {
					for (Way target : ways) {
						for (String name : nextWayNames) {
							if (target.getName().equalsIgnoreCase(name)) {
								w.addNextWay(target);
							}
						}
					}
				}
			}
			return ways;
		} catch (Exception e) {
			System.out.println("ATTENTION! There is an error in the config, cant load plugin!");
			// Any failure, such as a missing section, is printed and then rethrown to the caller.
			throw e;
		}
	}
	
	
	public List<Group> getGroups() {
		List<Group> groups = new ArrayList<Group>();
		// Calls getWays again, so the parsing and PermissionsEx lookups repeat on each call.
		for (Way w : this.getWays()) {
			groups.addAll(w.getGroups());
		}
				
		return groups;
		
	}
	
	public ItemStack[] getItemsCost(String path) {
		ItemStack[] itemStack;
		//itemsCost: 'item:data,quantity;item,quantity'
		String stringItemCost = this.config.getString(path);
		if (stringItemCost != null) {
			// For example, 322:1,16 is one entry. Splitting on ',' gives 322:1 and 16; the colon
			// form then expands to three parts, giving data 1, amount 16 and id 322.
			String[] entries = stringItemCost.split(";");
			itemStack = new ItemStack[entries.length];
			int index = 0;	
			for (String entry : entries) {
				String[] parts = entry.split(",");
				int amount = 0;
				int id = 0;
				short data = 0;
				if (parts.length == 2) {
					if (parts[0].contains(":")) {
						parts = new String[] {parts[0].split(":")[0], parts[0].split(":")[1], parts[1]};
						data = Short.parseShort(parts[1]);
					}			    
					amount = Integer.parseInt(parts[parts.length - 1]);
					id = Integer.parseInt(parts[0]);
				}

				// A zero id, amount or data leaves that property unset.
				if (id != 0) itemStack[index] = new ItemStack(Material.getMaterial(id));
				if (amount != 0) itemStack[index].setAmount(amount);
				if (data != 0) itemStack[index].setDurability(data);

				index++;
			}
		} else {
			// A missing itemsCost gives a single AIR stack, which takeCost and getCostMessage
			// treat as no item cost.
			itemStack = new ItemStack[] {new ItemStack(Material.AIR)};
		}
		return itemStack;
	}
}
