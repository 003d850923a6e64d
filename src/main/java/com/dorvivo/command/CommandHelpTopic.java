/*
 * Builds a server help entry for one command name. The short text is the description's first line,
 * and the full text has gold "Description:" and "Usage:" headers plus any extra help. Visibility
 * follows the command's permission, and setHelpTopic rewrites an existing topic with the same
 * text.
 */
package com.dorvivo.command;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.help.HelpTopic;

public class CommandHelpTopic extends HelpTopic {

	private Command command;

	public CommandHelpTopic(String commandName, Command command) {
		this.name = commandName;
		this.command = command;
		setTopic(commandName);

	}

	private void setTopic(String command) {
		shortText = getShortText(command, this.command);
		fullText = getLongText(command, this.command);
	}

	private static String getShortText(String command, Command cmd) {
		String description = cmd.getDescription();
		String shortText = description;

		int i = description.indexOf("\n");
		// The split happens only when the newline sits past index 1, so a description such as
		// "\nText" keeps its whole text as the short text.
		if (i > 1) {
			shortText = description.substring(0, i);
		}
		return shortText;
	}

	private static String getLongText(String command, Command cmd) {
		String usage = cmd.getUsage();
		String description = cmd.getDescription();

		StringBuilder builder = new StringBuilder();

		if (!description.trim().isEmpty()) {
			builder.append(ChatColor.GOLD)
					.append("Description: ")
					.append(ChatColor.WHITE)
					.append(description.trim())
					.append("\n");
		}

		// A blank usage falls back to the topic name passed in, such as "/base sub".
		if (usage == null || usage.trim().isEmpty())
			usage = command;

		builder.append(ChatColor.GOLD)
				.append("Usage: ")
				.append(ChatColor.WHITE)
				.append(usage.trim());

		String extraHelp = cmd.getExtraHelpInfo();
		if (extraHelp != null)
			builder.append("\n").append(extraHelp);

		return builder.toString();
	}

	@Override
	public void amendTopic(String amendedShortText, String amendedFullText) {
		shortText = amendedShortText;
		fullText = amendedFullText;
	}

	@Override
	public boolean canSee(CommandSender sender) {
		return this.command.getPermission() == null || sender.hasPermission(this.command.getPermission());
	}

	public static void setHelpTopic(HelpTopic topic, String command, Command cmd) {
		String shortText = getShortText(command, cmd);
		String longText = getLongText(command, cmd);
		topic.amendTopic(shortText, longText);
	}

}
