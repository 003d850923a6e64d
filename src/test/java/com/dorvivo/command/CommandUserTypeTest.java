/*
 * Checks which sender kinds each CommandUserType lets run a command, and what a refused sender is
 * told. It also checks that a missing permission is reported before a wrong sender kind.
 */
package com.dorvivo.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.dorvivo.command.user.CommandUser;
import com.dorvivo.command.user.CommandUserType;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.BlockCommandSender;
import org.bukkit.entity.minecart.CommandMinecart;
import org.junit.jupiter.api.Test;

import stub.server.StubSender;

class CommandUserTypeTest extends PluginTestBase {

	/**
	 * Grants every permission so that only the sender-type check can refuse it.
	 */
	static class Block extends StubSender implements BlockCommandSender {
		Block() {
			super("block");
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	}

	/**
	 * A minecart is also a BlockCommandSender here, which is why COMMAND_BLOCK and SERVER accept
	 * both of the last two senders.
	 */
	static class Minecart extends Block implements CommandMinecart {
	}

	@Test
	void eachUserTypeAcceptsOnlyItsSenders() {
		// Whether the console, a player, a command block and a command minecart may run it.
		Map<CommandUser, String> accepted = Map.of(CommandUserType.PLAYER, "-+--", CommandUserType.CONSOLE, "+---",
				CommandUserType.COMMAND_BLOCK, "--++", CommandUserType.SERVER, "+-++", CommandUserType.ALL, "++++");
		// Each entry registers on the same server, so the counter gives the commands distinct
		// names c0, c1 and so on.
		int n = 0;
		for (Map.Entry<CommandUser, String> entry : accepted.entrySet()) {
			TestCommand command = new TestCommand("c" + n++, null, (sender, args) -> sender.sendMessage("ran"));
			command.users = entry.getKey();
			register(command);
			List<StubSender> senders = List.of(console, server.join("Alex"), new Block(), new Minecart());
			for (int i = 0; i < senders.size(); i++) {
				StubSender sender = senders.get(i);
				run(sender, command.getCommand());
				// Only the latest message is judged. A refusal and the body's "ran" both add
				// exactly one message to the end.
				String last = sender.messages.get(sender.messages.size() - 1);
				assertEquals(entry.getValue().charAt(i) == '+', last.equals("ran"), entry.getValue() + " " + i);
				// A refused sender's last message ends with the user type's own refusal text.
				if (!last.equals("ran"))
					assertTrue(last.endsWith(entry.getKey().getUserMessage()), last);
			}
		}
	}

	@Test
	void permissionIsCheckedBeforeTheSenderType() {
		TestCommand command = new TestCommand("c", "perm.c", NOTHING);
		command.users = CommandUserType.CONSOLE;
		register(command);
		StubSender player = server.join("Alex");
		run(player, "c");
		// The reason arrives coloured, so the colours are stripped before comparing.
		assertEquals(CommandExceptionType.NO_PERMISSION.getReason(), ChatColor.stripColor(player.messages.get(0)));
	}

}
