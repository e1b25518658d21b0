/*
 * Plugin entry point that exposes itself through a static accessor, prepares the plugin's config
 * files, registers the join listener and the "ci" command, and starts an update check. The
 * accessor is set at the start of enabling and cleared on disable, so other classes calling
 * Main.get() only get a live instance while the plugin is enabled.
 */
package main.customitem;

import main.customitem.Cmds.Command;
import main.customitem.File.Config;
import main.customitem.File.Items;
import main.customitem.File.ItemsInHand;
import main.customitem.Utils.UpdateChecker;
import main.customitem.Utils.Utils;

import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
	private static Main MainClass;

	public static Main get() {
        return MainClass;
    }	
	
	/**
	 * Stays null unless the update check reports a version differing from the running one; read by
	 * the join listener.
	 */
	public String newVersion = null;
	
	public void onEnable() {
	    MainClass = this;
	    
	    this.getConfig().options().copyDefaults(true);
        this.saveConfig();
	        
        Config.setup();
        Config.get().options().copyDefaults(true);
        Config.save();
        
        Items.getConfig().options().copyDefaults(true);
        Items.saveConfig();
        
        // Unlike the other files, defaults are not copied into ItemsInHand before saving.
        ItemsInHand.getConfig().options().copyDefaults(false);
        ItemsInHand.saveConfig();
		
    	getServer().getPluginManager().registerEvents(new onJoin(), this);
    	getCommand("ci").setExecutor(new Command());
    	
		// The callback compares versions ignoring case, logs the result, and records the remote
		// version only when it differs.
		new UpdateChecker(this, 71541).getVersion(version -> {
            if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
            	getLogger().info(Utils.color("&fYou are using the latest version [" + this.getDescription().getVersion() + "]"));
            } else {
                getLogger().info(Utils.color("&cNew version : " + version));
                getLogger().info(Utils.color("&cUsing version : " + this.getDescription().getVersion()));
                this.newVersion = version;
            }
        });
	}
	
	public void onDisable() {
		MainClass = null;	
	}
}
