/*
 * Groups child commands under one parent command. The first argument picks a child by name or
 * alias, and the remaining arguments are handed to that child, both when running and when tab
 * completing. With no arguments, the parent lists the children the sender can execute. Children
 * sit in one list filled through addSubCommand, and lookups walk it in insertion order, so the
 * earliest match wins.
 */
package com.dorvivo.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Unmodifiable;

public abstract class SubCommand extends Command {
    /**
     * Keeps children in insertion order; getSubCommands returns this same list, so changes made
     * through it affect lookup.
     */
    private final List<Command> commands;

    public SubCommand(String command, String description, String usage, String permission, String... aliases) {
	super(command, description, usage, permission, aliases);
	commands = new ArrayList<>();
    }

    public SubCommand(String command, String description, String usage) {
	super(command, description, usage);
	commands = new ArrayList<>();
    }

    public SubCommand(String command, String description) {
	super(command, description);
	commands = new ArrayList<>();
    }

    /**
     * Returns this so calls can be chained; duplicates are not rejected, and a later child with a
     * name already taken is never reached by lookup.
     */
    public SubCommand addSubCommand(Command command) {
	commands.add(command);
	return this;
    }

    /**
     * Lists only the children that pass canExecute for this sender; subclasses may override this
     * to act on a bare invocation.
     */
    public void onDefaultCommand(CommandSender sender) throws CommandException {
	List<Command> subCommands = getCommands(sender);
	if(!subCommands.isEmpty()) {
	    sender.sendMessage(ChatColor.AQUA + "Available sub commands:");
	    for(Command subCommand : subCommands) {
		sender.sendMessage(ChatColor.GOLD + " - " + subCommand.getUsage());
		sender.sendMessage(ChatColor.GREEN + "    " + subCommand.getDescription());
	    }
	} else {
	    sender.sendMessage(ChatColor.RED + "No sub commands available");
	}
    }

    @Override
    public final void onExecute(@NotNull CommandSender sender, @NotNull @Unmodifiable List<String> args) throws CommandException {
	if(args.isEmpty()) {
	    onDefaultCommand(sender);
	    return;
	}
	String subCommand = args.get(0);
	Command command = getCommand(subCommand);
	if(command == null) throw new CommandException("Unknown sub-command");
	// Drops the matched child name, so for args [give, steve, 5] the child receives [steve, 5].
	List<String> copiedArgs = new ArrayList<>();
	for(int i = 1; i < args.size(); i++) {
	    copiedArgs.add(args.get(i));
	}
	CustomBukkitCommand.executeCommand(command, sender, copiedArgs);
    }

    @Override
    public final List<String> onTabComplete(CommandSender sender, List<String> args) {
	if(args.isEmpty()) return new ArrayList<>();
	String subCommand = args.get(0);
	// With one argument the sender is still typing the child name, so a case-insensitive prefix
	// test is used: "Gi" offers "give", but a child is never offered by its aliases here.
	if(args.size() == 1) {
	    List<String> subCommandNames = new ArrayList<>();
	    for(Command command : commands) {
		if(command.getCommand().toLowerCase().startsWith(subCommand.toLowerCase())) {
		    if(command.canExecute(sender)) subCommandNames.add(command.getCommand());
		}
	    }
	    return subCommandNames;
	}
	// Beyond the first argument, completion is delegated with the child name stripped, mirroring
	// onExecute.
	Command command = getCommand(subCommand);
	if(command != null) {
	    if(command.canExecute(sender)) {
		List<String> newArgs = new ArrayList<>();
		for(int i = 1; i < args.size(); i++) {
		    newArgs.add(args.get(i));
		}
		return command.onTabComplete(sender, newArgs);
	    } else {
		return null;
	    }
	}
	return null;
    }

    @Override
    public String getExtraHelpInfo() {
	// Returns null rather than an empty string when there are no children; unlike
	// onDefaultCommand, this lists every child regardless of canExecute.
	if(commands.isEmpty()) return null;
	StringBuilder builder = new StringBuilder();
	builder.append(ChatColor.GOLD).append("Sub Commands:");
	for(Command sub : commands) {
	    builder.append("\n").append(ChatColor.WHITE).append(" - ").append(sub.getCommand());
	}
	return builder.toString();
    }

    public List<Command> getSubCommands() {
	return commands;
    }

    private List<Command> getCommands(CommandSender sender) {
	List<Command> cmds = new ArrayList<>();
	for(Command command : commands) {
	    if(command.canExecute(sender)) cmds.add(command);
	}
	return cmds;
    }

    /**
     * Exact names are checked across all children before any alias, so if child A has alias "x"
     * and child B is named "x", then "x" finds B.
     */
    private Command getCommand(String name) {
	for(Command command : commands) {
	    if(command.getCommand().equalsIgnoreCase(name)) return command;
	}
	for(Command command : commands) {
	    for(String alias : command.getAliases()) {
		if(alias.equalsIgnoreCase(name)) return command;
	    }
	}
	return null;
    }
}
