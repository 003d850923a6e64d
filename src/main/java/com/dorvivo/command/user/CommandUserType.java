/*
 * Ready-made CommandUser constants, each built from an instanceof test on the sender and a refusal
 * message.
 */
package com.dorvivo.command.user;

import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.minecart.CommandMinecart;

public class CommandUserType {
    public static final CommandUser PLAYER = new BasicCommandUser(sender -> {
	return sender instanceof Player;
    }, "You must be a player to use this command");

    public static final CommandUser CONSOLE = new BasicCommandUser(sender -> {
	return sender instanceof ConsoleCommandSender;
    }, "This command can only be used on the server console");

    public static final CommandUser COMMAND_BLOCK = new BasicCommandUser(sender -> {
	// Command blocks and command minecarts are separate sender types, so both are tested.
	return sender instanceof BlockCommandSender || sender instanceof CommandMinecart;
    }, "This command can only be used by command blocks");

    public static final CommandUser SERVER = new BasicCommandUser(sender -> {
	// Any sender that is not a player passes, including the console, command blocks and command
	// minecarts.
	return !(sender instanceof Player);
    }, "You can't use this command as a player");

    /**
     * Its test accepts every sender.
     */
    public static final CommandUser ALL = new BasicCommandUser(sender -> {
	return true;
    }, "You can't use this command as a player");
}
