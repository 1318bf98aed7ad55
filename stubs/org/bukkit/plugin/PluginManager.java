// Stand-in for the host's PluginManager: the plug-ins present, by name.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();

	public void addPlugin(String name, JavaPlugin plugin) {
		plugins.put(name, plugin);
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	/** Calls onDisable and marks the plug-in disabled. */
	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
	}
}
