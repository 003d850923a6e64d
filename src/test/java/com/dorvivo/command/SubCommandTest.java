/*
 * Tests a SubCommand with three sub-commands and one with none. Dispatch is by name or alias
 * ignoring case. The listing shown without arguments skips sub-commands the sender may not run.
 * Completion offers sub-command names, then hands later words to the chosen sub-command.
 */
package com.dorvivo.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stub.server.StubPlayer;

class SubCommandTest extends PluginTestBase {

	private final TestCommand give = new TestCommand("give", null, NOTHING, "gv", "g");
	/**
	 * give also has the alias g, so this command tests which one the word g reaches.
	 */
	private final TestCommand g = new TestCommand("g", null, NOTHING);
	private final TestCommand secret = new TestCommand("secret", "perm.secret", NOTHING);

	@BeforeEach
	void registerRoot() {
		// Each addSubCommand returns the parent, so the three calls chain.
		register(new SubCommand("root", "Root command", "/root") {
		}.addSubCommand(give).addSubCommand(g).addSubCommand(secret));
		register(new SubCommand("empty", "No sub-commands") {
		});
	}

	@Test
	void dispatchesByNameOrAliasIgnoringCase() {
		// GV reaches give through its alias, matched ignoring case.
		run(console, "root GV a b");
		assertEquals(List.of("a", "b"), give.args);
		give.args = null;
		run(console, "root G c");
		assertEquals(List.of("c"), g.args);
		// The sub-command named g wins over give's alias g.
		assertNull(give.args);

		run(console, "root nope");
		assertEquals(List.of(ChatColor.RED + "Unknown sub-command"), console.messages);
	}

	@Test
	void listsRunnableSubCommandsWithoutArguments() {
		StubPlayer player = server.join("Alex");
		run(player, "root");
		// secret is left out because the player lacks perm.secret. Each entry is the usage in
		// gold, then the description in green.
		assertEquals(List.of(ChatColor.AQUA + "Available sub commands:",
				ChatColor.GOLD + " - /give", ChatColor.GREEN + "    give command",
				ChatColor.GOLD + " - /g", ChatColor.GREEN + "    g command"), player.messages);

		run(console, "empty");
		assertEquals(List.of(ChatColor.RED + "No sub commands available"), console.messages);
	}

	@Test
	void completesSubCommandNamesThenTheirArguments() {
		StubPlayer player = server.join("Alex");
		// Both give and g start with G ignoring case, and they are listed in the order they were
		// added.
		assertEquals(List.of("give", "g"), tab(player, "root G"));
		assertEquals(List.of(), tab(player, "root s"));
		// The console has every permission, so it is offered secret where the player is not.
		assertEquals(List.of("secret"), tab(console, "root s"));
		// Once a sub-command is named, completion passes to it. Here it offers the only online
		// player.
		assertEquals(List.of("Alex"), tab(console, "root gv "));
	}

}
