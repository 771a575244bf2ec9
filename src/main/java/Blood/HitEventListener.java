/*
 * Plays a block-break effect at a living entity whenever it takes damage, if its world and mob
 * type are enabled. Each event re-reads the config file, so a flag or Material number changed by
 * the command or edited by hand applies from the next hit without a restart. The entity's world
 * name is matched against the worlds list, and then every type test runs for that entity. The
 * effect uses STEP_SOUND with the configured number as its data, played at the entity's location.
 */
package Blood;

import org.bukkit.Effect;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

	public class HitEventListener implements Listener {
		/**
		 * Only used to reach the plugin's config; it is set once by the constructor.
		 */
		private BetterBlood plugin; 

		public HitEventListener(BetterBlood plugin) {
		this.plugin = plugin;
		 }
	 
		@EventHandler
	    public void onEntityDamage(EntityDamageEvent event){
			// This reads the file again on every damage event, so the values below always reflect
			// its current contents rather than an in-memory copy.
			plugin.reloadConfig();

	        // Each flag is read before the living-entity check, so the reads happen even for
	        // events that are then ignored; getBoolean returns a primitive, so these boxed values
	        // are never null when unboxed in the tests.
	        Boolean Pig1 = plugin.getConfig().getBoolean("Pig");
	        Boolean Zombie1 = plugin.getConfig().getBoolean("Zombie");
	        Boolean Skeleton1 = plugin.getConfig().getBoolean("Skeleton");
	        Boolean Spider1 = plugin.getConfig().getBoolean("Spider");
	        Boolean Giant1 = plugin.getConfig().getBoolean("Giant");
	        Boolean Slime1 = plugin.getConfig().getBoolean("Slime");
	        Boolean Ghast1 = plugin.getConfig().getBoolean("Ghast");
	        Boolean Enderman1 = plugin.getConfig().getBoolean("Enderman");
	        Boolean Silverfish1 = plugin.getConfig().getBoolean("Silverfish");
	        Boolean Blaze1 = plugin.getConfig().getBoolean("Blaze");
	        Boolean EnderDragon1 = plugin.getConfig().getBoolean("Ender_Dragon");
	        Boolean Sheep1 = plugin.getConfig().getBoolean("Sheep");
	        Boolean Cow1 = plugin.getConfig().getBoolean("Cow");
	        Boolean Chicken1 = plugin.getConfig().getBoolean("Chicken");
	        Boolean Squid1 = plugin.getConfig().getBoolean("Squid");
	        Boolean Wolf1 = plugin.getConfig().getBoolean("Wolf");
	        Boolean Mushroom_Cow = plugin.getConfig().getBoolean("Mushroom_Cow");
	        Boolean Snowman1 = plugin.getConfig().getBoolean("Snowman");
	        Boolean Villager1 = plugin.getConfig().getBoolean("Villager");
	        Boolean Pig_Zombie = plugin.getConfig().getBoolean("Pig_Zombie");
	        Boolean Magma_Cube = plugin.getConfig().getBoolean("Magma_Cube");
	        Boolean Cave_Spider = plugin.getConfig().getBoolean("Cave_Spider");
	        Boolean Creeper1 = plugin.getConfig().getBoolean("Creeper");
	        Boolean Player1 = plugin.getConfig().getBoolean("Player");
	        Boolean Horse1 = plugin.getConfig().getBoolean("Horse");
	        Boolean Bat1 = plugin.getConfig().getBoolean("Bat");
	        Boolean Wither1 = plugin.getConfig().getBoolean("Wither");
	        
	        // The effect's data value is whatever integer the config holds, with no range check
	        // here; the command stores the parsed number as given.
	        int Material = plugin.getConfig().getInt("Material");
	        
	        // damage events also fire for non-living entities such as dropped items
	        if (!(event.getEntity() instanceof LivingEntity)) {
	        	return;
	        }
	    	// The cast holds because non-living entities returned above.
	    	LivingEntity hitted = (LivingEntity)event.getEntity();
	        
	        // Names are compared with equals, so case must match exactly; an empty or missing list
	        // means no effect ever plays.
	        for(String worldname : plugin.getConfig().getStringList("worlds")){
	     	   if (hitted.getWorld().getName().equals(worldname)) {
	                // These are independent ifs, and several Bukkit types extend others:
	                // CaveSpider is a Spider, MagmaCube a Slime, PigZombie a Zombie, MushroomCow a
	                // Cow. The parent's if leaves its subtype out, so each flag governs its own mob
	                // alone. Mobs not tested here never trigger an effect.
	                if( event.getEntity() instanceof org.bukkit.entity.Skeleton && Skeleton1) {
			        	// The location's world is the same world whose name just matched, so the
			        	// effect shows where the entity stands.
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Player && Player1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                // Example: a PigZombie hit while Zombie is true and Pig_Zombie is false plays
	                // nothing, because this test fails on the exclusion and the PigZombie test
	                // fails on its flag.
	                if( event.getEntity() instanceof org.bukkit.entity.Zombie && !(event.getEntity() instanceof org.bukkit.entity.PigZombie) && Zombie1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Pig && Pig1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Creeper && Creeper1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                // A CaveSpider fails here even when Spider is true, and gets its effect only
	                // from the Cave_Spider test further down.
	                if( event.getEntity() instanceof org.bukkit.entity.Spider && !(event.getEntity() instanceof org.bukkit.entity.CaveSpider) && Spider1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Giant && Giant1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                // A MagmaCube is excluded here, so Slime being false does not stop a magma
	                // cube from showing the effect when Magma_Cube is true.
	                if( event.getEntity() instanceof org.bukkit.entity.Slime && !(event.getEntity() instanceof org.bukkit.entity.MagmaCube) && Slime1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Ghast && Ghast1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Enderman && Enderman1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Silverfish && Silverfish1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Blaze && Blaze1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.EnderDragon && EnderDragon1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                // This is the only test that can fire for a cave spider.
	                if( event.getEntity() instanceof org.bukkit.entity.CaveSpider && Cave_Spider) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.MagmaCube && Magma_Cube) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                // This pairs with the exclusion in the Zombie test, so a zombie pigman is
	                // decided by Pig_Zombie alone.
	                if( event.getEntity() instanceof org.bukkit.entity.PigZombie && Pig_Zombie) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Sheep && Sheep1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                // A MushroomCow is excluded here and handled by the Mushroom_Cow test below.
	                if( event.getEntity() instanceof org.bukkit.entity.Cow && !(event.getEntity() instanceof org.bukkit.entity.MushroomCow) && Cow1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Chicken && Chicken1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Squid && Squid1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Wolf && Wolf1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                // This is the only test that can fire for a mushroom cow.
	                if( event.getEntity() instanceof org.bukkit.entity.MushroomCow && Mushroom_Cow) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Snowman && Snowman1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Villager && Villager1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Bat && Bat1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
	                if( event.getEntity() instanceof org.bukkit.entity.Horse && Horse1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
		            // This is the last type test; an entity of any type not tested above passes
		            // through all of them without an effect.
		            if( event.getEntity() instanceof org.bukkit.entity.Wither && Wither1) {
			        	hitted.getLocation().getWorld().playEffect(hitted.getLocation(), Effect.STEP_SOUND , Material);
			        	}
		        	// Stopping at the first matching name means a world listed twice still gets
		        	// the effect only once per hit.
		        	break;
	            }
	        }

		}
	}
