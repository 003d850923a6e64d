// Stand-in for the server API: a command the command map dispatches to.
package org.bukkit.command;

import java.util.Collections;
import java.util.List;

public abstract class Command {

	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public abstract boolean execute(CommandSender sender, String label, String[] args);

	public abstract List<String> tabComplete(CommandSender sender, String alias, String[] args)
			throws IllegalArgumentException;

	public String getLabel() {
		return name;
	}

	public String getUsage() {
		return "";
	}

	public String getDescription() {
		return "";
	}

	public String getPermission() {
		return null;
	}

	public List<String> getAliases() {
		return Collections.emptyList();
	}

	/**
	 * The command holds no state of its map here; the map drops its own entries.
	 */
	public boolean unregister(CommandMap commandMap) {
		return true;
	}

}
