/*
 * Tests the EnderChest plug-in end to end: each test starts the console-driven server in a fresh
 * temporary folder with standard output captured, feeds it console lines and compares what was
 * printed or written to config.yml. run returns only the output of its own lines, and fill leaves
 * player S with a saved chest of three diamonds.
 */
package com.vellevo.enderchest;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// Drives the plug-in through the stand-in server, in a fresh folder.
class EnderChestTest {
    @TempDir Path dir;
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(out));
        Bukkit.start(dir.toFile());
    }

    String run(String... lines) {
        out.reset();
        for (String line : lines) Bukkit.console(line);
        return out.toString();
    }

    void fill() {
        run("join S enderchest.open", "S /ec open", "put S DIAMOND 3", "close S");
    }

    Path file() {
        return dir.resolve("plugins/EnderChest/config.yml");
    }

    /**
     * Returns the config.yml text that follows the player's UUID key and its backpack key, so the
     * check depends on the exact YAML layout.
     */
    String backpack(String name) throws IOException {
        return Files.readString(file()).split(Bukkit.getServer().getPlayer(name).getUniqueId() + ":\n  backpack:")[1];
    }

    @Test
    void enable() throws Exception {
        assertTrue(out.toString().endsWith("Plugin Metrics started!\n"));
        assertEquals("settings:\n  rows: {default: 3, donator: 5, admin: 6}\n  send-stats: true\n", Files.readString(file()));
        Files.writeString(file(), "settings: {send-stats: false}\n");
        out.reset();
        // A second enable on an existing file must leave it as is and print nothing; adding the
        // buffer to the file text checks both at once.
        start();
        assertEquals("settings: {send-stats: false}\n", Files.readString(file()) + out);
    }

    @Test
    void help() {
        assertEquals("S <- ====EnderChest++====\nS <- Version: 1.0.0\nS <- Author: [Vellevo]\nS <- \nS <- ==Available Commands==\nS <- /ec open\n", run("join S enderchest.open", "S /ec"));
        assertTrue(run("join A enderchest.reload enderchest.check", "A /ec").endsWith("Commands==\nA <- /ec reload\nA <- /ec check\n"));
    }

    @Test
    void open() {
        assertTrue(run("join A enderchest.open enderchest.admin", "A /ec open").contains("54 slots"));
        assertTrue(run("join D enderchest.open enderchest.donator", "D /ec open").contains("45 slots"));
        assertEquals("", run("join N", "N /ec open"));
    }

    @Test
    void reload() throws Exception {
        fill();
        run("join A enderchest.reload");
        Files.writeString(file(), Files.readString(file()).replace("DIAMOND", "STONE").replace("default: 3", "default: 1"));
        // Nine slots and STONE x3 show that reload picked up both the edited settings and the
        // edited stored chest.
        assertEquals("A <- EnderChest++ config reloaded\nS opens EnderChest - S, 9 slots: [STONE x3]\n", run("A /ec reload", "join S enderchest.open", "S /ec open"));
    }

    @Test
    void check() {
        run("join S", "join A enderchest.check");
        // N never joined, so its chest can't be opened, while S can be checked despite having no
        // permissions.
        assertEquals("A <- Invalid usage! Use /ec check PLAYERNAME\nA <- Unable to open enderchest for N\nA <- Opened enderchest for S\nA opens EnderChest - S, 27 slots: []\n", run("A /ec check", "A /ec check N", "A /ec check S"));
    }

    @Test
    void click() {
        run("join S");
        // Only the right-click on an ender chest opens the chest and cancels the event; the other
        // two clicks print nothing.
        assertEquals("S opens EnderChest - S, 27 slots: []\ncancelled\n", run("click S RIGHT_CLICK_BLOCK ENDER_CHEST", "click S LEFT_CLICK_BLOCK ENDER_CHEST", "click S RIGHT_CLICK_BLOCK STONE"));
    }

    @Test
    void closeSavesOwnChestAndNewPlayerHasEmptyOne() throws Exception {
        fill();
        // A puts stone into S's chest, so the save on close goes to the owner S, while A's entry
        // stays empty.
        run("join A enderchest.check", "A /ec check S", "put A STONE 1", "close A");
        assertTrue(backpack("S").contains("{amount: 1, type: STONE}"));
        assertTrue(backpack("A").startsWith(" {}\n"));
    }

    @Test
    void join() throws Exception {
        fill();
        // A restart in the same folder builds a new plug-in, so the diamonds can only come from
        // config.yml.
        start();
        assertEquals("S opens EnderChest - S, 27 slots: [DIAMOND x3]\n", run("join S enderchest.open", "S /ec open"));
    }
}
