/*
 * Handles the betterblood command for senders holding the betterblood.* permission. With two
 * arguments it sets a mob's true/false flag or the Material number, then saves and reloads the
 * config file that the damage listener reads. A single reload argument re-reads the file, and any
 * other input prints a usage message. Every path returns true.
 */
package Blood;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class bloodCommand implements CommandExecutor {
             /**
              * Gives access to the shared config that is edited and saved here.
              */
             private BetterBlood plugin;
            
             public bloodCommand(BetterBlood plugin) {
                 this.plugin = plugin;
             }
            
             @Override
             public boolean onCommand(CommandSender cs, Command cmd, String alias, String[] args) {
            	// Senders without the permission receive no message, and the method still returns
            	// true.
            	if (cs.hasPermission("betterblood.*")){
            	 if (args.length==2){
            		// The accepted names are the mob keys given defaults at enable; Material is
            		// not among them, so it falls to its own branch below.
            		if(args[0].equalsIgnoreCase("Pig") || args[0].equalsIgnoreCase("Player") || args[0].equalsIgnoreCase("Zombie") || args[0].equalsIgnoreCase("Skeleton") || args[0].equalsIgnoreCase("Spider") || args[0].equalsIgnoreCase("Giant") || args[0].equalsIgnoreCase("Slime") || args[0].equalsIgnoreCase("Ghast") || args[0].equalsIgnoreCase("Enderman") || args[0].equalsIgnoreCase("Silverfish") || args[0].equalsIgnoreCase("Blaze") || args[0].equalsIgnoreCase("Ender_Dragon") || args[0].equalsIgnoreCase("Sheep") || args[0].equalsIgnoreCase("Cow") || args[0].equalsIgnoreCase("Chicken") || args[0].equalsIgnoreCase("Squid") || args[0].equalsIgnoreCase("Wolf") || args[0].equalsIgnoreCase("Mushroom_Cow") || args[0].equalsIgnoreCase("Snowman") || args[0].equalsIgnoreCase("Villager") || args[0].equalsIgnoreCase("Pig_Zombie") || args[0].equalsIgnoreCase("Magma_Cube") || args[0].equalsIgnoreCase("Cave_Spider") || args[0].equalsIgnoreCase("Creeper") || args[0].equalsIgnoreCase("Bat") || args[0].equalsIgnoreCase("Horse") || args[0].equalsIgnoreCase("Wither")){
                     	// The flag goes under the config's own key, whatever the case typed.
                     	for (String key : plugin.getConfig().getKeys(false)) if (key.equalsIgnoreCase(args[0])) args[0] = key;
                     	// Only true or false is accepted, in any case; a value such as yes leaves
                     	// the config unchanged and is answered below.
                     	if (args[1].equalsIgnoreCase("false")){
                     		plugin.getConfig().set(args[0], false);
                     		// Saving writes the change to disk, which matters because the listener
                     		// reloads from the file and would otherwise not see it.
                     		plugin.saveConfig();
                     		plugin.reloadConfig();
                     	}
                     	else if (args[1].equalsIgnoreCase("true")) {
                     		plugin.getConfig().set(args[0], true);
                     		plugin.saveConfig();
                     		plugin.reloadConfig();
                     		cs.sendMessage("§4[BetterBlood ]§6" + args[0] + " was changed to true");
                            } 
                     	else {
                         cs.sendMessage("§4[BetterBlood] §6" + args[1]+ " is an invalid boolean");
                         }
                    }
                    else if (args[0].equalsIgnoreCase("Material")){
                    	   // A non-numeric value is answered before anything is set, so the config stays unchanged.
                    	   try {
	                       // Example: 35 is stored as the integer 35, and -1 also parses and is
	                       // stored, since no range is checked.
	                       plugin.getConfig().set("Material", Integer.parseInt(args[1]));
	                       plugin.saveConfig();
	                       plugin.reloadConfig();
	                       cs.sendMessage("§4[BetterBlood] §6The material was changed to " + args[1]); 
                    	   } catch (NumberFormatException e) {
                    	       cs.sendMessage("§4[BetterBlood] §6" + args[1] + " is an invalid number");
                    	   }
    	               }
            			else {
            				// Any other first argument with exactly two arguments lands here, so
            				// "reload x" is answered as not a mob rather than reloading.
            				cs.sendMessage("§4[BetterBlood] §6" + args[0] + " is not a mob!");
            			}
            		}	
            			else if (args.length > 0 && args[0].equalsIgnoreCase("reload")){
            				plugin.reloadConfig();
            				cs.sendMessage("§4[BetterBlood]§6BetterBlood reloaded!");
            			}
            			else{
            				// This covers no arguments at all and any first word other than reload
            				// when the count is not two.
            				cs.sendMessage("§4[BetterBlood] §6Wrong arguments!");
            				cs.sendMessage("§4[BetterBlood] §6Visit dev.bukkit.org/bukkit-plugins/betterblood/ for more information");
            			}
            		}
            		// Because true is always returned, Bukkit never prints the command's own usage
            		// text, and this method's messages are the only feedback.
            		return true;
            	}
            }
