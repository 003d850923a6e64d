package com.dorvivo.command.user;

import org.bukkit.command.CommandSender;

public interface CommandUser {
    /*
    Command senders:
    - Console sender
    - Command block (also minecart)
    - Player
     */

    boolean isSenderUser(CommandSender sender);

    /**
     * Fixed text paired with this check; CommandUserType gives examples.
     */
    String getUserMessage();
}
