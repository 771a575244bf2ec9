/*
 * Loads the BetterBlood plugin into a ConsoleServer rooted at a fresh temporary folder and
 * captures System.out, so console replies and played effects are compared as text. start enables
 * the plugin, run feeds console lines after clearing the capture, and config rereads config.yml
 * from disk so assertions see what the plugin saved.
 */
package Blood;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;
import standin.ConsoleServer;

public class BetterBloodTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Restored in tearDown so later tests and the runner print to the real console again.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private ConsoleServer server;
    private File config;
    private PluginCommand command;

    @Before
    public void setUp() {
        System.setOut(new PrintStream(console, true));
        server = new ConsoleServer(folder.getRoot());
        config = new File(folder.getRoot(), "plugins/BetterBlood/config.yml");
    }

    @After
    public void tearDown() {
        System.setOut(stdout);
    }

    private void start() throws Exception {
        // load reads plugin.yml through the test class loader and calls onEnable before returning,
        // so the enable message is already captured when start ends.
        command = server.load(getClass().getClassLoader()).getCommand("betterblood");
    }

    private String run(String... lines) {
        console.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return console.toString();
    }

    private Map<String, Object> config() throws Exception {
        return new Yaml().load(Files.readString(config.toPath()));
    }

    @Test
    public void enableWritesEveryKeyKeepingThoseInTheFileAndDisablePrints() throws Exception {
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), "Pig: false\n");
        start();
        assertEquals("[BetterBlood]Successfully enabled!\n", console.toString());
        Map<String, Object> values = config();
        assertEquals(List.of("world", "world_nether", "world_the_end"), values.get("worlds"));
        assertEquals(55, values.get("Material"));
        assertEquals(false, values.get("Pig"));
        // The 29 keys are worlds, Material and 27 flags; with Pig kept false from the file, 26
        // flags are true.
        assertEquals(29, values.size());
        assertEquals(26, Collections.frequency(values.values(), true));
        console.reset();
        server.stop();
        assertEquals("[BetterBlood]Successfully disabled!\n", console.toString());
    }

    @Test
    public void mobCommandSetsTheFlagWhateverTheCaseTyped() throws Exception {
        start();
        // A lowercase name prints nothing yet still saves Pig false; on the next line handle
        // strips the leading slash, and PIG in capitals gets a reply.
        assertEquals("", run("betterblood pig false"));
        assertEquals(false, config().get("Pig"));
        assertEquals("§4[BetterBlood ]§6Pig was changed to true\n", run("/betterblood PIG true"));
        assertEquals(true, config().get("Pig"));
        assertEquals(29, config().size());
        String before = Files.readString(config.toPath());
        assertEquals("§4[BetterBlood] §6maybe is an invalid boolean\n§4[BetterBlood] §6Dog is not a mob!\n",
                run("betterblood Pig maybe", "betterblood Dog false"));
        StringBuilder replies = new StringBuilder();
        // Calls the command directly with a sender that lacks every permission; no reply and an
        // unchanged file show the plugin's own executor refuses it.
        command.execute(new CommandSender() {
            public void sendMessage(String message) {
                replies.append(message);
            }

            public boolean hasPermission(String name) {
                return false;
            }
        }, "betterblood", new String[] {"Pig", "false"});
        assertEquals("", replies.toString());
        assertEquals(before, Files.readString(config.toPath()));
    }

    @Test
    public void materialCommandSetsTheEffectData() throws Exception {
        start();
        // The damage right after uses 152 with no reload, and with no world given handle passes
        // world.
        assertEquals("§4[BetterBlood] §6The material was changed to 152\nworld: STEP_SOUND 152 at 0.0,64.0,0.0\n",
                run("betterblood Material 152", "damage Pig"));
        assertEquals("§4[BetterBlood] §6abc is an invalid number\n", run("betterblood Material abc"));
        assertEquals(152, config().get("Material"));
    }

    @Test
    public void reloadTakesInTheFileAndNoArgumentsAnswersUsage() throws Exception {
        start();
        // The leading newline keeps the match to a whole Cow key, not one that merely ends in Cow.
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("\nCow: true", "\nCow: false"));
        assertEquals("§4[BetterBlood]§6BetterBlood reloaded!\n", run("betterblood reload"));
        // This save rewrites the whole file from memory, so Cow stays false only if reload took in
        // the edit.
        run("betterblood Pig false");
        assertEquals(false, config().get("Cow"));
        assertEquals("§4[BetterBlood] §6Wrong arguments!\n"
                + "§4[BetterBlood] §6Visit dev.bukkit.org/bukkit-plugins/betterblood/ for more information\n", run("betterblood"));
    }

    @Test
    public void damagePlaysOneEffectForAnEnabledLivingMobInAListedWorld() throws Exception {
        start();
        assertEquals("world_nether: STEP_SOUND 55 at 0.0,64.0,0.0\n", run("damage Pig world_nether"));
        // creative is not a listed world, a plain Entity proxy is no LivingEntity, and a disabled
        // Pig plays nothing.
        assertEquals("", run("damage Pig creative", "damage Entity", "betterblood Pig false", "damage Pig"));
        // The proxy is also a Spider, so silence here shows the Cave_Spider flag decides for
        // CaveSpider.
        assertEquals("", run("betterblood Cave_Spider false", "damage CaveSpider"));
        run("betterblood Cave_Spider true");
        assertEquals("world: STEP_SOUND 55 at 0.0,64.0,0.0\n", run("damage CaveSpider"));
    }
}
