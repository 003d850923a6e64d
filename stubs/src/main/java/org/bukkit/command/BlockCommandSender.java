// Stand-in for the server API: a sender type the library tells apart.
package org.bukkit.command;

public interface BlockCommandSender extends CommandSender {
}
