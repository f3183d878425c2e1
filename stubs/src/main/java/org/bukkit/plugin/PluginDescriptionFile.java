// Stand-in for Bukkit's PluginDescriptionFile: a plug-in's name, main class, authors and commands.
package org.bukkit.plugin;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PluginDescriptionFile {

    private final Map<String, Object> yaml;

    public PluginDescriptionFile(Map<String, Object> yaml) {
        this.yaml = yaml;
    }

    public PluginDescriptionFile(String name, String main, String... authors) {
        this(new HashMap<String, Object>());
        yaml.put("name", name);
        yaml.put("main", main);
        yaml.put("authors", Arrays.asList(authors));
    }

    public String getName() {
        return (String) yaml.get("name");
    }

    public String getMain() {
        return (String) yaml.get("main");
    }

    @SuppressWarnings("unchecked")
    public List<String> getAuthors() {
        // Reads only the authors key; Bukkit also counts a single author entry.
        return yaml.containsKey("authors") ? (List<String>) yaml.get("authors") : Collections.<String>emptyList();
    }

    @SuppressWarnings("unchecked")
    public Set<String> getCommands() {
        return yaml.containsKey("commands") ? ((Map<String, Object>) yaml.get("commands")).keySet() : Collections.<String>emptySet();
    }
}
