/*
 * Runs the FactionBoosters plugin end to end by sending text commands to one Start object and
 * checking the exact lines printed, the files written under a temporary plugin folder and the
 * items players hold. The server is built once for the class and never reset, so players, factions
 * and boosters from one test stay for the rest, and each test uses player and faction names of its
 * own. run sends commands in order and returns only the last one's output, and sees looks for one
 * exact line in it. Tests that edit config.yml or messages.yml restore the original bytes and
 * reload in a finally block.
 */
package com.fenvetro.factionboosters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvetro.factionboosters.hooks.versions.FactionsUUID;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Start;

class FactionBoostersTest {

    private static File folder;
    private static Start start;

    @BeforeAll
    static void startServer() throws Exception {
        folder = Files.createTempDirectory("plugins").toFile();
        // The "uuid" choice is what the first test checks through getFactions() being a
        // FactionsUUID hook; target/classes is Maven's folder for compiled main classes.
        start = new Start("uuid", new File("target/classes"), folder);
    }

    /**
     * List.contains compares whole lines, so the expected text must match a full output line, with
     * its sender prefix and any embedded newline; on failure the message lists all output.
     */
    static void sees(List<String> output, String line) {
        assertTrue(output.contains(line), "expected " + line + " in " + output);
    }

    /**
     * Every command but the last runs only for its effect. At least one command is needed: with
     * none, lines[lines.length - 1] is lines[-1] and throws ArrayIndexOutOfBoundsException.
     */
    static List<String> run(String... lines) {
        for (int i = 0; i < lines.length - 1; i++) {
            start.run(lines[i]);
        }
        return start.run(lines[lines.length - 1]);
    }

    @Test
    void startWritesTheFilesHooksFactionsUuidAndRegistersGfb() {
        assertTrue(new File(folder, "FactionBoosters/config.yml").isFile());
        assertTrue(new File(folder, "FactionBoosters/messages.yml").isFile());
        assertTrue(((FactionBoosters) start.plugin).getFactions() instanceof FactionsUUID);
        sees(run("gfb"), "[Console] (!) /gfb <type> <player> <multiplier> <seconds> - Give a player a booster.\n(!) /gfb reload - Reload the config and messages.");
    }

    @Test
    void giveAddsTheConfiguredBoosterItem() {
        // Multiplier 2 is shown as 2.0x and 90 seconds as 1m 30s.
        List<String> output = run("join Gina", "gfb exp Gina 2 90");
        sees(output, "[Console] (!) Gina has been given an EXP Booster! [2.0x for 90s]");
        assertEquals("[1 x EXP_BOTTLE \"EXP Booster\" [Multiplier: 2.0x, Duration: 1m 30s]]", run("inv Gina").toString());
    }

    @Test
    void giveErrors() {
        run("join Gabe");
        sees(run("as Gabe gfb reload"), "[Gabe] (!) You do not have permission to do this!");
        sees(run("gfb exp Gabe 2"), "[Console] (!) Invalid usage of this command.");
        sees(run("gfb gold Gabe 2 60"), "[Console] (!) The booster type \"gold\" is invalid.");
        sees(run("gfb exp Nobody 2 60"), "[Console] (!) The player \"Nobody\" is not online.");
        // Messages are compared word for word, so any change to the default texts must be matched
        // here.
        sees(run("gfb exp Gabe two 60"), "[Console] (!) Cannot parse \"two\" to an double.");
        sees(run("gfb exp Gabe 2 1m"), "[Console] (!) Cannot parse \"1m\" to an integer.");
        sees(run("gfb exp Gabe 2 86401"), "[Console] (!) The duration cannot be more than a day (less than 86400 seconds).");
        assertEquals("[]", run("inv Gabe").toString());
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        File config = new File(folder, "FactionBoosters/config.yml");
        byte[] original = Files.readAllBytes(config.toPath());
        // Renames the item and the lore label Duration to Lasts in the file on disk; nothing
        // changes until gfb reload.
        Files.write(config.toPath(), new String(original, "UTF-8").replace("&a&lEXP Booster", "&a&lXP Flask").replace("Duration", "Lasts").getBytes("UTF-8"));
        try {
            sees(run("gfb reload"), "[Console] (!) The configuration files have been reloaded.");
            // 60 seconds shows as 1m with no seconds part, where 90 seconds showed as 1m 30s.
            assertEquals("[1 x EXP_BOTTLE \"XP Flask\" [Multiplier: 2.0x, Lasts: 1m]]", run("join Rita Rams", "gfb exp Rita 2 60", "inv Rita").toString());
            sees(run("click Rita"), "[Rita] (!) Rita used a 2.0x EXP Faction Booster! [1m left]");
        } finally {
            Files.write(config.toPath(), original);
            run("gfb reload");
        }
    }

    @Test
    void messagesReplaceTheBuiltInTextsAndMissingKeysAreWrittenBack() throws Exception {
        File messages = new File(folder, "FactionBoosters/messages.yml");
        byte[] original = Files.readAllBytes(messages.toPath());
        String edited = new String(original, "UTF-8").replace("The configuration files have been reloaded.", "Reloaded!");
        // The (?m) flag lets ^ match at each line start, so the whole NO_PERMISSION line and its
        // newline are removed.
        Files.write(messages.toPath(), edited.replaceAll("(?m)^NO_PERMISSION:.*\n", "").getBytes("UTF-8"));
        try {
            sees(run("gfb reload"), "[Console] (!) Reloaded!");
            // Reload writes the missing key back with its built-in text while still using the
            // edited reload message.
            assertTrue(new String(Files.readAllBytes(messages.toPath()), "UTF-8").contains("NO_PERMISSION: '&c&l{PREFIX} &cYou do not have permission to do this!'"));
        } finally {
            Files.write(messages.toPath(), original);
            run("gfb reload");
        }
    }

    @Test
    void endRemovesTheFactionsBooster() {
        run("join Ed Elves", "gfb exp Ed 2 60", "click Ed");
        // Type and faction are given as EXP and elves yet match the exp booster of Elves, so
        // neither is case-sensitive; the second end fails because the booster is gone.
        sees(run("gfb end EXP elves"), "[Console] (!) You have manually ended Elves's EXP Booster!");
        sees(run("gfb end exp Elves"), "[Console] (!) That faction does not have an active booster of that type.");
    }

    @Test
    void activateStartsTheBoosterForTheWholeFaction() {
        // A second word after join puts the player in that faction: Ann and Abe share Apes, Ola is
        // in Owls.
        List<String> output = run("join Ann Apes", "join Abe Apes", "join Ola Owls", "gfb exp Ann 2 60", "click Ann");
        sees(output, "[Ann] (!) Ann used a 2.0x EXP Faction Booster! [1m left]");
        sees(output, "[Abe] (!) Ann used a 2.0x EXP Faction Booster! [1m left]");
        sees(output, "[Abe] hears ENTITY_PLAYER_LEVELUP 1.0 1.0");
        assertTrue(output.stream().noneMatch(line -> line.startsWith("[Ola]")));
        assertEquals("[]", run("inv Ann").toString());
    }

    @Test
    void activateRefusesPlayersWithoutFactionAndASecondBoosterOfATypeAndUsesOneItemOfAStack() {
        // join with only a name leaves Nia in no faction, so her click is refused with a sound.
        List<String> output = run("join Nia", "gfb exp Nia 2 60", "click Nia");
        sees(output, "[Nia] (!) You are not a member of a faction.");
        sees(output, "[Nia] hears ENTITY_VILLAGER_NO 1.0 1.0");
        run("join Ben Bats", "gfb exp Ben 2 60");
        // A stack of two lets the second click be tried with an item still in hand.
        start.server.getPlayer("Ben").getInventory().getItemInMainHand().setAmount(2);
        sees(run("click Ben"), "[Ben] (!) Ben used a 2.0x EXP Faction Booster! [1m left]");
        output = run("click Ben");
        sees(output, "[Ben] (!) Your faction already has a booster active.");
        sees(output, "[Ben] hears BLOCK_ANVIL_LAND 1.0 1.0");
        assertEquals("[1 x EXP_BOTTLE \"EXP Booster\" [Multiplier: 2.0x, Duration: 1m]]", run("inv Ben").toString());
        // With the hand emptied, a MobDrop booster still starts while the EXP one runs, so the
        // one-active limit holds per type.
        start.server.getPlayer("Ben").getInventory().setItemInMainHand(null);
        sees(run("gfb mobdrop Ben 2 60", "click Ben"), "[Ben] (!) Ben used a 2.0x MobDrop Faction Booster! [1m left]");
    }

    @Test
    void expBoosterMultipliesTheKillersExpOnlyInItsFaction() {
        run("join Eva Eels", "join Olga Orcs", "gfb exp Eva 3 60", "click Eva");
        List<String> output = run("kill Eva 10");
        // 10 exp at 3.0x gives 30 for Eva's kill; Olga's faction has no booster and keeps 10.
        sees(output, "Dropped 30 exp and []");
        assertTrue(output.get(0).startsWith("[Eva] + 3.0x EXP (Eva's Faction Booster ["));
        assertEquals("[Dropped 10 exp and []]", run("kill Olga 10").toString());
    }

    @Test
    void mobDropBoosterDropsTheExtraItems() {
        List<String> output = run("join Max Mice", "gfb mobdrop Max 3 60", "click Max", "kill Max 0 BONE 2 WOOL:14 1");
        // At 3.0x the 2 BONE and 1 WOOL:14 gain (3 - 1) times as many extras, 4 and 2, beside the
        // original drops.
        sees(output, "Dropped 0 exp and [4 x BONE, 2 x WOOL:14, 2 x BONE, 1 x WOOL:14]");
        assertTrue(output.get(0).startsWith("[Max] + 3.0x MobDrop (Max's Faction Booster ["));
        // At 1.5x, 2 ARROW give one extra arrow, while 1 BONE's half an extra gives no bone.
        sees(run("join Mo Moles", "gfb mobdrop Mo 1.5 60", "click Mo", "kill Mo 0 BONE 1 ARROW 2"), "Dropped 0 exp and [1 x ARROW, 1 x BONE, 2 x ARROW]");
    }

    @Test
    void mcmmoBoosterReadsMultiplierAndDurationBackAndAddsLevels() {
        sees(run("join Mia Mages", "gfb mcmmo Mia 2.5 5400", "click Mia"), "[Mia] (!) Mia used a 2.5x mcMMO Faction Booster! [1h 30m left]");
        List<String> output = run("levelup Mia mining 2");
        assertTrue(output.get(0).startsWith("[Mia] + 2.5x mcMMO (Mia's Faction Booster ["));
        // Level 5 matches the 2 levels gained times 2.5.
        sees(output, "Mia is level 5 in Mining");
    }

    @Test
    void expiryRemovesTheBoosterAndTellsTheFaction() throws Exception {
        run("join Xav Xeno", "gfb exp Xav 2 1", "click Xav");
        // Sleeps past the one-second duration so the following ticks find the booster expired.
        Thread.sleep(1100);
        int from = start.server.output.size();
        for (int tick = 0; tick < 20; tick++) {
            start.server.tick();
        }
        sees(start.server.output.subList(from, start.server.output.size()), "[Xav] (!) 2.0x EXP Booster from Xav has expired.\nPurchase another booster at shop.example!");
        sees(run("gfb end exp Xeno"), "[Console] (!) That faction does not have an active booster of that type.");
    }

    @Test
    void placeholdersShowTheFactionsBooster() {
        run("join Pia Pigs", "join Pat", "gfb exp Pia 2 60", "click Pia");
        // The duration reads 1m or 59s depending on whether a second passed since the click; a
        // type with no active booster reads None.
        assertTrue(run("papi Pia %factionboosters_multiplier_exp% %factionboosters_duration_exp% %factionboosters_multiplier_mobdrop%").get(0).matches("2\\.0x (1m|59s) None"));
        assertEquals("[No faction]", run("papi Pat %factionboosters_duration_exp%").toString());
    }
}
