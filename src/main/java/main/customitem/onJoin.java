/*
 * Listener that runs on player join, passing every stack with item meta, first from the inventory
 * contents and then from the armor slots, to Utils.UpdateItems together with its display name,
 * meta and owner. Players holding the admin permission are also shown an update notice when Main
 * recorded a newer version.
 */
package main.customitem;

import main.customitem.Utils.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class onJoin implements Listener {
	
	@EventHandler(priority=EventPriority.LOW, ignoreCancelled=true)
	public void Onjoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		for (ItemStack item : p.getInventory().getContents()) {
		    // Empty slots come back as null and some stacks carry no meta, so both are skipped
		    // before the meta is read.
		    if ( item != null && item.getItemMeta() != null ) {
		    	String DisplayItems = item.getItemMeta().getDisplayName();
		    	ItemMeta Meta = item.getItemMeta();
		    	Utils.UpdateItems(DisplayItems, Meta, item, p);
		    }
		}
		
		for (ItemStack armor : p.getInventory().getArmorContents()) {
		    if ( armor != null && armor.getItemMeta() != null ) {
		    	String DisplayItems = armor.getItemMeta().getDisplayName();
		    	ItemMeta Meta = armor.getItemMeta();
		    	Utils.UpdateItems(DisplayItems, Meta, armor, p);
		    }
		}
		
		if(p.hasPermission("Costomitem.admin")) {
			// newVersion is only set after the update check reports a different version, so no
			// notice appears before that or when up to date.
			if ( Main.get().newVersion != null) {
				p.sendMessage(Utils.color("&f&m====&6&l CostomItem &f&m====\n&aNew Update"
				        + "\n&aUsing version : " + Main.get().getDescription().getVersion()
				        + "\n&aNew version : " + Main.get().newVersion
				        + "\n&f&m====&6&l CostomItem &f&m===="));
			}
		}
	}
}
