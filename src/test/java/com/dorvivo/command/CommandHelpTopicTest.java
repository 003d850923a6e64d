/*
 * Checks the help topic made for a registered command. Its short text, full text and visibility
 * are tested, as well as the case where registration amends a topic already in the help map rather
 * than replacing it.
 */
package com.dorvivo.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.help.HelpTopic;
import org.junit.jupiter.api.Test;

class CommandHelpTopicTest extends PluginTestBase {

	@Test
	void topicTextsAndVisibility() {
		// The usage here is blank, yet the full text below shows "/home", so a blank usage becomes
		// a slash and the command name.
		register(new Command("home", "Go home\nTeleports you to your bed", " ", "perm.home") {
			@Override
			public void onExecute(CommandSender sender, List<String> args) {
			}

			@Override
			public String getExtraHelpInfo() {
				return "Beds only";
			}
		});
		HelpTopic topic = server.getHelpMap().getHelpTopic("/home");

		assertEquals("Go home", topic.getShortText());
		// The full text is the gold Description label with the whole description, then the gold
		// Usage label with the usage, then the extra help info on its own line.
		assertEquals(ChatColor.GOLD + "Description: " + ChatColor.WHITE + "Go home\nTeleports you to your bed\n"
				+ ChatColor.GOLD + "Usage: " + ChatColor.WHITE + "/home\nBeds only", topic.getFullText(console));
		assertTrue(topic.canSee(server.join("Alex", "perm.home")));
		assertFalse(topic.canSee(server.join("Bob")));
	}

	@Test
	void registeringOverAnExistingTopicAmendsIt() {
		// The topic is added before registering. Because the help map keeps the first topic under
		// a name, registration must amend this object in place.
		HelpTopic topic = new CommandHelpTopic("/spawn", new TestCommand("other", null, NOTHING));
		server.getHelpMap().addTopic(topic);

		register(new TestCommand("spawn", null, NOTHING));
		assertSame(topic, server.getHelpMap().getHelpTopic("/spawn"));
		assertEquals("spawn command", topic.getShortText());
	}

}
