// Stand-in for the Bukkit API.
package org.bukkit;

public interface World {
    String getName();

    void playEffect(Location location, Effect effect, int data);
}
