/*
 * Adapts a Command to Bukkit's command type so the server can dispatch and tab complete it.
 * execute parses the arguments. executeCommand then checks the permission and user before
 * onExecute and turns failures into red chat messages. Label, usage, description, permission and
 * aliases are all read from the wrapped Command.
 */
package com.dorvivo.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * The wrapper for Bukkit
 */
public class CustomBukkitCommand extends BukkitCommand {

	private final Command command;
	private final Plugin plugin;
	private final List<String> aliases = new ArrayList<>();

	public CustomBukkitCommand(Command command, Plugin plugin) {
		super(command.getCommand());
		this.command = command;
		this.plugin = plugin;

		if (command.getAliases() != null)
			aliases.addAll(Arrays.asList(command.getAliases()));
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Quote-aware parsing is used unless the command opts out. Arrays.asList keeps the raw
		// tokens as a fixed-size list.
		List<String> arguments = command.escapeQuotes() ? CommandManager.getArguments(args) : Arrays.asList(args);
		executeCommand(getUnderlyingCommand(), sender, arguments);
		return true;
	}

	/**
	 * Executes a command
	 *
	 * @param command The command to execute
	 * @param sender  The sender that receives any potential errors
	 * @param args    The arguments that should be passed onto the command
	 */
	public static void executeCommand(Command command, CommandSender sender, List<String> args) {
		try {
			command.checkCanExecute(sender, args);
			command.onExecute(sender, args);
		} catch (CommandException e) {
			if (sender instanceof Player) {
				((Player) sender).spigot().sendMessage(e.getComponentMessage());
			} else {
				sender.sendMessage(ChatColor.RED + e.getMessage());
			}

			String usage = command.getUsage();
			if (e.doesShowUsage() && !usage.isEmpty()) {
				sender.sendMessage(ChatColor.RED + "Usage: " + usage);
			}
		} catch (Exception e) {
			sender.sendMessage(ChatColor.RED + "An unexpected error occured when executing the command.");
			e.printStackTrace(System.err);
		}
	}

	@Override
	public String getUsage() {
		return command.getUsage();
	}

	@Override
	public String getDescription() {
		return command.getDescription();
	}

	@Override
	public String getLabel() {
		return command.getCommand();
	}

	@Override
	public String getPermission() {
		return command.getPermission();
	}

	@Override
	public List<String> getAliases() {
		return aliases;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	@SuppressWarnings("deprecation")
	@Override
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException {
		// Check if the CommandSender is authorized to tab complete / execute the command
		if (!command.canExecute(sender))
			return new ArrayList<>();

		// Joining and re-splitting with limit -1 keeps a trailing empty string, so the command can
		// tell that a new argument is being started.
		List<String> tabCompleteArgs = Arrays.asList(String.join(" ", args).split(" ", -1));
		List<String> tabCompletes = command.onTabComplete(sender, tabCompleteArgs);
		if (tabCompletes == null)
			tabCompletes = new ArrayList<>();

		// Suggestions are filtered case-insensitively by the last typed token. For example, "st"
		// keeps "Steve" but drops "Alex".
		if (args.length > 0) {
			String finalPart = args[args.length - 1];
			tabCompletes = tabCompletes.stream().filter(s -> s.toLowerCase().startsWith(finalPart.toLowerCase()))
					.collect(Collectors.toList());
		}

		return tabCompletes;
	}

	public Command getUnderlyingCommand() {
		return command;
	}

}
