// Stand-in for the Bukkit server API: a YAML file's values, where a dotted path names a key inside a section.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	
	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	
	public static FileConfiguration load(File file) throws IOException {
		FileConfiguration config = new FileConfiguration();
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				Map<String, Object> map = new Yaml().load(reader);
				if (map != null) {
					config.root = map;
				}
			}
		}
		return config;
	}
	
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Unlike Bukkit, which creates missing parent folders before writing, this fails if the
		// data folder does not exist.
		Files.writeString(file.toPath(), new Yaml(options).dump(root));
	}
	
	public boolean isSet(String path) {
		return get(path) != null;
	}
	
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>(); // A new list, the caller may change it.
		Object values = get(path);
		if (values instanceof List) {
			for (Object value : (List<?>) values) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}
	
	public void set(String path, Object value) {
		section(path, true).put(key(path), value);
	}
	
	private Object get(String path) {
		Map<String, Object> section = section(path, false);
		return section == null ? null : section.get(key(path));
	}
	
	private static String key(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}
	
	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String path, boolean create) { // The section that holds the path's last key.
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; ++i) {
			if (!(section.get(keys[i]) instanceof Map)) {
				if (!create) {
					return null;
				}
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		return section;
	}
}
