/*
 * Fixed failure reasons for commands. Each constant's text becomes the message of
 * CommandException(CommandExceptionType), and the two argument-count constants also make that
 * exception request the usage line.
 */
package com.dorvivo.command;

public enum CommandExceptionType {
	PLAYER_ONLY("You must be a player to use this command"),
	CONSOLE_ONLY("This is a console only command!"),
	NO_PERMISSION("You do not have permission to execute this command!"),
	PLAYER_NOT_FOUND("That player could not be found!"),
	ERROR("Oops! There was an error processing the command. Please report this issue!"),
	CANT_EXECUTE("You cannot execute this command!"),
	NOT_ENOUGH_ARGUMENTS("Not enough arguments specified!"),
	TOO_MANY_ARGUMENTS("Too many arguments specified!"),;

	private String reason;

	CommandExceptionType(String reason) {
		this.reason = reason;
	}

	public String getReason() {
		return reason;
	}

}
