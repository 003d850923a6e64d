// Stand-in server: the help topics by name.
package stub.server;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;

public class StubHelpMap implements HelpMap {

	private final Map<String, HelpTopic> helpTopics = new HashMap<>();

	@Override
	public HelpTopic getHelpTopic(String topicName) {
		return helpTopics.get(topicName);
	}

	@Override
	public void addTopic(HelpTopic topic) {
		helpTopics.putIfAbsent(topic.getName(), topic);
	}

}
