// Stand-in for the server API: only what the library calls.
package org.bukkit.command;

public interface CommandMap {

	boolean register(String label, String fallbackPrefix, Command command);

}
