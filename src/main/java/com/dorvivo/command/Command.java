package com.dorvivo.command;

import com.dorvivo.command.user.CommandUser;
import com.dorvivo.command.user.CommandUserType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

/**
 * Base type for plugin commands. Name, aliases and metadata are fixed at construction; subclasses
 * supply the behaviour and may override the permission, user-type, help and quoting hooks.
 */
public abstract class Command {

	@NotNull
	private final String command;
	@NotNull
	private final String description;
	@NotNull
	private final String usage;
	@Nullable
	private final String permission;
	@NotNull
	private final String[] aliases;
	@NotNull
	private final String[] names;

	/**
	 * Creates a new command
	 * @param command The command name
	 * @param description The command description
	 * @param usage The command usage
	 * @param permission The command permission
	 * @param aliases Any aliases for the command
	 */
	public Command(@NotNull String command, @NotNull String description, @NotNull String usage,
				   @Nullable String permission, @NotNull String... aliases) {
		this.command = command;
		this.description = description;
		this.usage = usage;
		this.permission = permission;
		// The aliases array is kept as passed, so getAliases returns that same array instance.
		this.aliases = aliases;
		// names holds the primary name first, then the aliases in order. For example, "home" with
		// aliases "h" and "hm" gives ["home", "h", "hm"].
		names = new String[aliases.length + 1];
		System.arraycopy(aliases, 0, names, 1, aliases.length);
		names[0] = command;
	}

	/**
	 * Creates a new command
	 * @param command The command name
	 * @param description The command description
	 * @param usage The command usage
	 */
	public Command(@NotNull String command, @NotNull String description, @NotNull String usage) {
		// The null binds to permission and the varargs stay empty, so this gives a command with no
		// permission check and no aliases.
		this(command, description, usage, null);
	}

	/**
	 * Creates a new command
	 * @param command The command name
	 * @param description The command description
	 */
	public Command(@NotNull String command, @NotNull String description) {
		// Usage defaults to the slash form of the name, e.g. "/home".
		this(command, description, "/" + command);
	}

	/**
	 * Executed when the command is executed. The {@link CommandSender} that executed the command is provided, as well
	 * as the arguments.
	 * @param sender The sender that executed the command
	 * @param args The arguments
	 * @throws CommandException If an error occurs during execution or parsing
	 */
	public abstract void onExecute(@NotNull CommandSender sender, @NotNull @Unmodifiable List<String> args)
			throws CommandException;

	/**
	 * By default, suggests the names of all online players that the sender can see.
	 *
	 * @param sender The sender that wishes to tab complete
	 * @param args The arguments given
	 * @return The tab completions available to use
	 */
	public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull List<String> args) {
		// A player sender gets only the players it can see. Any other sender, such as the console,
		// gets every online player.
		List<String> playerNames = new ArrayList<>();
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (sender instanceof Player) {
				if (!((Player) sender).canSee(player))
					continue;
			}
			playerNames.add(player.getName());
		}
		return playerNames;
	}

	/**
	 * Determines the type of user that may execute this command.
	 *
	 * @return The command user
	 */
	@NotNull
	public CommandUser getUsers() {
		return CommandUserType.ALL;
	}

	/**
	 * Utility method to check if the given CommandSender may execute this command.
	 *
	 * @param sender The sender
	 * @return If this sender may execute this command
	 */
	public boolean canExecute(@NotNull CommandSender sender) {
		// A null permission skips the permission check, leaving only the user-type check.
		String perm = getPermission();
		if (perm != null) {
			if (!sender.hasPermission(perm)) {
				return false;
			}
		}

		// This uses the same order as checkCanExecute: permission first, then user type.
		return getUsers().isSenderUser(sender);
	}

	/**
	 * Utility method to check if the given CommandSender may execute this command.
	 *
	 * @param sender The CommandSender
	 * @throws CommandException If the sender cannot execute the command
	 */
	public void checkCanExecute(@NotNull CommandSender sender, @NotNull List<@NotNull String> args)
			throws CommandException {
		// The permission failure is reported before the user-type check. NO_PERMISSION never shows
		// the usage line.
		String perm = getPermission();
		if (perm != null) {
			if (!sender.hasPermission(perm))
				throw new CommandException(CommandExceptionType.NO_PERMISSION);
		}

		CommandUser user = getUsers();
		if (!user.isSenderUser(sender))
			throw new CommandException(user.getUserMessage());
	}

	/**
	 * @return Extra info to show when the help command is executed
	 */
	@Nullable
	public String getExtraHelpInfo() {
		return null;
	}

	/**
	 * Should quotes be escaped? If set to true, then {@link CommandManager#getArguments(String[])} will be run
	 * The default value is true
	 *
	 * @return If quotes should be escaped
	 */
	public boolean escapeQuotes() {
		// When true, CustomBukkitCommand.execute joins quoted words through
		// CommandManager.getArguments. When false, the raw split arguments are passed on as a
		// fixed-size list.
		return true;
	}

	/**
	 * @return The command name
	 */
	@NotNull
	public final String getCommand() {
		return command;
	}

	/**
	 * @return The description
	 */
	@NotNull
	public final String getDescription() {
		return description;
	}

	/**
	 * @return The usage
	 */
	@NotNull
	public final String getUsage() {
		return usage;
	}

	/**
	 * @return The permission, may be null if no permission is required
	 */
	@Nullable
	public final String getPermission() {
		return permission;
	}

	/**
	 * @return The aliases
	 */
	@NotNull
	public final String[] getAliases() {
		return aliases;
	}

	/**
	 * Returns a list containing the command name as well as all aliases. This array is guaranteed to have at least one
	 * element (the command name).
	 *
	 * @return The commands and all aliases
	 */
	@NotNull
	public final String[] getCommandNames() {
		return names;
	}

}
