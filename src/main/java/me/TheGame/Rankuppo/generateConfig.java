/*
 * Creates the plugin's config.yml in the data folder when it is absent and fills it with a sample
 * layout. The sample has ways under Ways, where each group has a Cost and an itemsCost string, and
 * a Settings section naming each way's following ways. The content is written through the plugin's
 * own configuration and saveConfig. It is then reloaded into ConfigConfiguration, which getConfig
 * and saveConfig here serve separately. createConfig is the entry point, and generateConfig runs
 * only when the file did not exist.
 */
package me.TheGame.Rankuppo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/*
 * La classe "generateConfig" genera la "config.yml" in maniera custom.
 */

public class generateConfig {
	
	public JavaPlugin plugin;
	public FileConfiguration ConfigConfiguration;
	public File ConfigFile, dir;
	
	public generateConfig(JavaPlugin plugin) {
		this.plugin = plugin;
		this.dir = plugin.getDataFolder();
		this.ConfigFile = new File(dir, "config.yml");
		// Loading happens at once; if the file is missing, this holds an empty configuration.
		this.ConfigConfiguration = YamlConfiguration.loadConfiguration(this.ConfigFile);
	}

	
	public void createConfig() {
		if (!dir.exists()) {
			// mkdir creates only the last folder level, so the plugins folder above it must
			// already exist.
			dir.mkdir();
		}
		if (!ConfigFile.exists()) {
			try {
				ConfigFile.createNewFile();
				generateConfig();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void generateConfig() {
		try {
			// Opening the PrintWriter creates or empties the file; it is closed before saveConfig
			// writes the real content.
			PrintWriter writer = new PrintWriter(this.ConfigFile);
			this.plugin.getConfig().options().header("#================================================#\n" +
													 "# +--------------------------------------------+ #\n" +
													 "# | SampleDev's Plugin     [Rankuppo]          | #\n" +
													 "# +--------------------------------------------+ #\n" +
													 "#================================================#\n");
			
			this.plugin.getConfig().set("Ways.DefaultWay.exampleGroup.Cost", 100);
			// Item costs use the format id:data,quantity, with further entries separated by ';',
			// as readConfig.getItemsCost parses them.
			this.plugin.getConfig().set("Ways.DefaultWay.exampleGroup.itemsCost", "322:1,16");
			this.plugin.getConfig().set("Ways.DefaultWay.exampleGroup2.Cost", 100);
			this.plugin.getConfig().set("Ways.DefaultWay.exampleGroup2.itemsCost", "322:1,16");
			this.plugin.getConfig().set("Ways.NextOne.exampleGroup3.Cost", 100);
			this.plugin.getConfig().set("Ways.NextOne.exampleGroup3.itemsCost", "322:1,16");
			this.plugin.getConfig().set("Ways.BadWay.thisisabadRank.Cost", 100);
			this.plugin.getConfig().set("Ways.BadWay.thisisabadRank.itemsCost", "322:1,16");
			// A comma-separated list of way names that readConfig.getWays turns into links; none
			// means no following way.
			this.plugin.getConfig().set("Settings.DefaultWay.next", "NextOne,BadWay");
			this.plugin.getConfig().set("Settings.NextOne.next", "none");
			this.plugin.getConfig().set("Settings.BadWay.next", "none");

			writer.close();
			this.plugin.saveConfig();
			this.reloadConfig();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void reloadConfig() {
		if (!this.ConfigFile.exists()) {
			this.ConfigFile = new File(this.plugin.getDataFolder(), "config.yml");
		}
		this.ConfigConfiguration = YamlConfiguration.loadConfiguration(this.ConfigFile);
		// Defaults come from a config.yml bundled in the plugin jar, and only if such a resource
		// exists.
		InputStream defConfigStream = this.plugin.getResource("config.yml");
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			this.ConfigConfiguration.setDefaults(defConfig);
		}
	}
	
	public FileConfiguration getConfig() {
		if (this.ConfigConfiguration == null) {
			this.reloadConfig();
		}
		return this.ConfigConfiguration;
	}
	
	public void saveConfig() {
		// Returns quietly when nothing has been loaded, so nothing is written.
		if ((this.ConfigConfiguration == null) || (this.ConfigFile == null))
			return;
		try {
			this.ConfigConfiguration.save(this.ConfigFile);
		} catch (IOException e) {
			this.plugin.getLogger().severe("Could not save the config file to the disk!");
		}
	}
	
}
