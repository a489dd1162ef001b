/*
 * Every test starts a new server in a temporary folder, with stone ground and player p at x 0
 * holding both permissions, and enables the plug-in itself, so files can be written first. Helpers
 * fire events straight at the plug-in manager, as a server would for a click or command, and
 * assertions read blocks, entities, inventories, messages and the saved YAML files.
 */
package me.seltatec.Backpacks;

import static me.seltatec.Backpacks.Example.*;
import static org.bukkit.ChatColor.*;
import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// Each feature of the plug-in, run on the stand-in server through commands, events, the world and the files
class BackpacksTest {
	/**
	 * JUnit gives each test a new empty folder, so saved files never carry over.
	 */
	@TempDir
	File folder;
	World world;
	Player p;
	Block ground, placed;

	@BeforeEach
	void start() {
		// Clears the static worlds and recipes and makes a new plugin manager for each test.
		world = startServer(folder);
		p = player(world, 0, "backpacks.cancraft", "backpacks.cansteal");
		// Stone from startServer; placed is the air block above it at y 64, where a placed
		// backpack goes.
		ground = world.getBlockAt(0, 63, 0);
		placed = ground.getRelative(BlockFace.UP);
	}

	static void event(Event e) {
		Bukkit.getPluginManager().callEvent(e);
	}

	static String id(ItemStack backpack) {
		return backpack.getItemMeta().getLore().get(1);
	}

	File file(String name) {
		return new File(folder, "plugins/Backpacks/" + name);
	}

	void write(String name, String text) throws Exception {
		// An empty name gives the data folder itself, which must exist before the first enable.
		file("").mkdirs();
		Files.write(file(name).toPath(), text.getBytes());
	}

	// Places the worn backpack on the ground and opens it
	Inventory place() {
		// A sneaking click on the ground places the worn backpack above it; the plain click on
		// that block then opens it.
		rightClick(p, ground, true);
		rightClick(p, placed, false);
		return p.getOpenInventory();
	}

	InventoryClickEvent click(Inventory i, SlotType type, int slot, ItemStack item) {
		InventoryClickEvent e = new InventoryClickEvent(p, i, type, slot, item);
		event(e);
		return e;
	}

	// Clicks the upgrade slot with the cost in the player's inventory, returning what is open then
	Inventory upgrade(Inventory i, ItemStack... cost) {
		p.getInventory().addItem(cost);
		// Slot 8 holds the upgrade item; an upgrade swaps in a larger inventory, so the open one
		// is read afresh.
		click(i, SlotType.CONTAINER, 8, i.getItem(8));
		return p.getOpenInventory();
	}

	@Test
	void enableWritesTheDefaultsAndAddsTheRecipe() throws Exception {
		enable();
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file("config.yml"));
		assertEquals(Arrays.asList(1, 6, true), Arrays.asList(config.get("min-level"), config.get("max-level"), config.get("allow-stealing")));
		ConfigurationSection recipe = config.getConfigurationSection("backpack-recipe");
		assertEquals(Arrays.asList("sss", "scs", "sss"), recipe.get("shape"));
		assertEquals("string leather_chestplate", recipe.getConfigurationSection("ingredients").getString("s") + " " + recipe.getConfigurationSection("ingredients").getString("c"));
		YamlConfiguration costs = YamlConfiguration.loadConfiguration(file("upgrade-costs.yml"));
		ConfigurationSection level2 = costs.getConfigurationSection("level-2"), level6 = costs.getConfigurationSection("level-6");
		// Level 2 costs 6 leather and 4 string, level 6 costs 18 leather, 12 string and 3 slime
		// balls.
		assertEquals(Arrays.asList(6, 4, 18, 12, 3), Arrays.asList(level2.getInt("leather"), level2.getInt("string"), level6.getInt("leather"), level6.getInt("string"), level6.getInt("slime_ball")));
		assertEquals(1, Bukkit.recipes.size());
	}

	@Test
	void valuesChangedInTheFilesAreUsedUpToMaxLevel() throws Exception {
		// With max-level 2 the first upgrade is also the last, and the one-letter recipe must
		// replace the default shape.
		write("config.yml", "max-level: 2\nbackpack-recipe: {shape: [s], ingredients: {s: leather}}\n");
		write("upgrade-costs.yml", "level-2: {leather: 1}\n");
		enable();
		ShapedRecipe recipe = (ShapedRecipe) Bukkit.recipes.get(0);
		assertArrayEquals(new String[] { "s" }, recipe.getShape());
		assertEquals(LEATHER, recipe.getIngredientMap().get('s').getType());
		wear(p);
		Inventory i = place();
		assertEquals(Arrays.asList("", GREEN + "Level 2 Cost:", GREEN + "1 LEATHER"), i.getItem(8).getItemMeta().getLore());
		// A cost of 1 leather from 2 held: 9 slots become 18 and, at max level, slot 8 shows the
		// fully upgraded item.
		Inventory full = upgrade(i, new ItemStack(LEATHER, 2));
		assertEquals(RED.toString() + BOLD + "Backpack is Fully Upgraded", full.getItem(8).getItemMeta().getDisplayName());
		// A further click changes nothing, and one leather is left, so the cost was taken once.
		assertEquals(18, upgrade(full).getSize());
		assertTrue(p.getInventory().contains(LEATHER, 1));
	}

	@Test
	void backpackCommandGivesNumberedBackpacksToPlayersOnly() throws Exception {
		enable();
		ItemStack first = wear(p);
		assertEquals(LEATHER_CHESTPLATE, first.getType());
		assertEquals(GOLD + "Backpack", first.getItemMeta().getDisplayName());
		assertEquals(GREEN + "Backpack ID: 1", id(first));
		// A sender that is not a player gets nothing and uses no number, so the next backpack is
		// 2.
		Bukkit.dispatchCommand(message -> { }, "backpack");
		assertEquals(GREEN + "Backpack ID: 2", id(wear(p)));
	}

	ItemStack craft(Player crafter) {
		CraftingInventory grid = new CraftingInventory();
		// The prepare event lets the plug-in replace or clear the recipe's result; whatever it
		// leaves is returned.
		grid.setResult(Bukkit.recipes.get(0).getResult());
		crafter.openInventory(grid);
		event(new PrepareItemCraftEvent(grid));
		return grid.getResult();
	}

	@Test
	void craftingGivesANewBackpackOnlyWithPermission() throws Exception {
		enable();
		assertEquals(GREEN + "Backpack ID: 1", id(craft(p)));
		assertNull(craft(player(world, 0)));
	}

	@Test
	void placingPutsTheBackpackOnAnInvisibleStandInABarrierOnlyOverSolidGround() throws Exception {
		enable();
		ItemStack backpack = wear(p);
		p.setSneaking(true);
		// A sneaking click on a block's side, and one where the block above is stone, leave the
		// backpack worn.
		event(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, null, world.getBlockAt(2, 63, 0), BlockFace.EAST));
		placed.setType(STONE);
		rightClick(p, ground, true);
		assertEquals(backpack, p.getInventory().getChestplate());
		placed.setType(AIR);
		rightClick(p, ground, true);
		// Over solid ground with air above, a barrier appears and an invisible stand holds the
		// backpack at x 0 + 0.5.
		assertEquals(BARRIER, placed.getType());
		ArmorStand stand = world.getEntitiesByClass(ArmorStand.class).get(0);
		assertFalse(stand.isVisible());
		assertEquals(backpack, stand.getChestplate());
		assertEquals(0.5, stand.getLocation().getX());
		assertNull(p.getInventory().getChestplate());
	}

	@Test
	void openingShowsTheUpgradeCostInSlot8UntilClosed() throws Exception {
		enable();
		wear(p);
		rightClick(p, ground, true);
		world.getBlockAt(1, 64, 0).setType(STONE);
		// A plain click on a block that holds no backpack opens nothing.
		rightClick(p, world.getBlockAt(1, 64, 0), false);
		assertNull(p.getOpenInventory());
		rightClick(p, placed, false);
		Inventory i = p.getOpenInventory();
		assertEquals("Backpack : 1", i.getTitle());
		assertEquals(9, i.getSize());
		assertTrue(i.getItem(8).getItemMeta().getLore().containsAll(Arrays.asList(GREEN + "Level 2 Cost:", GREEN + "6 LEATHER", GREEN + "4 STRING")));
		p.closeInventory();
		// Closing clears the cost item from slot 8, so it is never kept among the contents.
		assertNull(i.getItem(8));
	}

	@Test
	void upgradingTakesTheWholeCostForARow() throws Exception {
		enable();
		wear(p);
		Inventory i = place();
		i.setItem(0, new ItemStack(STONE));
		// 7 leather and 4 string against a cost of 6 and 4 leaves 1 leather and no string.
		Inventory bigger = upgrade(i, new ItemStack(LEATHER, 7), new ItemStack(STRING, 4));
		assertEquals(18, bigger.getSize());
		assertEquals(new ItemStack(STONE), bigger.getItem(0));
		assertTrue(bigger.getItem(8).getItemMeta().getLore().contains(GREEN + "Level 3 Cost:"));
		assertFalse(p.getInventory().contains(LEATHER, 2) || p.getInventory().contains(STRING, 1));
		// The level 3 cost is not all there: nothing is taken
		assertEquals(18, upgrade(bigger).getSize());
		assertTrue(p.getInventory().contains(LEATHER, 1));
	}

	@Test
	void pickingUpPutsTheBackpackBackOnAndKeepsItsContents() throws Exception {
		enable();
		ItemStack backpack = wear(p);
		place().setItem(0, new ItemStack(STONE));
		// A sneaking click picks up, clearing the barrier and the stand; placing again shows the
		// stone still inside.
		rightClick(p, placed, true);
		assertEquals(backpack, p.getInventory().getChestplate());
		assertEquals(AIR, placed.getType());
		assertTrue(world.getEntitiesByClass(ArmorStand.class).isEmpty());
		assertEquals(new ItemStack(STONE), place().getItem(0));
	}

	@Test
	void breakingDropsTheBackpackAndItsContentsAtTheBlockCentre() throws Exception {
		enable();
		ItemStack backpack = wear(p);
		place().setItem(0, new ItemStack(STONE, 5));
		event(new BlockBreakEvent(placed));
		List<Item> drops = world.getEntitiesByClass(Item.class);
		// The backpack drops first, then its contents, at the centre 0.5, 64.5, 0.5 of the block
		// at y 64.
		assertEquals(2, drops.size());
		assertEquals(backpack, drops.get(0).getItemStack());
		assertEquals(new ItemStack(STONE, 5), drops.get(1).getItemStack());
		Location at = drops.get(1).getLocation();
		assertEquals(Arrays.asList(0.5, 64.5, 0.5), Arrays.asList(at.getX(), at.getY(), at.getZ()));
		// The contents were dropped, so wearing and placing the backpack again shows it empty.
		p.getInventory().setChestplate(backpack);
		assertNull(place().getItem(0));
	}

	boolean steals(Player thief, Player wearer) {
		event(new PlayerInteractAtEntityEvent(thief, wearer, new Vector(0, 1.2, 0)));
		return thief.getOpenInventory() != null;
	}

	@Test
	void stealingOpensANearBackpackWithPermissionUntilTheWearerMoves() throws Exception {
		JavaPlugin plugin = enable();
		Player wearer = player(world, 1.5);
		wear(wearer);
		// With the wearer at 1.5, a thief at x 4 fails, one without permission fails, and p
		// succeeds.
		assertFalse(steals(player(world, 4, "backpacks.cansteal"), wearer));
		assertFalse(steals(player(world, 0), wearer));
		assertTrue(steals(p, wearer));
		assertEquals("Backpack : 1", p.getOpenInventory().getTitle());
		// A move to the wearer's own spot leaves the view open; a move to x 2 closes it.
		event(new PlayerMoveEvent(wearer, wearer.getLocation(), new Location(world, 1.5, 64, 0)));
		assertNotNull(p.getOpenInventory());
		event(new PlayerMoveEvent(wearer, wearer.getLocation(), new Location(world, 2, 64, 0)));
		assertNull(p.getOpenInventory());
		Bukkit.getPluginManager().disablePlugin(plugin);
		// The rewritten file holds only allow-stealing false, and the next enable reads it and
		// refuses the theft.
		write("config.yml", "allow-stealing: false\n");
		enable();
		assertFalse(steals(p, wearer));
	}

	@Test
	void guardsKeepBackpacksFromAnvilsFullOnesOnAndStandsAsTheyAre() throws Exception {
		enable();
		ItemStack backpack = wear(p);
		// Putting a backpack into an anvil is refused with a message.
		assertTrue(click(new Inventory(InventoryType.ANVIL, 3, "Repairing"), SlotType.CONTAINER, 0, backpack).isCancelled());
		assertEquals(RED + "Backpacks cannot be used in an anvil!", p.messages.get(0));
		// An empty backpack may leave the armour slot; once it holds the stone, the same click is
		// refused.
		assertFalse(click(p.getInventory(), SlotType.ARMOR, 6, backpack).isCancelled());
		place().setItem(0, new ItemStack(STONE));
		assertTrue(click(p.getInventory(), SlotType.ARMOR, 6, backpack).isCancelled());
		assertEquals(RED + "Backpack must be empty before it is removed!", p.messages.get(1));
		PlayerArmorStandManipulateEvent manipulate = new PlayerArmorStandManipulateEvent(p, world.getEntitiesByClass(ArmorStand.class).get(0));
		event(manipulate);
		assertTrue(manipulate.isCancelled());
	}

	@Test
	void disablingSavesAndEnablingRestoresContentsSizePlacedBackpacksAndIds() throws Exception {
		JavaPlugin plugin = enable();
		ItemStack backpack = wear(p);
		Inventory i = place();
		i.setItem(0, new ItemStack(STONE));
		upgrade(i, new ItemStack(LEATHER, 6), new ItemStack(STRING, 4));
		// The next enable loads a fresh plug-in, so everything after comes from the saved files.
		Bukkit.getPluginManager().disablePlugin(plugin);
		enable();
		rightClick(p, placed, false);
		assertEquals(18, p.getOpenInventory().getSize());
		assertEquals(new ItemStack(STONE), p.getOpenInventory().getItem(0));
		rightClick(p, placed, true);
		assertEquals(backpack, p.getInventory().getChestplate());
		// The next /backpack gives 2, so the number counter was saved too.
		assertEquals(GREEN + "Backpack ID: 2", id(wear(p)));
	}
}
