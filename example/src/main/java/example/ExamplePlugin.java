/*
 * Registers one command, example with the alias ex, whose echo sub-command repeats the words it is
 * given and whose list sub-command shows twelve numbered lines as a paged list. Both sub-commands
 * are attached to the parent before the single registerCommand call in onEnable.
 */
package example;

import java.util.ArrayList;
import java.util.List;

import com.dorvivo.command.Command;
import com.dorvivo.command.CommandException;
import com.dorvivo.command.CommandExceptionType;
import com.dorvivo.command.CommandManager;
import com.dorvivo.command.PagedList;
import com.dorvivo.command.SubCommand;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class ExamplePlugin extends JavaPlugin {

	@Override
	public void onEnable() {
		// The null argument leaves the parent without a permission. The first description line,
		// before the newline, is the short help text, as CommandHelpTopicTest shows.
		SubCommand example = new SubCommand("example", "Example commands\nEchoes words and lists lines",
				"/example <echo|list>", null, "ex") {
		};
		example.addSubCommand(new Command("echo", "Echoes its arguments", "/example echo <words...>") {
			@Override
			public void onExecute(CommandSender sender, List<String> args) throws CommandException {
				// The sender then sees the red reason followed by this command's usage line, as
				// CustomBukkitCommandTest shows for another command.
				if (args.isEmpty())
					throw new CommandException(CommandExceptionType.NOT_ENOUGH_ARGUMENTS);
				// The argument list is printed with List.toString, so /example echo "a b" c shows
				// "Echo: [a b, c]".
				sender.sendMessage("Echo: " + args);
			}
		});
		example.addSubCommand(new Command("list", "Shows a paged list", "/example list [page]") {
			@Override
			public void onExecute(CommandSender sender, List<String> args) {
				List<BaseComponent> lines = new ArrayList<>();
				for (int i = 1; i <= 12; i++)
					lines.add(new TextComponent("Line " + i));
				new PagedList(lines, "/example list").displayTo(sender, args.isEmpty() ? 1 : Integer.parseInt(args.get(0)));
			}
		});
		CommandManager.registerCommand(example, this);
	}

}
