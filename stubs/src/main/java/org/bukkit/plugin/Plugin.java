// Stand-in for Bukkit's Plugin: a plug-in the server knows by its description, enabled or not.
package org.bukkit.plugin;

public class Plugin {

    protected PluginDescriptionFile description;
    private boolean enabled;

    public Plugin(PluginDescriptionFile description) {
        this.description = description;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
