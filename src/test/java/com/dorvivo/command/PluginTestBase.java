/*
 * Tests extend this base. Before each test it builds a fresh StubServer and installs it as
 * Bukkit's server. register, run and tab then go through that server's command map as typed lines
 * would. TestCommand records the arguments of its last run, then runs a Body lambda, and its users
 * field lets a test choose the allowed senders before registering.
 */
package com.dorvivo.command;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.dorvivo.command.user.CommandUser;
import com.dorvivo.command.user.CommandUserType;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;

import stub.server.StubConsole;
import stub.server.StubServer;

/**
 * Each test runs on a new stand-in server, registering commands as a plug-in does and typing
 * lines into the server's command map.
 */
abstract class PluginTestBase {

	/**
	 * An empty body for tests that only need the recorded arguments.
	 */
	static final Body NOTHING = (sender, args) -> {
	};

	StubServer server;
	StubConsole console;

	@BeforeEach
	void startServer() {
		server = new StubServer();
		console = server.console;
		// Bukkit's server is static, so each test replaces it and leaves nothing from an earlier
		// test's server reachable through Bukkit.
		Bukkit.setServer(server);
	}

	void register(Command command) {
		// The test fails at once if the manager reports that registration did not succeed.
		assertTrue(CommandManager.registerCommand(command, new TestPlugin()));
	}

	/**
	 * The command map strips a leading slash and splits the line on single spaces.
	 */
	void run(CommandSender sender, String line) {
		server.getCommandMap().dispatch(sender, line);
	}

	List<String> tab(CommandSender sender, String line) {
		// This split keeps a trailing empty word, so "t " asks to complete an empty last argument.
		return server.getCommandMap().tabComplete(sender, line);
	}

	static class TestPlugin extends JavaPlugin {
	}

	interface Body {
		void run(CommandSender sender, List<String> args) throws CommandException;
	}

	/**
	 * Keeps the arguments of its last run, then runs its body.
	 */
	static class TestCommand extends Command {

		private final Body body;
		/**
		 * Defaults to ALL. A test that changes it must do so before running the command.
		 */
		CommandUser users = CommandUserType.ALL;
		List<String> args;

		TestCommand(String name, String permission, Body body, String... aliases) {
			// The description becomes "name command" and the usage "/name", as the help and
			// listing tests expect.
			super(name, name + " command", "/" + name, permission, aliases);
			this.body = body;
		}

		@Override
		public void onExecute(CommandSender sender, List<String> args) throws CommandException {
			// The arguments are stored before the body runs, so they are kept even when the body
			// throws.
			this.args = args;
			body.run(sender, args);
		}

		@Override
		public CommandUser getUsers() {
			return users;
		}

	}

}
