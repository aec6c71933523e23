/*
 * Runs the plug-in on StandInServer with one player and judges each behaviour by the material left
 * in the hand, inventory slot 0. Each test first calls enable, which can write an admin config.yml
 * and fills the inventory before loading, so onEnable sees both. The touch, hit and click helpers
 * each fire one event and then read the hand, and every command reply lands in player.messages.
 */
package ch.belmenia.ATS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.bukkit.Material.*;
import static org.bukkit.entity.EntityType.*;
import static org.bukkit.event.block.Action.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class ATSTest {

	/**
	 * JUnit makes a new empty folder for each test, so no test sees another test's config.yml.
	 */
	@TempDir
	File plugins;
	final StandInServer server = new StandInServer();
	final Player player = new Player();

	// Loads the plug-in as the server does, over a config.yml that an admin wrote, if any.
	JavaPlugin enable(String config, Material... items) throws Exception {
		// With null no file is written, and the plug-in falls back to its bundled config.yml.
		// mkdirs comes first because Files.write does not create folders.
		if (config != null) {
			new File(plugins, "ATS").mkdirs();
			Files.write(configFile().toPath(), config.getBytes("UTF-8"));
		}
		give(items);
		return server.load(getClass().getClassLoader(), plugins);
	}

	void give(Material... items) {
		for (Material item : items) {
			player.getInventory().addItem(new ItemStack(item, 1));
		}
	}

	String config(boolean enable, boolean allPlayer) {
		return "Enable: " + enable + "\nAllPlayer: " + allPlayer + "\nmob:\n  ZOMBIE: SWORD\nblock:\n  STONE: PICKAXE\n";
	}

	File configFile() {
		return new File(plugins, "ATS/config.yml");
	}

	String saved() throws Exception {
		return new String(Files.readAllBytes(configFile().toPath()), "UTF-8");
	}

	/**
	 * Touch is a right-click on the mob. The handlers run synchronously, so the hand can be read
	 * straight after.
	 */
	Material touch(EntityType mob) throws Exception {
		server.callEvent(new PlayerInteractAtEntityEvent(player, new Entity(mob)));
		return player.getItemInHand().getType();
	}

	Material hit(EntityType mob) throws Exception {
		server.callEvent(new EntityDamageByEntityEvent(player, new Entity(mob)));
		return player.getItemInHand().getType();
	}

	Material click(Action action, Material block) throws Exception {
		server.callEvent(new PlayerInteractEvent(player, action, new Block(block)));
		return player.getItemInHand().getType();
	}

	@Test
	void enableWritesTheBundledConfigAndDisableKeepsAnEditedOne() throws Exception {
		JavaPlugin plugin = enable(null);
		assertTrue(saved().contains("LOG: AXE"));
		// The file is overwritten after enable and is still unchanged after onDisable, which
		// checks that disabling does not write the loaded config back.
		Files.write(configFile().toPath(), "Enable: false\n".getBytes("UTF-8"));
		plugin.onDisable();
		assertEquals("Enable: false\n", saved());
	}

	@Test
	void addSetsAShortcutOnceAndOnlyWithPermission() throws Exception {
		enable(null, DIRT, STONE_AXE);
		server.dispatchCommand(player, "/add mob SKELETON AXE");
		// Without ATS.set this /add is refused silently: the message list below holds only the
		// three later replies.
		assertEquals(DIRT, touch(SKELETON));
		player.permissions.add("ATS.set");
		server.dispatchCommand(player, "/add mob SKELETON AXE");
		server.dispatchCommand(player, "/add mob SKELETON SWORD");
		// Missing arguments make onCommand return false, so the server sends the usage line.
		server.dispatchCommand(player, "/add mob");
		assertEquals(Arrays.asList("Shortcut for SKELETON to AXE add !", "Shortcut already set",
				"/add <mob|block> <TYPE> <fragment>"), player.messages);
		assertEquals(STONE_AXE, touch(SKELETON));
		assertTrue(saved().contains("SKELETON: AXE"));
	}

	@Test
	void touchSwapsTheToolInAndLeavesAMatchingHand() throws Exception {
		enable(null, STONE, WOOD_SWORD);
		// The sword and STONE trade places: the sword moves to slot 0 and STONE to slot 1.
		assertEquals(WOOD_SWORD, touch(ZOMBIE));
		assertEquals(STONE, player.getInventory().getItem(1).getType());
		give(IRON_SWORD);
		// A sword already in hand is kept, even though IRON_SWORD now also matches.
		assertEquals(WOOD_SWORD, touch(ZOMBIE));
	}

	@Test
	void hitSwapsTheToolIn() throws Exception {
		enable(null, STONE, IRON_SWORD);
		assertEquals(IRON_SWORD, hit(ZOMBIE));
	}

	@Test
	void leftClickOnALogTakesAnAxeNeverAPickaxeAndRightClickDoesNothing() throws Exception {
		// Slots 0 to 4 hold DIRT, DIRT, WOOD_PICKAXE, WOOD_PICKAXE and STONE_AXE.
		enable(null, DIRT, DIRT, WOOD_PICKAXE, WOOD_PICKAXE, STONE_AXE);
		assertEquals(DIRT, click(RIGHT_CLICK_BLOCK, LOG));
		// The axe is chosen for LOG even though two pickaxes sit before it.
		assertEquals(STONE_AXE, click(LEFT_CLICK_BLOCK, LOG));
		assertEquals(WOOD_PICKAXE, click(LEFT_CLICK_BLOCK, STONE));
		// A swap moves one stack and keeps its identical stacks.
		assertEquals(2, player.getInventory().all(DIRT).size());
		assertEquals(2, player.getInventory().all(WOOD_PICKAXE).size());
	}

	@Test
	void withoutAllPlayerOnlyATSSwitchSwaps() throws Exception {
		// With AllPlayer off, the player starts without ATS.switch. Across all six events the test
		// expects exactly three perms messages.
		enable(config(true, false), DIRT, IRON_SWORD, WOOD_PICKAXE);
		assertEquals(DIRT, touch(ZOMBIE));
		assertEquals(DIRT, hit(ZOMBIE));
		assertEquals(DIRT, click(RIGHT_CLICK_BLOCK, STONE));
		player.permissions.add("ATS.switch");
		assertEquals(IRON_SWORD, touch(ZOMBIE));
		// Here a right click on STONE does swap, unlike the right click on LOG with the bundled
		// config.
		assertEquals(WOOD_PICKAXE, click(RIGHT_CLICK_BLOCK, STONE));
		assertEquals(IRON_SWORD, hit(ZOMBIE));
		assertEquals(Arrays.asList("perms", "perms", "perms"), player.messages);
	}

	@Test
	void enableFalseSwapsNothing() throws Exception {
		enable(config(false, true), DIRT, IRON_SWORD, WOOD_PICKAXE);
		assertEquals(DIRT, touch(ZOMBIE));
		assertEquals(DIRT, hit(ZOMBIE));
		assertEquals(DIRT, click(LEFT_CLICK_BLOCK, STONE));
	}
}
