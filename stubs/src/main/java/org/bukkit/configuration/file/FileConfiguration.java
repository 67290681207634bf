// Stand-in for the Bukkit API: a YAML file held by paths; "Message.1" is the key 1 of the section Message.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();

	public FileConfiguration(File file) {
		this.file = file;
		if(file.exists()) {
			try(Reader in = Files.newBufferedReader(file.toPath())) {
				read("", new Yaml().load(in));
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	private void read(String path, Object value) {
		if(value instanceof Map) {
			((Map<?, ?>) value).forEach((key, inner) -> read(path + key + ".", inner));
		} else if(value != null) {
			values.put(path.substring(0, path.length() - 1), value);
		}
	}

	public boolean contains(String path) {
		// Only leaf values are held, so a section path such as Message gives false here, while
		// Bukkit's contains is true for sections too.
		return values.containsKey(path);
	}

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	/** A null value removes the path. */
	public void set(String path, Object value) {
		if(value == null) {
			values.remove(path);
		} else {
			values.put(path, value);
		}
	}

	@SuppressWarnings("unchecked")
	public void save() {
		Map<String, Object> root = new LinkedHashMap<>();
		values.forEach((path, value) -> {
			Map<String, Object> section = root;
			String[] keys = path.split("\\.");
			for(int i = 0; i < keys.length - 1; i++) {
				section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
			}
			section.put(keys[keys.length - 1], value);
		});
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(root, out);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
