/*
 * Carries a command failure as both plain text and a chat component, plus a flag asking the caller
 * to print the command's usage line. String messages become a red component through fromMessage,
 * and component messages supply their plain text through toPlainText. The enum constructor reuses
 * the type's reason and sets the usage flag only for the two argument-count types.
 */
package com.dorvivo.command;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.jetbrains.annotations.NotNull;

public class CommandException extends Exception {

	private final BaseComponent message;
	private final boolean showUsage;

	public CommandException(@NotNull BaseComponent message, boolean showUsage) {
		super(message.toPlainText());
		this.message = message;
		this.showUsage = showUsage;
	}

	public CommandException(@NotNull String message, boolean showUsage) {
		super(message);
		this.showUsage = showUsage;
		this.message = fromMessage(message);
	}

	public CommandException(@NotNull String message) {
		this(message, false);
	}

	public CommandException(@NotNull BaseComponent message) {
		this(message, false);
	}

	public CommandException(CommandExceptionType type) {
		// For example, NOT_ENOUGH_ARGUMENTS yields showUsage true, while NO_PERMISSION yields
		// false.
		this(type.getReason(), type == CommandExceptionType.NOT_ENOUGH_ARGUMENTS ||
				type == CommandExceptionType.TOO_MANY_ARGUMENTS);
	}

	/**
	 * If true, the usage string for the command will be shown as well
	 *
	 * @return If the usage string should be shown
	 */
	public final boolean doesShowUsage() {
		return showUsage;
	}

	/**
	 * @return The error message as a BaseComponent
	 */
	@NotNull
	public final BaseComponent getComponentMessage() {
		return message;
	}

	/**
	 * @return The error message
	 */
	@Override
	@NotNull
	public final String getMessage() {
		return super.getMessage();
	}

	private static BaseComponent fromMessage(String message) {
		// Text without a section-sign colour code becomes one red component. Otherwise the legacy
		// codes are parsed into children under an empty red parent, so uncoloured leading text
		// still shows red.
		if (message.indexOf('§') < 0) {
			BaseComponent newComponent = new TextComponent(message);
			newComponent.setColor(ChatColor.RED);
			return newComponent;
		} else {
			BaseComponent newComponent = new TextComponent("");
			newComponent.setColor(ChatColor.RED);
			newComponent.addExtra(new TextComponent(TextComponent.fromLegacyText(message)));
			return newComponent;
		}
	}

}
