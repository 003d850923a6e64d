// Stand-in server: the console, which has every permission.
package stub.server;

import org.bukkit.command.ConsoleCommandSender;

public class StubConsole extends StubSender implements ConsoleCommandSender {

	public StubConsole() {
		super("CONSOLE");
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}

}
