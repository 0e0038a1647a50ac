// Stand-in for the Bukkit API: a plug-in's plugin.yml, read with SnakeYAML.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> values;

	/**
	 * Checks nothing here, whereas Bukkit rejects a plugin.yml that lacks a name, version or main.
	 */
	public PluginDescriptionFile(InputStream stream) {
		values = new Yaml().load(stream);
	}

	public String getName() {
		return values.get("name").toString();
	}

	public String getVersion() {
		return values.get("version").toString();
	}

	public String getMain() {
		return values.get("main").toString();
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands() {
		return (Map<String, Object>) values.get("commands");
	}
}
