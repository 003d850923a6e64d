// Stand-in for the server API: a plug-in, named after its class, that the stand-in server enables.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	@Override
	public String getName() {
		return getClass().getSimpleName();
	}

	public void onEnable() {
	}

}
