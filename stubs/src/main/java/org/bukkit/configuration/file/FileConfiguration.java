// Stand-in for the Bukkit API: a plug-in's config.yml, over the defaults bundled in its jar.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	public class Options {
		private boolean copyDefaults;

		/** When true, a save also writes the defaults for the keys that the file lacks. */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public FileConfiguration(File file, InputStream bundled) throws IOException {
		if (bundled != null) {
			defaults.putAll(read(new Yaml().load(bundled)));
		}
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				values.putAll(read(new Yaml().load(in)));
			}
		}
	}

	private static Map<String, Object> read(Map<String, Object> yaml) {
		return yaml == null ? Map.of() : yaml;
	}

	public Options options() {
		return options;
	}

	/** The file's value for the key, else the bundled default, else null. */
	public String getString(String key) {
		Object value = values.containsKey(key) ? values.get(key) : defaults.get(key);
		return value == null ? null : value.toString();
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		dump.setSplitLines(false);
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(dump).dump(values, out);
		}
	}
}
