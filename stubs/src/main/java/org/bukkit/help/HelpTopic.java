// Stand-in for the server API: a help entry, as the library and the stand-in server use it.
package org.bukkit.help;

import org.bukkit.command.CommandSender;

public abstract class HelpTopic {

	protected String name = "";
	protected String shortText = "";
	protected String fullText = "";

	public String getName() {
		return name;
	}

	public String getShortText() {
		return shortText;
	}

	public String getFullText(CommandSender forWho) {
		return fullText;
	}

	public void amendTopic(String amendedShortText, String amendedFullText) {
		shortText = amendedShortText;
		fullText = amendedFullText;
	}

	public abstract boolean canSee(CommandSender player);

}
