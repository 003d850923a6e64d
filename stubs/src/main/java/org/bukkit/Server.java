// Stand-in for the server API: only what the library and the stand-in server call.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;

public interface Server {

	HelpMap getHelpMap();

	Collection<? extends Player> getOnlinePlayers();

}
