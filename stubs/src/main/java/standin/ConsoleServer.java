// Stand-in for a Bukkit server: loads plugins/*.jar, then runs console lines until "stop".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {
    private final File folder;
    private final List<Plugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    public ConsoleServer(File folder) {
        this.folder = folder;
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File("."));
        new File("plugins").mkdirs();
        for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, ConsoleServer.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.handle(line);
        }
        server.stop();
    }

    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        Map<String, PluginCommand> own = new HashMap<>();
        for (Object name : ((Map<?, ?>) description.getOrDefault("commands", Map.of())).keySet()) {
            own.put((String) name, new PluginCommand());
        }
        commands.putAll(own);
        plugin.init(this, new File(folder, "plugins/" + description.get("name")), own);
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void handle(String line) {
        // Unlike Bukkit, the label is matched case-sensitively, so BetterBlood would be an unknown
        // command here.
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        try {
            if (words[0].equals("damage")) {
                damage(args[0], args.length > 1 ? args[1] : "world");
            } else if (commands.containsKey(words[0])) {
                commands.get(words[0]).execute(console, words[0], args);
            } else {
                System.out.println("Unknown command: " + words[0] + " (plug-in commands, damage <EntityType> [world], stop)");
            }
        } catch (Exception e) {
            System.out.println("Error: " + e);
        }
    }

    public void stop() {
        plugins.forEach(Plugin::onDisable);
    }

    private void damage(String type, String worldName) throws ClassNotFoundException {
        // Every damaged entity stands at 0,64,0 in a world made from the given name, unlike real
        // entities.
        Location location = new Location(new ConsoleWorld(worldName), 0, 64, 0);
        Class<?> entityType = Class.forName("org.bukkit.entity." + type);
        Object entity = Proxy.newProxyInstance(entityType.getClassLoader(), new Class<?>[] {entityType},
                (proxy, method, methodArgs) -> method.getName().equals("getWorld") ? location.getWorld() : location);
        callEvent(new EntityDamageEvent((Entity) entity));
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        handlers.forEach((method, listener) -> {
            // Handlers are picked by isInstance on their first parameter and called in
            // registration order; Bukkit orders them by EventPriority.
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    // A handler's exception is rethrown here and stops the event; Bukkit logs it
                    // and goes on to the other handlers.
                    throw new RuntimeException(e.getCause());
                }
            }
        });
    }

    private record ConsoleWorld(String name) implements World {
        @Override
        public String getName() {
            return name;
        }

        @Override
        public void playEffect(Location location, Effect effect, int data) {
            System.out.println(name + ": " + effect + " " + data + " at " + location.getX() + "," + location.getY() + "," + location.getZ());
        }
    }
}
