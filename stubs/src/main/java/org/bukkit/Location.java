// Stand-in for the Bukkit API: positions are not tracked.
package org.bukkit;

public class Location {
}
