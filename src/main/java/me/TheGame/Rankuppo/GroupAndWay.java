/*
 * Reads config.yml once at construction and maps every key under Ways to its child keys, the group
 * names. All later lookups use that map, so edits to the file aren't seen until a new instance is
 * built. getNextWay reads Settings.<way>.next from the same loaded YAML.
 */
package me.TheGame.Rankuppo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

class GroupAndWay {

	// Maps each way under "Ways" in config.yml to the groups it contains
	private Map<String, List<String>> wNg = new HashMap<String, List<String>>();
	private YamlConfiguration y;
	
	public GroupAndWay(JavaPlugin p){
		File f = new File(p.getDataFolder(), "config.yml");
		this.y = YamlConfiguration.loadConfiguration(f);
		// Requires a Ways section: without one getConfigurationSection returns null and the
		// constructor throws.
		Set<String> setways = y.getConfigurationSection("Ways").getKeys(false);
		for(String way : setways) {
			wNg.put(way, new ArrayList<String>(y.getConfigurationSection("Ways."+way).getKeys(false)));
		}
	}
	
	public Map<String, List<String>> getWNG (){
		return wNg;
	}
	
	public String getNextWay(String way) {
		return this.y.getString("Settings."+way+".next");
	}
	
	public List<String> getGroups(String way) {
		return wNg.get(way);
	}
	
	/**
	 * Returns the last way, in HashMap iteration order, whose groups contain the name, or null if
	 * none does; a group listed under two ways may resolve to either.
	 */
	public String getWay(String group) {
		String way = null;
		for(String ways : wNg.keySet())
			if (wNg.get(ways).contains(group))
				way = ways;
		return way;
	}
	
	public String[] getWay() {
		return wNg.keySet().toArray(new String[wNg.keySet().size()]);
	}
	
}
