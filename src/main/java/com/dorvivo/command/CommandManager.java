/*
 * Registers and unregisters commands with the server's command map and keeps a help topic for each
 * reachable name. Registration wraps a command in CustomBukkitCommand. Both directions expand the
 * command, its aliases and nested subcommands into slash-prefixed names for help topics. The
 * command map and the help map's internals are reached through reflection, and getArguments is the
 * quote-aware parser the wrapper runs before execution.
 */
package com.dorvivo.command;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandManager {

	/**
	 * Registers the given command
	 *
	 * @param command The command to register
	 * @param plugin  The plugin to register this command under
	 * @return If the command was registered
	 */
	public static boolean registerCommand(Command command, JavaPlugin plugin) {
		return registerCommand(command, (Plugin) plugin);
	}

	/**
	 * Registers the given command
	 *
	 * @param command The command to register
	 * @param plugin  The plugin to register this command under
	 * @return If the command was registered
	 */
	public static boolean registerCommand(Command command, Plugin plugin) {
		try {
			// getCommandMap is looked up reflectively on the running server's class. Any exception
			// in this block prints a stack trace and makes the method return false.
			final Method getCommandMapMethod = Bukkit.getServer().getClass().getMethod("getCommandMap");
			final CommandMap commandMap = (CommandMap) getCommandMapMethod.invoke(Bukkit.getServer());
			commandMap.register(command.getCommand(), plugin.getName(), new CustomBukkitCommand(command, plugin));

			Map<String, Command> commands = getAllCommands(command);
			for (Map.Entry<String, Command> entry : commands.entrySet())
				addHelpTopic(entry.getValue(), entry.getKey());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Failed to register command " + command.getCommand());
			return false;
		}
	}

	private static Map<String, Command> getAllCommands(Command command) {
		Map<String, Command> commands = new HashMap<>();
		addCommands(commands, "", command);
		return commands;
	}

	/**
	 * Each call adds the command and its aliases under the prefix, then recurses into subcommands
	 * once under the parent's name and once under each parent alias. Example: "warp" with alias
	 * "w" and sub "set" gives /warp, /w, /warp set and /w set.
	 */
	private static void addCommands(Map<String, Command> map, String prefix, Command command) {
		map.put("/" + prefix + command.getCommand(), command);
		for (String alias : command.getAliases()) {
			map.put("/" + prefix + alias, command);
		}

		if (command instanceof SubCommand) {
			for (Command sub : ((SubCommand) command).getSubCommands()) {
				addCommands(map, prefix + command.getCommand() + " ", sub);

				for (String alias : command.getAliases()) {
					addCommands(map, prefix + alias + " ", sub);
				}
			}
		}
	}

	/**
	 * An existing topic is rewritten in place instead of adding a second one for the same name.
	 */
	public static void addHelpTopic(Command command, String name) {
		final HelpMap helpMap = Bukkit.getHelpMap();
		HelpTopic topic = helpMap.getHelpTopic(name);

		if (topic == null) {
			topic = new CommandHelpTopic(name, command);
			helpMap.addTopic(topic);
		} else {
			CommandHelpTopic.setHelpTopic(topic, name, command);
		}
	}

	/**
	 * Removes the name from the help map's private helpTopics field, which is searched through
	 * superclasses. Any failure prints the stack trace and returns false.
	 */
	private static boolean removeHelpTopic(String name) {
		final HelpMap map = Bukkit.getHelpMap();
		try {
			Field f = findDeclaredField(map.getClass(), "helpTopics");
			f.setAccessible(true);

			@SuppressWarnings("unchecked")
			Map<String, HelpTopic> topics = (Map) f.get(map);
			topics.remove(name);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Unregisters the given command
	 *
	 * @param command The command to unregister
	 * @return If the command was unregistered
	 */
	@SuppressWarnings("unchecked")
	public static boolean unregister(Command command) {
		try {
			final Method getCommandMapMethod = Bukkit.getServer().getClass().getMethod("getCommandMap");
			final CommandMap commandMap = (CommandMap) getCommandMapMethod.invoke(Bukkit.getServer());
			Field f = findDeclaredField(commandMap.getClass(), "knownCommands");
			f.setAccessible(true);
			Map<String, org.bukkit.command.Command> knownCommands = (Map<String, org.bukkit.command.Command>) f
					.get(commandMap);

			boolean any = false;
			// Entries are removed through the iterator while looping, which avoids a
			// ConcurrentModificationException. Only wrappers whose underlying Command equals the
			// argument are dropped.
			for (Iterator<Map.Entry<String, org.bukkit.command.Command>> it = knownCommands.entrySet()
					.iterator(); it.hasNext(); ) {
				Map.Entry<String, org.bukkit.command.Command> entry = it.next();

				if (!(entry.getValue() instanceof CustomBukkitCommand))
					continue;

				Command cmd = ((CustomBukkitCommand) entry.getValue()).getUnderlyingCommand();
				if (cmd.equals(command)) {
					entry.getValue().unregister(commandMap);
					it.remove();
					any = true;
				}
			}
			// Help topics are removed for every expanded name even if no map entry matched. The
			// return value reflects only the command map.
			Map<String, Command> commands = getAllCommands(command);
			for (Map.Entry<String, Command> entry : commands.entrySet())
				removeHelpTopic(entry.getKey());
			return any;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Parses the string array into a list of strings accounting for quotes and
	 * spaces
	 *
	 * @param args Arguments to parse
	 * @return The list of arguments
	 */
	public static List<String> getArguments(String[] args) {
		// Rejoins space-split tokens that form a double-quoted phrase. A token that starts and
		// ends with a quote and is longer than one character loses its quotes. An opening token is
		// buffered until a later token ends with a quote, and the buffer is then joined with
		// single spaces, without the outer quotes. Example: [say, "hello, big, world"] gives [say,
		// hello big world]. Without a closing token, the buffered tokens are appended unchanged.
		ArrayList<String> newArgs = new ArrayList<>(args.length);
		List<String> lookingForArgs = new ArrayList<>(args.length);
		boolean lookingForQuote = false;
		for (String arg : args) {
			boolean start = arg.startsWith("\"");
			boolean end = arg.endsWith("\"");

			if (lookingForQuote) {
				if (end) {
					StringBuilder builder = new StringBuilder();
					builder.append(lookingForArgs.get(0).substring(1)).append(" ");
					for (int j = 1; j < lookingForArgs.size(); j++) {
						builder.append(lookingForArgs.get(j)).append(" ");
					}

					builder.append(arg, 0, arg.length() - 1);
					lookingForArgs.clear();
					newArgs.add(builder.toString());
					lookingForQuote = false;
				} else {
					lookingForArgs.add(arg);
				}
			} else {
				if (start && end && arg.length() != 1) {
					newArgs.add(arg.substring(1, arg.length() - 1));
				} else if (start) {
					lookingForQuote = true;
					lookingForArgs.add(arg);
				} else {
					newArgs.add(arg);
				}
			}
		}
		newArgs.ensureCapacity(newArgs.size() + lookingForArgs.size());
		newArgs.addAll(lookingForArgs);

		newArgs.trimToSize();
		return newArgs;
	}

	/**
	 * Walks up the superclass chain and returns null past Object. Callers then fail on the null
	 * inside their try blocks and take the catch branch.
	 */
	private static <T> Field findDeclaredField(Class<T> fieldClass, String name) {
		if (fieldClass == null)
			return null;
		try {
			return fieldClass.getDeclaredField(name);
		} catch (NoSuchFieldException e) {
			return findDeclaredField(fieldClass.getSuperclass(), name);
		}
	}

}
