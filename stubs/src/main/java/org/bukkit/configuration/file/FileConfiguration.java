// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.configuration.file;

import java.util.*;

/** Values read from a YAML file; a path missing there is read from the defaults. */
@SuppressWarnings("unchecked")
public abstract class FileConfiguration {
	private final Map<String, Object> values, defaults;
	protected FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) { this.values = values; this.defaults = defaults; }
	private static Object find(Object map, String path) {
		for (String key : path.split("\\."))
			map = map instanceof Map ? ((Map<String, Object>) map).get(key) : null;
		return map;
	}
	private Object get(String path) { Object value = find(values, path); return value != null ? value : find(defaults, path); }
	public String getString(String path) { Object value = get(path); return value == null ? null : value.toString(); }
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List)
			for (Object item : (List<?>) value)
				list.add(String.valueOf(item));
		return list;
	}
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public void addDefault(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = defaults;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(map.get(keys[i]) instanceof Map))
				map.put(keys[i], new LinkedHashMap<>());
			map = (Map<String, Object>) map.get(keys[i]);
		}
		map.put(keys[keys.length - 1], value);
	}
	/**
	 * Each call gives a new options object whose copyDefaults does nothing, while in Bukkit the
	 * setting sticks and copies defaults into the values.
	 */
	public FileConfigurationOptions options() { return new FileConfigurationOptions(); }
}
