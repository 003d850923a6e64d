// Stand-in for the server API: a sender type the library tells apart.
package org.bukkit.entity.minecart;

import org.bukkit.command.CommandSender;

public interface CommandMinecart extends CommandSender {
}
