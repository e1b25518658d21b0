/*
 * Drives the plug-in's ci command through the console server of ServerTest and checks the chat
 * lines, inventory slots and data files each subcommand leaves. Each test starts a fresh server
 * with no version file and waits for the update check to fail. It then joins Steve, so every test
 * begins with an empty inventory and the sword and helmet entries written at start.
 */
package main.customitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {
	/**
	 * Output up to the failed update check, kept for the enabling test because each run clears the
	 * buffer.
	 */
	private String startLog;

	@BeforeEach
	void startWithSteve() throws Exception {
		start(null);
		// start(null) writes no version.txt, so the check fails; waiting for its warning keeps
		// that async line out of a later run's output.
		startLog = await("Cannot look for updates");
		run("join Steve");
	}

	/**
	 * getContents gives a copy of the 36 slots, so read it fresh after each command; slot 0 also
	 * serves as the hand.
	 */
	private ItemStack slot(int index) {
		return server.getPlayer("Steve").getInventory().getContents()[index];
	}

	@Test
	void enablesWritesItsFilesAndShowsHelp() {
		// Name and version come from plugin.yml, and CostomItem is also the data folder ServerTest
		// seeds with update_url, so the spelling has to match.
		assertTrue(startLog.contains("Enabling CostomItem v1.0\n"), startLog);
		assertTrue(startLog.contains("[WARNING] [CostomItem] Cannot look for updates: java.io.FileNotFoundException"), startLog);
		// The seeded config.yml held only update_url, so finding cmd_reload shows the defaults
		// were written back at start.
		assertEquals("&aFiles reloaded", yaml("config.yml").getString("cmd_reload"));
		// Keys keep file order, so the string compares exactly.
		assertEquals("[sword, helmet]", yaml("items.yml").getKeys(false).toString());
		assertTrue(new File(data, "itemsinhand.yml").isFile());
		String help = run("Steve ci");
		assertTrue(help.contains("[Steve] §a /ci get <Id> <Amount> §7> §fGet Item\n"
				+ "[Steve] §a /ci give <Player> <Id> <Amount> §7> §fGive Items\n"
				+ "[Steve] §a /ci reload §7> §fReload files\n"
				+ "[Steve] §a /ci hand §7> §fCheck items in hand\n"), help);
	}

	@Test
	void getGivesTheItemOrTellsWhy() {
		assertTrue(run("Steve ci get sword 2").contains("[Steve] §aYou got §bFire Sword\n"));
		ItemMeta meta = slot(0).getItemMeta();
		assertEquals("DIAMOND_SWORD 2 10", slot(0).getType() + " " + slot(0).getAmount() + " " + slot(0).getDurability());
		assertEquals("§bFire Sword [§7Burns what it hits, §6Legendary] 1001 true [HIDE_ENCHANTS, HIDE_UNBREAKABLE]",
				meta.getDisplayName() + " " + meta.getLore() + " " + meta.getCustomModelData() + " " + meta.isUnbreakable() + " " + meta.getItemFlags());
		// Enchantments keep the order they were added in, which fixes this string.
		assertEquals("{Enchantment[minecraft:fire_aspect, FIRE_ASPECT]=2, Enchantment[minecraft:unbreaking, DURABILITY]=3}", slot(0).getEnchantments().toString());

		assertTrue(run("Steve ci get sword x").contains("[Steve] §cNot a number: x\n"));
		assertTrue(run("Steve ci get axe 1").contains("[Steve] §cNo item with the id: axe\n"));
		assertTrue(run("console ci get sword 1").contains("[console] §cOnly players can use this\n"));
		// Slot 0 holds the first sword, and the failed gets added nothing, so 35 helmets fill
		// slots 1 to 35 and the next get must drop.
		for (int i = 1; i < 36; i++) run("Steve ci get helmet 1");
		// The world prints drops, which is the only sign in the output that the item left the
		// inventory.
		assertTrue(run("Steve ci get sword 1").contains("[Steve] §cYour inventory is full, the item was dropped\nDropped 1 DIAMOND_SWORD in the world"));
	}

	@Test
	void giveGivesToAnOnlinePlayerOrTellsWhy() {
		String out = run("console ci give Steve sword 3");
		// One run holds both messages, the giver's confirmation first and then the receiver's.
		assertTrue(out.contains("[console] §aGave 3 §bFire Sword §ato Steve\n[Steve] §aYou got 3 §bFire Sword\n"), out);
		assertEquals("DIAMOND_SWORD 3", slot(0).getType() + " " + slot(0).getAmount());
		// Alex never joined, so the name lookup fails.
		assertTrue(run("Steve ci give Alex sword 1").contains("[Steve] §cNo player online named: Alex\n"));
		assertTrue(run("console ci give Steve sword x").contains("[console] §cNot a number: x\n"));
	}

	@Test
	void reloadReadsTheEditedFiles() throws Exception {
		// The edits go to disk only; the plug-in sees them after ci reload re-reads both files.
		edit("config.yml", "cmd_reload", "&eDone");
		edit("items.yml", "sword.Id", "NETHERITE_SWORD");
		// &e shows as §e, so the reload re-read config.yml and translated its colour codes.
		assertTrue(run("console ci reload").contains("[console] §eDone\n"));
		run("Steve ci get sword 1");
		assertEquals(Material.NETHERITE_SWORD, slot(0).getType());
	}

	@Test
	void handPrintsAndSavesTheHeldItem() {
		assertTrue(run("Steve ci hand").contains("[Steve] §cYou have no item in your hand\n"));
		assertTrue(run("console ci hand").contains("[console] §cOnly players can use this\n"));
		// Nothing is saved while the hand is empty.
		assertTrue(yaml("itemsinhand.yml").getKeys(false).isEmpty());

		run("Steve ci get sword 1");
		String out = run("Steve ci hand");
		// The sword goes into empty slot 0, which is the hand, so hand reports it.
		assertTrue(out.contains("[Steve] §3ID §r: DIAMOND_SWORD\n[Steve] §3Durability §r: 10\n[Steve] §3Model §r: 1001\n"), out);
		assertTrue(out.contains("[Steve] §3Enchantment §r: \n[Steve]  - FIRE_ASPECT:2\n[Steve]  - DURABILITY:3\n[Steve] §3ItemFlag §r: \n[Steve]  - HIDE_ENCHANTS\n"), out);
		YamlConfiguration saved = yaml("itemsinhand.yml");
		String key = saved.getKeys(false).iterator().next();
		// Saved entries are keyed by a random UUID string; fromString throws if the key is not
		// one, failing the test.
		UUID.fromString(key);
		// Enchantments and flags are saved as maps numbered from 1 in insertion order, not as
		// lists.
		assertEquals("{Id=DIAMOND_SWORD, Durability=10, CustomModelData=1001, Display=§bFire Sword, Lore=[§7Burns what it hits, §6Legendary], Unbreakable=true, "
				+ "Enchantment={1=FIRE_ASPECT:2, 2=DURABILITY:3}, ItemFlag={1=HIDE_ENCHANTS, 2=HIDE_UNBREAKABLE}}", saved.get(key).toString());
	}

	@Test
	void wrongUseAndTabCompletion() {
		assertTrue(run("Steve ci get sword").contains("[Steve] §cWrong use, type /ci for help\n"));
		// Too few and too many arguments both give the wrong-use line.
		assertTrue(run("Steve ci give Steve sword 1 2").contains("[Steve] §cWrong use, type /ci for help\n"));
		// Each tab line prints one list. Typed prefixes filter: g keeps get and give, s keeps
		// sword, and an amount typed as 2 leaves only 2 of the 1 to 8 offered.
		assertEquals("[get, give, hand, reload]\n[get, give]\n[helmet, sword]\n[sword]\n[Steve]\n[1, 2, 3, 4, 5, 6, 7, 8]\n[2]\n",
				run("tab Steve ci ", "tab Steve ci g", "tab Steve ci get ", "tab Steve ci get s", "tab Steve ci give ", "tab Steve ci get sword ", "tab Steve ci give Steve sword 2"));
	}
}
