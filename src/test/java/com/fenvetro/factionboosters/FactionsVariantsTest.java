/*
 * Restarts the one shared plugin against each Factions variant, or none, and checks that a
 * faction's booster follows a rename and is lost on disband, that a missing or unrecognised
 * Factions plugin leaves the plugin disabled with a warning, and that disabling drops the booster
 * registry and the gfb command.
 */
package com.fenvetro.factionboosters;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.Start;

class FactionsVariantsTest {

    private static Start start;

    @BeforeAll
    static void startServer() throws Exception {
        start = new Start("uuid", new File("target/classes"), Files.createTempDirectory("plugins").toFile());
    }

    /**
     * Disables the plugin, installs the named variant and enables it again, returning only the
     * lines printed while enabling.
     */
    static List<String> restart(String factions) {
        start.server.disablePlugin(start.plugin);
        start.install(factions);
        int from = start.server.output.size();
        start.server.enablePlugin(start.plugin);
        return start.server.output.subList(from, start.server.output.size());
    }

    @ParameterizedTest
    @ValueSource(strings = {"uuid", "mcore", "legacy"})
    void renamedFactionKeepsItsBoosterAndDisbandedLosesIt(String factions) {
        restart(factions);
        // The variant name doubles as the player's name, and the player joins faction Old.
        start.run("join " + factions + " Old");
        start.run("gfb exp " + factions + " 2 60");
        start.run("click " + factions);
        start.run("rename Old New");
        // After the rename the player's placeholder still reads 2.0x, so the booster moved with
        // the faction to New.
        assertTrue(start.run("papi " + factions + " %factionboosters_multiplier_exp%").contains("2.0x"));
        start.run("disband New");
        // Disbanding New removed its booster as well.
        FactionBoostersTest.sees(start.run("gfb end exp New"), "[Console] (!) That faction does not have an active booster of that type.");
    }

    @Test
    void noFactionsPluginDisablesThePlugin() {
        FactionBoostersTest.sees(restart("none"), "[WARNING] [FactionBoosters] Could not find the Factions plugin. Please install a compatible version and try again.");
        assertFalse(start.plugin.isEnabled());
    }

    @Test
    void unknownFactionsVariantDisablesThePlugin() {
        start.server.disablePlugin(start.plugin);
        start.install("none");
        // Adds a plugin named LegacyFactions that the plugin does not accept as any known variant,
        // so enabling warns of an incompatible version.
        start.server.addPlugin(new Plugin(new PluginDescriptionFile("LegacyFactions", "org.example.Factions", "quillmarsh")));
        int from = start.server.output.size();
        start.server.enablePlugin(start.plugin);
        FactionBoostersTest.sees(start.server.output.subList(from, start.server.output.size()), "[WARNING] [FactionBoosters] Your version of Factions is not compatible. Install a compatible version and try again.");
        assertFalse(start.plugin.isEnabled());
    }

    @Test
    void disableClearsTheBoosters() {
        restart("uuid");
        start.run("join Dan Dogs");
        start.run("gfb exp Dan 2 60");
        start.run("click Dan");
        start.server.disablePlugin(start.plugin);
        // Disabling drops the registry itself, so boosters do not outlive the plugin.
        assertNull(((FactionBoosters) start.plugin).getBoosterRegistry());
        FactionBoostersTest.sees(start.run("gfb"), "Unknown command. Type \"/help\" for help.");
    }
}
