// Stand-in for the server API: only what the library and the stand-in server call.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	boolean canSee(Player player);

	Spigot spigot();

	interface Spigot {
		void sendMessage(BaseComponent component);
	}

}
