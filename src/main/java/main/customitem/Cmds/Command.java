/*
 * Handles the plugin's command and its tab completion, with subcommands chosen by argument count
 * and then by the first argument. "reload" re-reads the three config files, "hand" dumps the held
 * item's properties to chat and into the ItemsInHand file, and "get"/"give" look an id up among
 * the top-level keys of the Items file and hand the actual item building to Utils.GetItems. All
 * user-facing text except the help banner comes from keys in Config, so those keys must exist for
 * the messages to be sent.
 */
package main.customitem.Cmds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import main.customitem.File.Config;
import main.customitem.File.Items;
import main.customitem.File.ItemsInHand;
import main.customitem.Main;
import main.customitem.Utils.Utils;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Command implements CommandExecutor, TabCompleter {
	@Override
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
	    // With no arguments the help banner is shown; the label is echoed so the help matches
	    // whatever alias was typed.
	    if(args.length == 0) {
	    	sender.sendMessage(Utils.color("&6&m-------------------------------------&r\n"
	    			+ "&a /"+label+" get <Id> <Amount> &7> &fGet Item\n"
	    			+ "&a /"+label+" give <Player> <Id> <Amount> &7> &fGive Items\n"
	    			+ "&a /"+label+" reload &7> &fReload files\n"
	    			+ "&a /"+label+" hand &7> &fCheck items in hand\n"
	    			+ "&6&m-------------------------------------&r"));
		    
	    	return true;
	    }
	    
	    // A single argument other than "reload" or "hand" matches neither branch and falls through
	    // to the final return with no message.
	    if(args.length == 1) {
			if(args[0].equalsIgnoreCase("reload")) {
				// All three files are reloaded before the confirmation is read, so the message
				// text itself comes from the freshly loaded Config.
				Config.reload();
				Items.reloadConfig();
				ItemsInHand.reloadConfig();
				
				sender.sendMessage(Utils.color(Config.get().getString("cmd_reload")));
			    return true;
			}
			else if(args[0].equalsIgnoreCase("hand")) {
				if(!(sender instanceof Player)) {
					sender.sendMessage(Utils.color(Config.get().getString("cmd_onlyplayer")));
				    return true;
				}
				Player p = (Player) sender;
				
				// An empty hand is detected by an amount of 0 rather than by a null stack.
				if(p.getItemInHand().getAmount() == 0) {
					sender.sendMessage(Utils.color(Config.get().getString("cmd_noiteminhand")));
				    return true;
				}
				
				ItemStack heldItem = p.getItemInHand();
				// A fresh random UUID is the section key for each dump, so repeated "hand" calls
				// add new sections instead of overwriting earlier ones.
				UUID uuid = UUID.randomUUID();
				p.sendMessage(Utils.color("&7&m&l======&r &a&lStart &7&m&l======\n"
						+ "&3ID &r: "
						+ heldItem.getType()));
				
				ItemsInHand.getConfig().set(uuid+".Id", String.valueOf(heldItem.getType()));
				
				// Durability and the following properties are only written when present or
				// non-default, so a plain item stores just its Id.
				if(heldItem.getDurability() != 0) {
					p.sendMessage(Utils.color("&3Durability &r: "+ heldItem.getDurability()));
					ItemsInHand.getConfig().set(uuid+".Durability", heldItem.getDurability());	
				}
				
				if(heldItem.getItemMeta().hasCustomModelData()) {
					p.sendMessage(Utils.color("&3Model &r: "+ heldItem.getItemMeta().getCustomModelData()));
					ItemsInHand.getConfig().set(uuid+".CustomModelData", heldItem.getItemMeta().getCustomModelData());	
				}
				
				if(heldItem.getItemMeta().hasDisplayName()) {
					p.sendMessage(Utils.color("&3Display &r: "+ heldItem.getItemMeta().getDisplayName()));
					ItemsInHand.getConfig().set(uuid+".Display", heldItem.getItemMeta().getDisplayName());	
				}
				
				if(heldItem.getItemMeta().hasLore()) {
					p.sendMessage(Utils.color("&3Lore &r: "));
					for (int i = 1; i <= heldItem.getItemMeta().getLore().size(); i++) {
	        		    String loreline = heldItem.getItemMeta().getLore().get(i-1);
	        		    p.sendMessage(Utils.color(" - " + loreline));
	        		}
					List<String> lore = heldItem.getItemMeta().getLore();
					ItemsInHand.getConfig().set(uuid+".Lore", Collections.unmodifiableList(lore));	
				}
				
				if(heldItem.getItemMeta().isUnbreakable()) {
					p.sendMessage(Utils.color("&3Unbreakable &r: "+ heldItem.getItemMeta().isUnbreakable()));
					ItemsInHand.getConfig().set(uuid+".Unbreakable", heldItem.getItemMeta().isUnbreakable());
				}
				
				if(heldItem.getEnchantments().size() != 0) {
					p.sendMessage(Utils.color("&3Enchantment &r: "));
					// The enchantment map's string form has the word "Enchantment" removed and is
					// split on ':'; piece 0 is the text before the first colon, which is why the
					// loop below starts at index 1.
					String[] enchants = String.valueOf(heldItem.getEnchantments()).replace("Enchantment", "").split(":");
					
					
		        	for (int i = 1; i <= heldItem.getEnchantments().size(); i++) {
		        		// The name keeps only uppercase letters and underscores, dropping an
		        		// underscore that precedes a lowercase letter; the level keeps only
		        		// digits, so a piece holding "ABC_DEF]=2" becomes "ABC_DEF:2".
		        		String enchantname = enchants[i].replaceAll("[^A-Z_]|_(?=[a-z])", "");
		        		String enchantlvl = enchants[i].replaceAll("[^0-9]", "");
		        		String enchant = enchantname +":"+ enchantlvl;
		        		
		        		p.sendMessage(Utils.color(" - " + enchant));
		        		// Each enchantment is stored under a numbered key starting at 1, matching
		        		// the loop counter.
		        		ItemsInHand.getConfig().set(uuid+".Enchantment."+i, enchant);
		        	}
				}
				
				if(heldItem.getItemMeta().getItemFlags().size() != 0) {
					p.sendMessage(Utils.color("&3ItemFlag &r: "));

		    	    
		        	// The flag set's string form is stripped to uppercase letters, underscores and
		        	// spaces and split on spaces, so "[A, B]" becomes "A B" and then the entries
		        	// "A" and "B".
		        	String[] flags = String.valueOf(heldItem.getItemMeta().getItemFlags()).replaceAll("[^A-Z _]", "").split(" ");
		        	for (int i = 1; i <= heldItem.getItemMeta().getItemFlags().size(); i++) {
		        		p.sendMessage(Utils.color(" - " + flags[i-1]));
		        		ItemsInHand.getConfig().set(uuid+".ItemFlag."+i, flags[i-1]);
		        	}
				}
				
				// Nothing set above is persisted until this save.
				ItemsInHand.saveConfig();
				p.sendMessage(Utils.color("&7&m&l======&r &a&lEnd &7&m&l======"));
			    return true;
			}
		}
	    
	    else if(args.length == 3) {
			if(args[0].equalsIgnoreCase("get")) {
				
				if(!(sender instanceof Player)) {
					sender.sendMessage(Utils.color(Config.get().getString("cmd_onlyplayer")));
				    return true;
				}
				Player player = (Player) sender;
				final ConfigurationSection items = Items.getConfig();
				
    			String amountStr = args[2];
    			// The default of 1 is always overwritten or abandoned, because a non-numeric
    			// amount returns early with the "notnumber" message.
    			int amount = 1;
    			
    			try {
    				amount = Integer.parseInt(amountStr);
    			} catch (NumberFormatException e) {
    			    sender.sendMessage(Utils.color(Config.get().getString("notnumber") + args[2]));
    			    return true;
    			}
				
				
	        	for (String key : items.getKeys(false)) {
	        		
		        	// Item ids are matched case-sensitively, unlike the subcommand name.
		        	if(args[1].equals(key)) {
		        		Utils.GetItems(key,amount,player);
					    // The confirmation shows the item's Display value in place of <id>, so
					    // each item entry needs a Display string.
					    sender.sendMessage(Utils.color(Config.get().getString("cmd_gotitem").replace("<id>", Items.getConfig().getString(key + ".Display"))));
					    return true;
		        	}
		        	
	        	}
	        	
			    sender.sendMessage(Utils.color(Config.get().getString("noitemfound") + args[1]));
			    return true;
			}
		}
	    
	    else if(args.length == 4) {
	    	
			if(args[0].equalsIgnoreCase("give")) {
				Player target = null;
				
				// Player names are compared ignoring case; the loop does not stop at a match, so
				// the last matching online player is used.
				for (Player po : Main.get().getServer().getOnlinePlayers()) {
	        		if(args[1].equalsIgnoreCase(po.getName())) {
	        			target = po;
	        		}
				}
	        		
				// The target is checked before the amount, so an unknown player is reported even
				// when the amount is also invalid.
				if(target == null) {
				    sender.sendMessage(Utils.color(Config.get().getString("noplayerfound") + args[1]));
				    return true;
				}
				
				
    			String amountStr = args[3];
    			int amount = 1;
    			
    			try {
    				amount = Integer.parseInt(amountStr);
    			} catch (NumberFormatException e) {
    			    sender.sendMessage(Utils.color(Config.get().getString("notnumber") + args[3]));
    			    return true;
    			}
				
				
				final ConfigurationSection items = Items.getConfig();
	        	for (String key : items.getKeys(false)) {
		        	if(args[2].equals(key)) {
		        		Utils.GetItems(key, amount, target);
		        		
					    // The sender's message fills <i>, <p> and <a>, while the recipient's
					    // message fills only <id> and <a>.
					    sender.sendMessage(Utils.color(Config.get().getString("give_items").replace("<i>", Items.getConfig().getString(key + ".Display")).replace("<p>", target.getName()).replace("<a>", String.valueOf(amount))));
					    target.sendMessage(Utils.color(Config.get().getString("player_gotitems").replace("<id>", Items.getConfig().getString(key + ".Display")).replace("<a>", String.valueOf(amount))));
					    return true;
		        	}
	        	}
			    sender.sendMessage(Utils.color(Config.get().getString("noitemfound") + args[2]));
			}
	    }
	    else {
		    // Any argument count other than 0, 1, 3 or 4 gets the generic wrong-usage message.
		    sender.sendMessage(Utils.color(Config.get().getString("cmd_wrong")));
		    
		    return true;
	    }
	    
		return true;
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, org.bukkit.command.Command command, String alias, String[] args) {
		if(args.length == 1) {
		    ArrayList<String> strs = new ArrayList<String>();
		    // Subcommand suggestions are filtered by a case-insensitive prefix of what has been
		    // typed and returned sorted.
		    String[] list = { "get", "give" , "reload" , "hand" };
		    
		    if (!args[0].equalsIgnoreCase("")) {
		        for (String tab : list) {
		            if (tab.startsWith(args[0].toLowerCase())) {
		                strs.add(tab);
		            }
		        }
		    } else {
		        for (String tab : list) {
		            strs.add(tab);
		        }
		    }
		    Collections.sort(strs);
		    return strs;
		}
		
	    // Any later argument position is completed according to the first argument.
	    if (args[0].equalsIgnoreCase("get")) {
	        ArrayList<String> strs = new ArrayList<String>();
	        if (args.length == 2) {
	        	// Item id suggestions for the second argument come from Utils.getItemList, which
	        	// receives the partial text.
	        	return Utils.getItemList(args[1]);
	        }
	        if (args.length == 3) {
			    // Amount suggestions are the fixed values 1 to 8, filtered by prefix; any other
			    // positional count under "get" returns an empty list.
			    String[] list = { "1", "2" , "3" , "4" , "5" , "6" , "7" , "8" };

	            if (!args[2].equalsIgnoreCase("")) {
	                for (String s : list) {
	                    if (s.startsWith(args[2].toLowerCase())) {
	                        strs.add(s);
	                    }
	                }
	            } else {
	                for (String s : list) {
	                    strs.add(s);
	                }
	            }
	        }
	        Collections.sort(strs);
	        

	        return strs;
	    }
	    
	    if (args[0].equalsIgnoreCase("give")) {
	        ArrayList<String> strs = new ArrayList<String>();
	        if (args.length == 2) {
	        	// For "give" the positions are player, item id, then amount, each completed by a
	        	// different source.
	        	return Utils.PlayersOnline(args[1]);
	        }
	        if (args.length == 3) {
	    	    return Utils.getItemList(args[2]);
	        }
	        if (args.length == 4) {
			    String[] list = { "1", "2" , "3" , "4" , "5" , "6" , "7" , "8" };

	            if (!args[3].equalsIgnoreCase("")) {
	                for (String s : list) {
	                    if (s.startsWith(args[3].toLowerCase())) {
	                        strs.add(s);
	                    }
	                }
	            } else {
	                for (String s : list) {
	                    strs.add(s);
	                }
	            }
	        }
	        
	        Collections.sort(strs);
	        return strs;
	    }
	    
	    // Returning null lets Bukkit fall back to its default completion of online player names.
	    return null;
	}

}
