/*
 * Splits a list of chat components into numbered pages with a header and a clickable navigation
 * row. getLines builds one page: a header, up to itemsPerPage entries, an empty spacer line, and a
 * navigation line whose arrows run the configured command with a page number. displayTo sends
 * those lines as components to players or as legacy text to other senders, who get a typed hint
 * instead of the navigation row. The setters change what later calls to getLines produce.
 */
package com.dorvivo.command;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PagedList {

	private int itemsPerPage = 7;
	private List<BaseComponent> components;
	private ChatColor numberColor = ChatColor.GOLD;
	private ChatColor arrowColor = ChatColor.GREEN;
	private final String command;
	private boolean showNumbers = true;

	/**
	 * Creates a new paged list
	 *
	 * @param components The components to show
	 * @param command    The command that should be executed to move between pages
	 */
	public PagedList(List<BaseComponent> components, String command) {
		this.components = components;
		this.command = command;
	}

	/**
	 * Displays the given page to the sender
	 *
	 * @param sender The sender
	 * @param page   The page number
	 */
	public void displayTo(CommandSender sender, int page) {
		List<BaseComponent> lines = getLines(page);

		// Non-players cannot click, so the navigation line is left out for them
		int size = sender instanceof Player || components.isEmpty() ? lines.size() : lines.size() - 1;
		// Only the navigation row is dropped for non-players, and the spacer before it is still
		// sent. An empty list sends just its single message.
		for (int i = 0; i < size; i++) {
			BaseComponent line = lines.get(i);
			if (sender instanceof Player) {
				((Player) sender).spigot().sendMessage(line);
			} else {
				sender.sendMessage(line.toLegacyText());
			}
		}

		if (!(sender instanceof Player)) {
			// Non-players get this hint even when the list is empty.
			sender.sendMessage(ChatColor.WHITE + "Type " + command + " [page] to view other pages");
		}
	}

	/**
	 * Gets the lines for the page
	 *
	 * @param page The page number
	 * @return The lines that contain the page
	 */
	public List<BaseComponent> getLines(int page) {
		List<BaseComponent> lines = new ArrayList<>();

		// Out-of-range pages are clamped: below 1 becomes 1, and past the end becomes the last
		// page.
		if (page < 1) {
			page = 1;
		}

		if (components.isEmpty()) {
			lines.add(new TextComponent(ChatColor.RED + "The list is empty."));
			return lines;
		}

		// Float division rounded up gives the page count. For example, 15 items at 7 per page
		// gives ceil(2.14) = 3 pages, while 14 items give exactly 2.
		int totalPages = (int) Math.ceil((float) components.size() / itemsPerPage);
		if (page > totalPages)
			page = totalPages;

		lines.add(new TextComponent(ChatColor.WHITE + "Showing page " + ChatColor.AQUA + page + ChatColor.WHITE
				+ " of " + ChatColor.AQUA + totalPages));

		// Page p covers indices (p-1)*itemsPerPage up to but not including p*itemsPerPage. On page
		// 3 of 15 items that is 14 to 20, and indices past the end are skipped, so the last page
		// may be short.
		for (int i = (page - 1) * itemsPerPage; i < ((page - 1) * itemsPerPage) + itemsPerPage; i++) {
			if (i >= components.size()) {
				continue;
			}
			if (i < 0) {
				continue;
			}

			// Numbers are 1-based positions in the whole list, not within the page, so with the
			// default size page 2 starts at 8.
			BaseComponent entry = showNumbers ? new TextComponent(numberColor + "" + (i + 1) + ". ") :
					new TextComponent("");
			entry.addExtra(components.get(i));
			lines.add(entry);
		}

		lines.add(new TextComponent(""));
		BaseComponent navigation = new TextComponent("   ");

		BaseComponent firstPageButton = new TextComponent("<<");
		// On the first page both back arrows are greyed and carry no click or hover. On the last
		// page the forward arrows are inert in the same way, and a single page greys all four.
		if (page == 1) {
			firstPageButton.setColor(ChatColor.DARK_GRAY);
		} else {
			firstPageButton.setColor(arrowColor);
			// Click events run the command with the target page appended, so the command has to
			// accept a page number as its next argument.
			firstPageButton.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command + " 1"));
			firstPageButton.setHoverEvent(
					new HoverEvent(HoverEvent.Action.SHOW_TEXT,
							new BaseComponent[]{new TextComponent(numberColor + "Go to Page 1")}));
		}

		BaseComponent previousPageButton = new TextComponent("<");
		if (page == 1) {
			previousPageButton.setColor(ChatColor.DARK_GRAY);
		} else {
			previousPageButton.setColor(arrowColor);
			previousPageButton
					.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command + " " + (page - 1)));
			previousPageButton.setHoverEvent(
					new HoverEvent(HoverEvent.Action.SHOW_TEXT,
							new BaseComponent[]{new TextComponent(numberColor + "Go to Page " + (page - 1))}));
		}

		BaseComponent currentPage = new TextComponent(ChatColor.GOLD + "" + page);

		BaseComponent nextPageButton = new TextComponent(">");
		if (page == totalPages) {
			nextPageButton.setColor(ChatColor.DARK_GRAY);
		} else {
			nextPageButton.setColor(arrowColor);
			nextPageButton.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command + " " + (page + 1)));
			nextPageButton.setHoverEvent(
					new HoverEvent(HoverEvent.Action.SHOW_TEXT,
							new BaseComponent[]{new TextComponent(numberColor + "Go to Page " + (page + 1))}));
		}

		BaseComponent lastPageButton = new TextComponent(">>");
		if (page == totalPages) {
			lastPageButton.setColor(ChatColor.DARK_GRAY);
		} else {
			lastPageButton.setColor(arrowColor);
			lastPageButton.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command + " " + totalPages));
			lastPageButton.setHoverEvent(
					new HoverEvent(HoverEvent.Action.SHOW_TEXT,
							new BaseComponent[]{new TextComponent(numberColor + "Go to Page " + totalPages)}));
		}

		// Adds as follows
		// << < 4 > >>

		navigation.addExtra(firstPageButton);
		navigation.addExtra(new TextComponent("  "));
		navigation.addExtra(previousPageButton);
		navigation.addExtra(new TextComponent("  "));
		navigation.addExtra(currentPage);
		navigation.addExtra(new TextComponent("  "));
		navigation.addExtra(nextPageButton);
		navigation.addExtra(new TextComponent("  "));
		navigation.addExtra(lastPageButton);
		lines.add(navigation);

		return lines;
	}

	public int getItemsPerPage() {
		return itemsPerPage;
	}

	public void setItemsPerPage(int itemsPerPage) {
		this.itemsPerPage = itemsPerPage;
	}

	public List<BaseComponent> getComponents() {
		return components;
	}

	/**
	 * The list is held by reference, so later changes to it show up in the next getLines call.
	 */
	public void setComponents(List<BaseComponent> components) {
		this.components = components;
	}

	public ChatColor getNumberColor() {
		return numberColor;
	}

	public void setNumberColor(ChatColor numberColor) {
		this.numberColor = numberColor;
	}

	public ChatColor getArrowColor() {
		return arrowColor;
	}

	public void setArrowColor(ChatColor arrowColor) {
		this.arrowColor = arrowColor;
	}

	/**
	 * @return Should any numbers show?
	 */
	public boolean doesShowNumbers() {
		return showNumbers;
	}

	/**
	 * Sets if any numbers should show in the leftmost column.
	 *
	 * @param showNumbers Should any numbers show
	 */
	public void setShowNumbers(boolean showNumbers) {
		this.showNumbers = showNumbers;
	}

}
