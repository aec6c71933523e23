// Stand-in for the Minecraft server: loads the plug-in as a server does, and turns typed lines into one player's actions.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {

	private final List<Listener> listeners = new ArrayList<>();
	private Map<String, Map<String, Object>> commands;
	private JavaPlugin plugin;

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	// Reads plugin.yml, creates its main class with the data folder <plugins>/<name>/ and enables it.
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader, File plugins) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(plugins, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	// "/LABEL args..." as a player types it.
	public void dispatchCommand(Player player, String line) {
		String[] words = line.substring(1).trim().split("\\s+");
		// The label is looked up case-sensitively and by name only. Bukkit lowercases the label,
		// also matches aliases, and tests the command's permission from plugin.yml before calling
		// onCommand.
		Map<String, Object> command = commands == null ? null : commands.get(words[0]);
		if (command == null) {
			player.sendMessage("Unknown command");
		} else if (!plugin.onCommand(player, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			player.sendMessage(String.valueOf(command.get("usage")).replace("<command>", words[0]));
		}
	}

	private void act(Player player, String line) throws Exception {
		String[] words = line.split("\\s+");
		String name = words.length > 1 ? words[1] : "";
		switch (words[0]) {
		case "give":
			player.getInventory().addItem(new ItemStack(Material.valueOf(name), 1));
			break;
		case "perm":
			player.permissions.add(name);
			break;
		case "touch":
			callEvent(new PlayerInteractAtEntityEvent(player, new Entity(EntityType.valueOf(name))));
			break;
		case "hit":
			callEvent(new EntityDamageByEntityEvent(player, new Entity(EntityType.valueOf(name))));
			break;
		case "click":
		case "use":
			Action action = words[0].equals("click") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
			callEvent(new PlayerInteractEvent(player, action, new Block(Material.valueOf(name))));
			break;
		default:
			if (!line.startsWith("/")) {
				throw new IllegalArgumentException();
			}
			dispatchCommand(player, line);
		}
	}

	// args[0]: the plug-in jar; its data folder lands beside it.
	public static void main(String[] args) throws Exception {
		File jar = new File(args[0]).getAbsoluteFile();
		StandInServer server = new StandInServer();
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, StandInServer.class.getClassLoader());
		JavaPlugin plugin = server.load(loader, jar.getParentFile());
		Player player = new Player();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.act(player, line.trim());
			} catch (IllegalArgumentException e) {
				System.out.println("Unknown: " + line);
			}
			StringBuilder slots = new StringBuilder("hand " + player.getItemInHand().getType());
			for (int i = 1; i < 36; i++) {
				if (player.getInventory().getItem(i) != null) {
					slots.append(", slot ").append(i).append(' ').append(player.getInventory().getItem(i).getType());
				}
			}
			System.out.println(slots);
		}
		plugin.onDisable();
	}
}
