// Stand-in for the server API: only the colours the library uses.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), WHITE('f'), RED('c'), AQUA('b'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

}
