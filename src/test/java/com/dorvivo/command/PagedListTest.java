/*
 * Drives PagedList through a registered list command over fifteen items. It checks the page
 * header, the numbering across pages, the clamping of out-of-range pages, and the click targets
 * and greying of the navigation buttons. It also checks the console's text hint and the empty-list
 * message.
 */
package com.dorvivo.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stub.server.StubPlayer;

class PagedListTest extends PluginTestBase {

	private final List<BaseComponent> items = new ArrayList<>();
	private StubPlayer player;

	@BeforeEach
	void registerList() {
		// Fifteen items at seven per page give three pages holding 7, 7 and 1 items.
		for (int i = 1; i <= 15; i++)
			items.add(new TextComponent("item " + i));
		register(new TestCommand("list", null,
				(sender, args) -> new PagedList(items, "/list").displayTo(sender, Integer.parseInt(args.get(0)))));
		player = server.join("Alex");
	}

	/**
	 * Strips colours from the legacy text so only the words are compared.
	 */
	private static String plain(BaseComponent component) {
		return ChatColor.stripColor(component.toLegacyText());
	}

	/** The navigation buttons <<, <, >, >> of the last page shown. */
	private List<BaseComponent> buttons() {
		// The navigation row is the last component sent. Its extras at 0, 2, 6 and 8 are the four
		// buttons.
		List<BaseComponent> navigation = player.components.get(player.components.size() - 1).getExtra();
		return List.of(navigation.get(0), navigation.get(2), navigation.get(6), navigation.get(8));
	}

	@Test
	void pageShowsNumberedItemsAndNavigation() {
		run(player, "list 2");
		assertEquals(10, player.components.size());
		assertEquals("Showing page 2 of 3", plain(player.components.get(0)));
		// Numbering runs on across pages: page 2 starts at (2 - 1) × 7 + 1 = 8.
		assertEquals("8. item 8", plain(player.components.get(1)));
		assertEquals("14. item 14", plain(player.components.get(7)));
		List<String> clicks = new ArrayList<>();
		for (BaseComponent button : buttons())
			clicks.add(button.getClickEvent().getValue());
		// From page 2, first and previous both lead to page 1, and next and last both lead to page
		// 3.
		assertEquals(List.of("/list 1", "/list 1", "/list 3", "/list 3"), clicks);
	}

	@Test
	void outOfRangePagesAreClampedAndEndButtonsGreyed() {
		// Page 0 is shown as page 1. There, the first button is greyed and the previous button has
		// no click event.
		run(player, "list 0");
		assertEquals("Showing page 1 of 3", plain(player.components.get(0)));
		List<BaseComponent> first = buttons();
		assertEquals(ChatColor.DARK_GRAY, first.get(0).getColor());
		assertNull(first.get(1).getClickEvent());
		assertEquals("/list 2", first.get(2).getClickEvent().getValue());

		run(player, "list 9");
		// Index 10, because the earlier run sent ten components. Page 9 is shown as the last page,
		// 3.
		assertEquals("Showing page 3 of 3", plain(player.components.get(10)));
		assertEquals("15. item 15", plain(player.components.get(11)));
		List<BaseComponent> last = buttons();
		assertEquals(ChatColor.DARK_GRAY, last.get(3).getColor());
		assertNull(last.get(2).getClickEvent());
	}

	@Test
	void consoleGetsTheTypedHintInsteadOfNavigation() {
		run(console, "list 3");
		// Page 3 gives the console four lines, the last being the typed hint in place of clickable
		// buttons.
		assertEquals(4, console.messages.size());
		assertEquals(ChatColor.WHITE + "Type /list [page] to view other pages", console.messages.get(3));

		items.clear();
		run(console, "list 1");
		assertEquals(6, console.messages.size());
		// After the list is emptied, the run adds two lines, and the first of them is the empty
		// notice.
		assertEquals("The list is empty.", ChatColor.stripColor(console.messages.get(4)));
	}

}
