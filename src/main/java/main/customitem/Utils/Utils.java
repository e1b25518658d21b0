/*
 * Builds and refreshes custom item stacks from entries in the Items configuration, and returns
 * sorted, prefix-filtered lists of item keys and online player names. Each top-level item key
 * holds subkeys such as Id, Display, Lore, CustomModelData, Unbreakable, ItemFlag, Enchantment,
 * Durability and Update, read fresh from Items.getConfig() on every call. GetItems gives a new
 * stack to a player, while UpdateItems rewrites an existing stack in place when its display name
 * matches an entry.
 */
package main.customitem.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import main.customitem.File.Config;
import main.customitem.File.Items;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Utils {

    //Translate color
    public static String color(String msg){
        // Converts '&' codes into Minecraft colour codes, so "&aSword" becomes a green "Sword".
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    //create items function void
        public static void GetItems(String key,Integer am,Player player){

            // Id must be an exact Material name, and Material.getMaterial returns null for names
            // it does not know.
            ItemStack item = new ItemStack(Material.getMaterial(Items.getConfig().getString(key + ".Id")),am);
            ItemMeta meta=item.getItemMeta();

            //Display
            meta.setDisplayName(color(Items.getConfig().getString(key + ".Display")));

            //Lore
            List<String> Lores = Items.getConfig().getStringList(key + ".Lore");
            // Colours each lore line in place, keeping the configured order.
            Lores.replaceAll(Utils::color);
            meta.setLore(Lores);

            //CustomModelData
            meta.setCustomModelData(Items.getConfig().getInt(key + ".CustomModelData"));

            //Unbreakable
            meta.setUnbreakable(Items.getConfig().getBoolean(key + ".Unbreakable"));

            //ItemFlags
            for (String itemflag : Items.getConfig().getStringList(key + ".ItemFlag")) {
                // Each flag must be an exact ItemFlag constant name such as HIDE_ENCHANTS, because
                // valueOf throws IllegalArgumentException for any other text.
                meta.addItemFlags(ItemFlag.valueOf(itemflag));
            }

            //Enchantments
            for (String enchant : Items.getConfig().getStringList(key + ".Enchantment")) {
                // Entries have the form "NAME:LEVEL", so "DURABILITY:3" gives the name DURABILITY
                // and level 3. The true argument lets levels go past the normal maximum.
                String enchantname = enchant.split(":")[0];
                Integer enchantlvl = Integer.valueOf(enchant.split(":")[1]);
                meta.addEnchant(Enchantment.getByName(enchantname), enchantlvl, true);
            }
            // Meta is applied before durability so the later damage write is not replaced by this
            // meta.
            item.setItemMeta(meta);
            //Durability
            item.setDurability((short) Items.getConfig().getInt(key + ".Durability"));

            // Drop the item at the player's feet when it does not fit into the inventory
            if (player.getInventory().addItem(item).isEmpty()) {
            } else {
                // A non-empty leftover map from addItem means the stack did not fully fit. The
                // player gets the inventory_full message and the item is dropped at their
                // location.
                player.sendMessage(Utils.color(Config.get().getString("inventory_full")));
                player.getWorld().dropItemNaturally(player.getLocation(), item);
            }

        }

    //get list Items in file config
    public static List<String> getItemList(String arg){

        ArrayList<String> list = new ArrayList<>();
        ConfigurationSection items = Items.getConfig();

            // An empty arg keeps every key. Otherwise only keys starting with arg are kept, and
            // that match is case-sensitive, so "sw" keeps "sword" but not "Sword".
            if(!arg.equalsIgnoreCase("")){
                for (String s : items.getKeys(false)){
                    if(!s.startsWith(arg)) continue;
                    list.add(s);
                }
            }else {
                for (String s : items.getKeys(false)){
                    list.add(s);
                }
            }
            // Natural String order puts uppercase names before lowercase ones.
            Collections.sort(list);

        return list;
    }

    //getPlayerOnline
    public static List<String> PlayersOnline(String arg){

        ArrayList<String> list = new ArrayList<>();

            // Player names are filtered with the same case-sensitive prefix rule as item keys.
            if(!arg.equalsIgnoreCase("")){
                for (Player s : Bukkit.getOnlinePlayers()){
                    if(!s.getName().startsWith(arg)) continue;
                    list.add(s.getName());
                }
            } else {
                for (Player s : Bukkit.getOnlinePlayers()){
                    list.add(s.getName());
                }

            }
            Collections.sort(list);

        return list;
    }

    //update items
    public static void UpdateItems(String DisplayItems,ItemMeta Meta,ItemStack item,Player p){

    ConfigurationSection items = Items.getConfig();

            for (String key : items.getKeys(false)){
                // Keys are checked in configuration order, and only the first one whose coloured
                // Display matches, ignoring case, is used.
                if(DisplayItems.equalsIgnoreCase(color(Items.getConfig().getString(key + ".Display")))) {
                    // When that first match has Update false, the method returns without checking
                    // later keys that share the same display.
                    if (!Items.getConfig().getBoolean(key + ".Update")) return;
                    else {

                        //Lore
                        List<String> Lores = Items.getConfig().getStringList(key + ".Lore");
                        Lores.replaceAll(Utils::color);
                        // Lore is replaced, but the flags and enchantments below are added on top
                        // of the ones the passed Meta already has.
                        Meta.setLore(Lores);

                        //CustomModelData
                        Meta.setCustomModelData(Items.getConfig().getInt(key + ".CustomModelData"));

                        //Unbreakable
                        Meta.setUnbreakable(Items.getConfig().getBoolean(key + ".Unbreakable"));

                        //ItemFlags
                        for (String itemflag : Items.getConfig().getStringList(key + ".ItemFlag")) {
                            Meta.addItemFlags(ItemFlag.valueOf(itemflag));
                        }

                        //Enchantments
                        for (String enchant : Items.getConfig().getStringList(key + ".Enchantment")) {
                            String enchantname = enchant.split(":")[0];
                            Integer enchantlvl = Integer.valueOf(enchant.split(":")[1]);
                            Meta.addEnchant(Enchantment.getByName(enchantname), enchantlvl, true);
                        }

                        item.setType(Material.getMaterial(Items.getConfig().getString(key + ".Id")));
                        item.setItemMeta(Meta);
                        //Durability
                        item.setDurability((short) Items.getConfig().getInt(key + ".Durability"));
                        // Resends the inventory so the player's client shows the changed stack.
                        p.updateInventory();
                        return;
                    }
                }
            }

    }
}
