/*
 * Tests how a registered command turns typed words into arguments, with quoted words joined or
 * passed raw, and how it reports failures to the sender. It also covers colour codes inside
 * CommandException messages and tab completion of player names, which honours permission and
 * hidden players.
 */
package com.dorvivo.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

import stub.server.StubPlayer;

class CustomBukkitCommandTest extends PluginTestBase {

	@Test
	void runPassesQuotedWordsJoinedOrRaw() {
		TestCommand quoted = new TestCommand("q", null, NOTHING);
		// Overriding escapeQuotes to false makes the command receive the words exactly as split on
		// spaces.
		TestCommand raw = new TestCommand("r", null, NOTHING) {
			@Override
			public boolean escapeQuotes() {
				return false;
			}
		};
		register(quoted);
		register(raw);

		run(console, "q \"a b\" c");
		assertEquals(List.of("a b", "c"), quoted.args);
		run(console, "r \"a b\" c");
		assertEquals(List.of("\"a", "b\"", "c"), raw.args);
	}

	@Test
	void runReportsErrorsToTheSender() {
		// The first argument names the exception type through valueOf, so each run picks the
		// failure to raise.
		register(new TestCommand("fail", null,
				(sender, args) -> {
					throw new CommandException(CommandExceptionType.valueOf(args.get(0)));
				}));
		register(new TestCommand("broken", null, (sender, args) -> {
			throw new IllegalStateException("broken on purpose");
		}));

		run(console, "fail NOT_ENOUGH_ARGUMENTS");
		// The console gets two lines: the red reason, then the red usage of the command.
		assertEquals(List.of(ChatColor.RED + "Not enough arguments specified!", ChatColor.RED + "Usage: /fail"),
				console.messages);

		StubPlayer player = server.join("Alex");
		run(player, "fail NO_PERMISSION");
		// The player gets the reason as a single red component. Since messages also holds one
		// entry, no usage line follows for NO_PERMISSION.
		assertEquals(1, player.components.size());
		BaseComponent message = player.components.get(0);
		assertEquals(net.md_5.bungee.api.ChatColor.RED, message.getColor());
		assertEquals("You do not have permission to execute this command!", message.toPlainText());
		assertEquals(1, player.messages.size());

		run(console, "broken");
		// Index 2, because the first run already left two lines on the console.
		assertEquals(ChatColor.RED + "An unexpected error occured when executing the command.",
				console.messages.get(2));
	}

	@Test
	void commandExceptionParsesSectionSignColoursUnderRed() {
		BaseComponent message = new CommandException("plain \u00a7bblue").getComponentMessage();
		assertEquals("plain blue", message.toPlainText());
		// The message keeps its parts one level down: the first extra holds them. Text before the
		// colour code is red, and text after it is aqua.
		List<BaseComponent> parts = message.getExtra().get(0).getExtra();
		assertEquals(net.md_5.bungee.api.ChatColor.RED, parts.get(0).getColor());
		assertEquals(net.md_5.bungee.api.ChatColor.AQUA, parts.get(1).getColor());
	}

	@Test
	void tabCompletesVisiblePlayersForAllowedSenders() {
		register(new TestCommand("t", "perm.t", NOTHING));
		StubPlayer alex = server.join("Alex", "perm.t");
		server.join("alice");
		StubPlayer bob = server.join("Bob");
		alex.hidePlayer(server.join("Albert"));

		// AL matches Alex and alice ignoring case. Albert is left out because Alex cannot see him.
		assertEquals(List.of("Alex", "alice"), tab(alex, "t AL"));
		// Bob lacks perm.t, so he gets no suggestions at all.
		assertEquals(List.of(), tab(bob, "t "));
	}

}
