/*
 * Sets the plugin up when the server enables it. It hands the betterblood command to a
 * bloodCommand and registers defaults: a worlds list, a Material number and a true flag for each
 * mob key. It then registers the damage listener and writes any missing defaults into the saved
 * config file.
 */
package Blood;

import org.bukkit.plugin.java.JavaPlugin;

public class BetterBlood extends JavaPlugin {

	@Override
	public void onEnable() {
        getCommand("betterblood").setExecutor(new bloodCommand(this));
        // The listener plays effects only in worlds whose exact names appear in this list.
        getConfig().addDefault("worlds", new String[]{"world", "world_nether", "world_the_end"});
        // This number is passed unchanged as the data value of the STEP_SOUND effect that the
        // listener plays.
        getConfig().addDefault("Material", 55);
        // These keys must match the strings the listener reads and the names the command accepts,
        // letter for letter.
        getConfig().addDefault("Player", true);
        getConfig().addDefault("Pig", true);
        getConfig().addDefault("Zombie", true);
        getConfig().addDefault("Skeleton", true);
        getConfig().addDefault("Spider", true);
        getConfig().addDefault("Giant", true);
        getConfig().addDefault("Slime", true);
        getConfig().addDefault("Ghast", true);
        getConfig().addDefault("Enderman", true);
        getConfig().addDefault("Silverfish", true);
        getConfig().addDefault("Blaze", true);
        getConfig().addDefault("Ender_Dragon", true);
        getConfig().addDefault("Sheep", true);
        getConfig().addDefault("Cow", true);
        getConfig().addDefault("Chicken", true);
        getConfig().addDefault("Squid", true);
        getConfig().addDefault("Wolf", true);
        getConfig().addDefault("Mushroom_Cow", true);
        getConfig().addDefault("Snowman", true);
        getConfig().addDefault("Villager", true);
        getConfig().addDefault("Skeleton", true);
        getConfig().addDefault("Pig_Zombie", true);
        getConfig().addDefault("Magma_Cube", true);
        getConfig().addDefault("Cave_Spider", true);
        getConfig().addDefault("Horse", true);
        getConfig().addDefault("Bat", true);
        getConfig().addDefault("Creeper", true);
        getConfig().addDefault("Wither", true);
               
        getServer().getPluginManager().registerEvents(new HitEventListener(this), this);
        System.out.println("[BetterBlood]Successfully enabled!");
        // The listener and the command both reload the config from the file, which drops values
        // held only in memory, so the defaults must be copied and saved here for the keys to exist
        // on disk.
        getConfig().options().copyDefaults(true);
        this.saveConfig();
	}
	 
	@Override
	public void onDisable() {
		System.out.println("[BetterBlood]Successfully disabled!");
	}

	}
