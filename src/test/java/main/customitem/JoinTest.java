/*
 * Checks what a join does. Plug-in items a player carries, in the main slots and the armor slots,
 * are rebuilt from an edited items.yml unless their entry sets Update to false, and other stacks
 * stay as they were. After the update check, operators who join are told of a newer version, and
 * nobody is told when the versions match.
 */
package main.customitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

class JoinTest extends ServerTest {
	@Test
	void joinRefreshesCarriedItemsThatMayUpdate() throws Exception {
		start(null);
		run("join Steve", "Steve ci get sword 1", "Steve ci get helmet 1");
		PlayerInventory inventory = server.getPlayer("Steve").getInventory();
		ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET, 1);
		// The worn helmet is a new DIAMOND_HELMET stack carrying the got helmet's meta, so the
		// refresh is checked on an armor slot.
		helmet.setItemMeta(inventory.getContents()[1].getItemMeta());
		inventory.setHelmet(helmet);
		// Plain stone lands in slot 2 and must come through unchanged.
		inventory.addItem(new ItemStack(Material.STONE, 5));
		edit("items.yml", "sword.Lore", List.of("&cRenewed"), "sword.CustomModelData", 7, "sword.Enchantment", List.of("MENDING:1"),
				"sword.Id", "NETHERITE_SWORD", "sword.Durability", 5, "helmet.Id", "NETHERITE_HELMET", "helmet.Update", false);
		// The reload re-reads items.yml before the join refresh; an exception inside would print
		// an Error line from the server.
		assertFalse(run("console ci reload", "join Steve").contains("Error"));

		ItemStack sword = inventory.getContents()[0];
		assertEquals("NETHERITE_SWORD 5 [§cRenewed] 7", sword.getType() + " " + sword.getDurability() + " " + sword.getItemMeta().getLore() + " " + sword.getItemMeta().getCustomModelData());
		assertTrue(sword.getEnchantments().toString().endsWith("Enchantment[minecraft:mending, MENDING]=1}"));
		// Update false on the helmet keeps the worn one diamond despite its new Id.
		assertEquals(Material.DIAMOND_HELMET, inventory.getArmorContents()[3].getType());
		assertEquals(Material.STONE, inventory.getContents()[2].getType());

		edit("items.yml", "helmet.Update", true);
		run("console ci reload", "join Steve");
		assertEquals(Material.NETHERITE_HELMET, inventory.getArmorContents()[3].getType());
	}

	@Test
	void operatorsHearOfANewerVersionOnJoin() throws Exception {
		start("9.9");
		// version.txt holds 9.9 while the plug-in is 1.0, so both versions are logged.
		assertTrue(await("Using version").contains("New version : 9.9\n[INFO] [CostomItem] §cUsing version : 1.0\n"));
		String out = run("op Steve", "join Steve", "join Alex");
		assertTrue(out.contains("[Steve] §aUsing version : 1.0\n[Steve] §aNew version : 9.9\n"), out);
		// Alex is not an operator, so he gets no lines.
		assertFalse(out.contains("[Alex]"));
	}

	@Test
	void nobodyHearsOfTheLatestVersion() throws Exception {
		start("1.0");
		// Equal versions are logged as the latest, and a joining operator then hears nothing.
		assertTrue(await("latest").contains("You are using the latest version [1.0]"));
		assertFalse(run("op Steve", "join Steve").contains("[Steve]"));
	}
}
