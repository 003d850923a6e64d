// Stand-in for the server API: only what the library calls.
package org.bukkit.help;

public interface HelpMap {

	HelpTopic getHelpTopic(String topicName);

	void addTopic(HelpTopic topic);

}
