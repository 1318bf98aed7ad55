// Stand-in for the host's FileConfiguration: a configuration saved to a file, under an optional header.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
	String header;

	public class Options {
		public Options header(String text) {
			header = text;
			return this;
		}
	}

	public Options options() {
		return new Options();
	}

	public abstract String saveToString();

	public void save(File file) throws IOException {
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}
}
