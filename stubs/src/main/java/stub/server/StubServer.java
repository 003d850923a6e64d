// Stand-in server: enables one plug-in, then takes lines from standard input (see README.md).
package stub.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.java.JavaPlugin;

public class StubServer implements Server {

	private final StubCommandMap commandMap = new StubCommandMap();
	private final StubHelpMap helpMap = new StubHelpMap();
	private final Map<String, StubPlayer> players = new LinkedHashMap<>();
	public final StubConsole console = new StubConsole();

	public StubCommandMap getCommandMap() {
		return commandMap;
	}

	@Override
	public StubHelpMap getHelpMap() {
		return helpMap;
	}

	@Override
	public Collection<StubPlayer> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * A real Bukkit server has no such method. Here a player is made with a fixed permission set,
	 * and joining a name again replaces the earlier player while keeping its place in join order.
	 */
	public StubPlayer join(String name, String... permissions) {
		StubPlayer player = new StubPlayer(name, new HashSet<>(Arrays.asList(permissions)));
		players.put(name, player);
		return player;
	}

	public void handle(String line) {
		String[] parts = line.split(" ", 2);
		String rest = parts.length > 1 ? parts[1] : "";
		switch (parts[0]) {
			case "join" -> {
				String[] words = rest.split(" ");
				join(words[0], Arrays.copyOfRange(words, 1, words.length));
				console.sendMessage(words[0] + " joined");
			}
			case "as" -> {
				String[] words = rest.split(" ", 2);
				StubPlayer player = players.get(words[0]);
				if (player == null)
					console.sendMessage("No player " + words[0]);
				else
					commandMap.dispatch(player, words.length > 1 ? words[1] : "");
			}
			case "tab" -> console.sendMessage(commandMap.tabComplete(console, rest).toString());
			case "help" -> {
				HelpTopic topic = helpMap.getHelpTopic(rest);
				console.sendMessage(topic != null && topic.canSee(console) ? topic.getFullText(console)
						: "No help for " + rest);
			}
			default -> commandMap.dispatch(console, line);
		}
	}

	public static void main(String[] args) throws Exception {
		StubServer server = new StubServer();
		Bukkit.setServer(server);
		((JavaPlugin) Class.forName(args[0]).getDeclaredConstructor().newInstance()).onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine())
			server.handle(line);
	}

}
