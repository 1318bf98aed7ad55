// Stand-in for the host's YamlConfiguration, on SnakeYAML: the header is written as comment lines at the top.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.exists()) {
			return new YamlConfiguration();
		}
		// Here a read error is thrown as UncheckedIOException and malformed YAML throws from
		// SnakeYAML, whereas Bukkit's loader logs such errors and returns a configuration.
		try (InputStream stream = new FileInputStream(file)) {
			return loadConfiguration(stream);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream stream) {
		YamlConfiguration config = new YamlConfiguration();
		Object values = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
		if (values instanceof Map) {
			config.putAll((Map<?, ?>) values);
		}
		return config;
	}

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		StringBuilder text = new StringBuilder();
		if (header != null) {
			for (String line : header.split("\n")) {
				text.append("# ").append(line).append('\n');
			}
		}
		return text.append(new Yaml(options).dump(toMap())).toString();
	}
}
