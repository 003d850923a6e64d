// Stand-in server: the commands by label, which runs and tab-completes typed lines.
package stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;

public class StubCommandMap implements CommandMap {

	private final Map<String, Command> knownCommands = new HashMap<>();

	/**
	 * Puts the command under its label, each alias, and prefix:label / prefix:alias, lower-cased,
	 * leaving any name that another command holds. True when it got its label.
	 */
	@Override
	public boolean register(String label, String fallbackPrefix, Command command) {
		List<String> names = new ArrayList<>(command.getAliases());
		names.add(0, label);
		boolean gotLabel = false;
		for (String name : names) {
			for (String key : new String[]{name, fallbackPrefix + ":" + name}) {
				boolean free = knownCommands.putIfAbsent(key.toLowerCase(), command) == null;
				gotLabel |= free && key.equals(label);
			}
		}
		return gotLabel;
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ");
		Command command = knownCommands.get(words[0].toLowerCase());
		if (command == null)
			sender.sendMessage("Unknown command");
		else
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public List<String> tabComplete(CommandSender sender, String line) {
		String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ", -1);
		Command command = knownCommands.get(words[0].toLowerCase());
		if (command == null)
			return new ArrayList<>();
		return command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

}
