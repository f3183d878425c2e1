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

    private static Start s;

    @BeforeAll
    static void start() throws Exception {
        s = new Start("uuid", new File("target/classes"), Files.createTempDirectory("plugins").toFile());
    }

    static List<String> restart(String factions) {
        s.server.disablePlugin(s.plugin);
        s.install(factions);
        int from = s.server.output.size();
        s.server.enablePlugin(s.plugin);
        return s.server.output.subList(from, s.server.output.size());
    }

    @ParameterizedTest
    @ValueSource(strings = {"uuid", "mcore", "legacy"})
    void renamedFactionKeepsItsBoosterAndDisbandedLosesIt(String factions) {
        restart(factions);
        s.run("join " + factions + " Old");
        s.run("gfb exp " + factions + " 2 60");
        s.run("click " + factions);
        s.run("rename Old New");
        assertTrue(s.run("papi " + factions + " %factionboosters_multiplier_exp%").contains("2.0x"));
        s.run("disband New");
        JobsTest.sees(s.run("gfb end exp New"), "[Console] (!) That faction does not have an active booster of that type.");
    }

    @Test
    void noFactionsPluginDisablesThePlugin() {
        JobsTest.sees(restart("none"), "[WARNING] [FactionBoosters] Could not find the Factions plugin. Please install a compatible version and try again.");
        assertFalse(s.plugin.isEnabled());
    }

    @Test
    void unknownFactionsVariantDisablesThePlugin() {
        s.server.disablePlugin(s.plugin);
        s.install("none");
        s.server.addPlugin(new Plugin(new PluginDescriptionFile("LegacyFactions", "org.example.Factions", "quillmarsh")));
        int from = s.server.output.size();
        s.server.enablePlugin(s.plugin);
        JobsTest.sees(s.server.output.subList(from, s.server.output.size()), "[WARNING] [FactionBoosters] Your version of Factions is not compatible. Install a compatible version and try again.");
        assertFalse(s.plugin.isEnabled());
    }

    @Test
    void disableClearsTheBoosters() {
        restart("uuid");
        s.run("join Dan Dogs");
        s.run("gfb exp Dan 2 60");
        s.run("click Dan");
        s.server.disablePlugin(s.plugin);
        assertNull(((FactionBoosters) s.plugin).getBoosterRegistry());
        JobsTest.sees(s.run("gfb"), "Unknown command. Type \"/help\" for help.");
    }
}
