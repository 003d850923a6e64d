// Stand-in for the server API: only what the library calls.
package org.bukkit.plugin;

public interface Plugin {

	String getName();

}
