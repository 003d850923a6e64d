/*
 * Tests CommandManager. Registration must reach the command and its sub-command through every
 * name, alias and plugin-prefixed label, and must add help topics for each root and sub pairing.
 * Unregistering must drop all of those while leaving other commands alone. getArguments must join
 * quoted words.
 */
package com.dorvivo.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class CommandManagerTest extends PluginTestBase {

	/**
	 * This sub-command has the alias d, so help topics exist for both c and d under each root
	 * label.
	 */
	private final TestCommand sub = new TestCommand("c", null, NOTHING, "d");
	private final SubCommand command = new SubCommand("a", "A command", "/a", null, "b") {
	}.addSubCommand(sub);

	@Test
	void registerAnswersToNameAliasesAndPrefixAndAddsHelpTopics() {
		register(command);
		// The prefix is testplugin because the plugin's name is its class name, TestPlugin, and
		// the command map lower-cases every key.
		for (String label : List.of("a", "b", "testplugin:a", "testplugin:b")) {
			// Reset before each label so a stale result from the previous label cannot pass the
			// check.
			sub.args = null;
			run(console, label + " c x");
			assertEquals(List.of("x"), sub.args, label);
		}
		for (String topic : List.of("/a", "/b", "/a c", "/a d", "/b c", "/b d"))
			assertNotNull(server.getHelpMap().getHelpTopic(topic), topic);
	}

	@Test
	void unregisterRemovesEveryEntryAndHelpTopicOnce() {
		TestCommand other = new TestCommand("other", null, NOTHING);
		register(command);
		register(other);

		// It returns true here and false at the end, once nothing of the command is registered.
		assertTrue(CommandManager.unregister(command));
		for (String label : List.of("a", "b", "testplugin:a", "testplugin:b"))
			run(console, label + " c");
		assertEquals(List.of("Unknown command", "Unknown command", "Unknown command", "Unknown command"),
				console.messages);
		for (String topic : List.of("/a", "/b", "/a c", "/b d"))
			assertNull(server.getHelpMap().getHelpTopic(topic), topic);
		// The other command still runs and keeps its topic after its neighbour is unregistered.
		run(console, "other");
		assertNotNull(other.args);
		assertNotNull(server.getHelpMap().getHelpTopic("/other"));

		assertFalse(CommandManager.unregister(command));
	}

	@Test
	void getArgumentsJoinsQuotedWords() {
		assertEquals(List.of("a b c", "d"), CommandManager.getArguments(new String[]{"\"a", "b", "c\"", "d"}));
		assertEquals(List.of("x", "y"), CommandManager.getArguments(new String[]{"\"x\"", "y"}));
		// A lone quote mark opens a run rather than becoming an empty argument.
		assertEquals(List.of(" b"), CommandManager.getArguments(new String[]{"\"", "b\""}));
		// A quote mark that never closes leaves the words raw, keeping the quote mark.
		assertEquals(List.of("x", "\"a", "b"), CommandManager.getArguments(new String[]{"x", "\"a", "b"}));
	}

}
