// Stand-in server: an online player with the permissions given when it joined.
package stub.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.entity.Player;

public class StubPlayer extends StubSender implements Player {

	private final Set<String> permissions;
	private final Set<Player> hidden = new HashSet<>();
	/** The components sent through spigot(), whose legacy text also goes to messages. */
	public final List<BaseComponent> components = new ArrayList<>();

	public StubPlayer(String name, Set<String> permissions) {
		super(name);
		this.permissions = permissions;
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	public void hidePlayer(Player player) {
		hidden.add(player);
	}

	@Override
	public Spigot spigot() {
		return component -> {
			components.add(component);
			sendMessage(component.toLegacyText());
		};
	}

}
