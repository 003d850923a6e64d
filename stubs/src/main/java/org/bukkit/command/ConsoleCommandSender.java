// Stand-in for the server API: a sender type the library tells apart.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
