// Stand-in server: a sender that prints what it is sent, with its name in front, and keeps it.
package stub.server;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public abstract class StubSender implements CommandSender {

	private final String name;
	public final List<String> messages = new ArrayList<>();

	protected StubSender(String name) {
		this.name = name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
		messages.add(message);
	}

	@Override
	public String getName() {
		return name;
	}

}
