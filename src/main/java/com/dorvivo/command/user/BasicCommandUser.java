/*
 * Pairs a sender test with the message to show when that test fails, so each kind of allowed
 * sender can be built from a lambda instead of its own class.
 */
package com.dorvivo.command.user;

import org.bukkit.command.CommandSender;

public class BasicCommandUser implements CommandUser {
    private SenderCheck check;
    private String message;

    public BasicCommandUser(SenderCheck check, String message) {
	this.check = check;
	this.message = message;
    }

    @Override
    public boolean isSenderUser(CommandSender sender) {
	return check.isSenderUser(sender);
    }

    @Override
    public String getUserMessage() {
	return message;
    }

    @FunctionalInterface
    public interface SenderCheck {
	boolean isSenderUser(CommandSender sender);
    }
}
