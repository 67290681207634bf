package de.pelronex.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs the compiled plug-in in the stand-in server; run() answers what it prints, less the texts' prefix.
class MainTest {
	@TempDir
	File folder;
	Path config;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Autoflush makes each line the stubs print land in out at once.
		System.setOut(new PrintStream(out, true, UTF_8));
		server = new Server(new File("target/classes"), folder);
		config = folder.toPath().resolve("Heal/config.yml");
	}

	String run(String... lines) {
		// Clearing earlier output keeps the load message and join lines out of each result.
		out.reset();
		for(String line : lines) {
			server.run(line);
		}
		return out.toString(UTF_8).replace("§4§l< §c♥ §4§lHeal §c♥ §4§l> ", "");
	}

	@Test
	void startWritesDefaultsAndRestartKeepsEditedText() throws Exception {
		assertTrue(out.toString(UTF_8).startsWith("§c§lHeal Plugin loaded!\n"));
		String yml = Files.readString(config);
		assertTrue(yml.contains("Preset: En") && yml.contains("'4': heal.rl"));
		Files.writeString(config, yml.replace("You were healed!", "Edited"));
		// A second server over the same folder must keep the edited file rather than rewrite the
		// defaults.
		start();
		assertTrue(Files.readString(config).contains("Edited"));
	}

	@Test
	void healTellsMessage1() {
		run("join Alex heal.heal");
		assertEquals("[Alex] health 20.0\n[Alex] food 20\n[Alex] §aYou were healed!\n", run("Alex: /heal"));
	}

	@Test
	void healOtherTellsTargetOnlyWithoutPerm3() {
		run("join Alex heal.heal heal.heal.other", "join Bob heal.recive.bypass.message", "join Cid");
		// Bob holds the bypass permission, so only Alex is told; the lowercase name still finds
		// him because players are looked up in lower case.
		assertEquals("[Bob] health 20.0\n[Bob] food 20\n[Alex] §aYou healed §6 Bob§a!\n", run("Alex: /heal bob"));
		assertEquals("[Cid] health 20.0\n[Cid] food 20\n[Alex] §aYou healed §6 Cid§a!\n[Cid] §aYou were healed from §6 Alex\n", run("Alex: /heal Cid"));
	}

	@Test
	void refusalsTellTheirOwnMessages() {
		for(int i = 4; i < 9; i++) {
			Main.getPlugin().getConfig().set("Message." + i, "M" + i);
		}
		run("join Alex heal.heal", "join Bob");
		// The console gets M7, a player without heal.heal gets M8, healing another without
		// heal.heal.other gives M4, an unknown target M5 and two names M6; console lines carry no
		// name prefix.
		assertEquals("M7\n[Bob] M8\n[Alex] M4\n[Alex] M5\n[Alex] M6\n",
				run("heal", "Bob: /heal", "Alex: /heal Bob", "Alex: /heal Zed", "Alex: /heal Bob Alex"));
	}

	@Test
	void healrlTellsMessage9AndReadsTheFileAgain() throws Exception {
		run("join Alex heal.heal heal.rl");
		// The new file keeps heal.heal as Perm 1, so Alex's /heal still succeeds and now answers
		// with Message 1.
		Files.writeString(config, "Message:\n  1: Fresh\nPerm:\n  1: heal.heal\n");
		assertEquals("[Alex] §aThe config has been reloaded!\n[Alex] health 20.0\n[Alex] food 20\n[Alex] Fresh\n",
				run("Alex: /healrl", "Alex: /heal"));
	}
}
