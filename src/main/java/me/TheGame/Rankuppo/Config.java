/*
 * Manages config.yml in the plugin's data folder. createConfig makes the folder and an empty file
 * if missing, then generateConfig fills it with sample data through the plugin's own configuration
 * and saves it. reloadConfig then reads the file into ConfigConfiguration, with the config.yml
 * bundled in the jar as defaults. The key layout written here (Ways.<way>.<group> and
 * Settings.<way>) is what GroupAndWay reads.
 */
package me.TheGame.Rankuppo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Config {

	public JavaPlugin plugin;
	public FileConfiguration ConfigConfiguration;
	public File ConfigFile, dir;

	public Config(JavaPlugin plugin) {
		this.plugin = plugin;
		dir = plugin.getDataFolder();
		ConfigFile = new File(dir, "config.yml");
		ConfigConfiguration = YamlConfiguration.loadConfiguration(ConfigFile);
	}

	public void createConfig() {
		if (!this.dir.exists())
			this.dir.mkdir();
		if (!this.ConfigFile.exists()) {
			try {
				this.ConfigFile.createNewFile();
				generateConfig();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void generateConfig() {
		try {
			// Opening a PrintWriter on the file truncates it to empty; it is closed before
			// saveConfig writes the real content.
			final PrintWriter w = new PrintWriter(ConfigFile);
			plugin.getConfig()
					.options()
					.header("#================================================#\n"
							+ "# +--------------------------------------------+ #\n"
							+ "# | Foxbyte's Plugin     [Rankuppo]            | #\n"
							+ "# +--------------------------------------------+ #\n"
							+ "#================================================#\n");

			// Each group sits under Ways.<way>.<group> with a money Cost and an itemsCost string
			// of comma-separated "amount item" entries.
			plugin.getConfig().set("Ways.DefaultWay" +".exampleGroup" + ".Cost", 100);
			plugin.getConfig().set("Ways.DefaultWay" +".exampleGroup" + ".itemsCost", "4 Tnt, 16 322:1");
			
			plugin.getConfig().set("Ways.DefaultWay" +".exampleGroup2" + ".Cost", 100);
			plugin.getConfig().set("Ways.DefaultWay" +".exampleGroup2" + ".itemsCost", "4 Tnt, 16 322:1");
			
			plugin.getConfig().set("Ways.NextOne" +".exampleGroup3" + ".Cost", 100);
			plugin.getConfig().set("Ways.NextOne" +".exampleGroup3" + ".itemsCost", "4 Tnt, 16 322:1");

			// Settings.<way>.next names the way that follows; GroupAndWay.getNextWay reads this
			// key. The default flag is stored as the string "true", not a boolean.
			plugin.getConfig().set("Settings."+ "DefaultWay" +".next", "NextOne");
			plugin.getConfig().set("Settings."+ "DefaultWay" +".default", "true");
			w.close();
			// The plugin's saveConfig writes to config.yml in the data folder, the same file this
			// class reads, so the reload right after picks up the generated values.
			plugin.saveConfig();
			reloadConfig();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void reloadConfig() {
		if (!this.ConfigFile.exists()) {
			this.ConfigFile = new File(plugin.getDataFolder(), "config.yml");
		}
		this.ConfigConfiguration = YamlConfiguration.loadConfiguration(this.ConfigFile);

		// When the jar bundles a config.yml, its values answer for keys missing from the file on
		// disk.
		InputStream defConfigStream = this.plugin.getResource("config.yml");
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			this.ConfigConfiguration.setDefaults(defConfig);
		}
	}

	/**
	 * Loads the file lazily if no configuration has been read yet.
	 */
	public FileConfiguration getConfig() {
		if (this.ConfigConfiguration == null) {
			reloadConfig();
		}
		return this.ConfigConfiguration;
	}

	/**
	 * Writes only this class's ConfigConfiguration; it silently does nothing if the configuration
	 * or file is null, and a failed write is logged instead of thrown.
	 */
	public void saveConfig() {
		if ((this.ConfigConfiguration == null) || (this.ConfigFile == null)) {
			return;
		}
		try {
			this.ConfigConfiguration.save(this.ConfigFile);
		} catch (IOException ex) {
			this.plugin.getLogger().severe("Could not save the config file to the disk!");
		}
	}
}
