package me.seltatec.Backpacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import me.seltatec.Dependencies.BlankEnchantment;
import me.seltatec.Dependencies.IMisc;
import me.seltatec.Dependencies.UtilPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class Main extends UtilPlugin {

	// Backpack Member Vars
	public static ItemStack backpack;
	public static String name = ChatColor.GOLD + "Backpack";
	public static String idString = ChatColor.GREEN + "Backpack ID: ";
	public static String inventoryTitle = "Backpack :";
	public static Material backpackMaterial = Material.LEATHER_CHESTPLATE;
	public static Recipe backpackRecipe = null;
	public static int minLevel = 1;
	public static int maxLevel = 6;
	public static boolean allowStealing = true;
	
	/**
	 * Slot 8 of a backpack inventory holds the item used for upgrading its size
	 */
	// Upgrade Member Vars
	public static ItemStack upgradeItem;
	public static ItemStack upgradeFull;
	public static HashMap<Material,Integer> upgradeCost = new HashMap<Material,Integer>();
	
	// Plugin Member Vars
	public static Main plugin;
	
	// Information Member Vars (Saved in Config)
	// Inventories
	public static HashMap<Integer, Inventory> inventories = new HashMap<Integer, Inventory>();
	public static int backpacks = 0;
	public static ArrayList<HashMap<Material, Integer>> costs = new ArrayList<HashMap<Material, Integer>>();
	// PlacedBackpacks saved in PlacedBackpack Class
	
	/**
	 * Event Functions
	 */
	
	// Render backpacks inventory unsusable if moving armor location
	ArrayList<Player> moveWatch = new ArrayList<Player>();
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		if(!moveWatch.contains(e.getPlayer())) return;
		// Check if player actually moved, ignoring changes of direction
		Location l1 = e.getFrom();
		Location l2 = e.getTo();
		if(l1.getX() == l2.getX()
			&& l1.getY() == l2.getY()
			&& l1.getZ() == l2.getZ()) return;
		// Get player chestplate
		ItemStack i = e.getPlayer().getInventory().getChestplate();
		// Check if backpack
		if(!isBackpack(i)) return;
		// Close inventories of player
		moveWatch.remove(e.getPlayer());
		IMisc.closeAll(getInventory(i));
	}
	
	/**
	 * Util Functions
	 */
	
	public int getInventoryID(Inventory i) {
		if(!i.getTitle().startsWith(inventoryTitle)) return -1;
		int r = -1;
		try {
			String[] ss = i.getTitle().split(" ");
			r = Integer.parseInt(ss[ss.length-1]);
		}catch(Exception e) {}
		return r;
	}
	
	// Creates a new backpack
	public static ItemStack newBackpack() {
		ItemStack r = backpack.clone();
		applyUID(r);
		return r;
	}
	
	// Get inventory of the backpack, get id, get size, and get contents
	public static Inventory getInventory(int id) {
		// Get inventory if exists
		Inventory i = inventories.get(id);
		if(i != null) return i;
		// Create new inventory
		i = newInventory(id);
		// Add inventory and return
		inventories.put(id, i);
		return i;
	}
	public static Inventory getInventory(ItemStack i) {
		return getInventory(getUID(i));
	}
	
	// Gets inventory, replaces contents with slightly bigger sized inventory contents (1 row of space)
	public static Inventory upgradeInventory(int id, int upgradeLevel) {
		Inventory i = getInventory(id);
		int newSize = i.getSize() + (9*upgradeLevel);
		if(newSize >= maxLevel*9) {
			newSize = maxLevel*9;
			i.setItem(8, null);
		}
		Inventory ni = Bukkit.createInventory(null, newSize, inventoryTitle + " " + String.valueOf(id));
		ni.setContents(i.getContents());
		inventories.put(id,ni);
		// Re-open inventory to users again
		List<HumanEntity> viewers = new ArrayList<HumanEntity>();
		viewers.addAll(i.getViewers());
		for(HumanEntity viewer : viewers) {
			viewer.openInventory(ni);
		}
		return ni;
	}
	public static void upgradeInventory(ItemStack i, int upgradeLevel) {
		upgradeInventory(getUID(i),upgradeLevel);
	}
	
	// Creates a new inventory for the ID
	public static Inventory newInventory(int id) {
		return newInventory(id,minLevel);
	}
	public static Inventory newInventory(int id, int size) {
		return Bukkit.createInventory(null, size*9, inventoryTitle + " " + String.valueOf(id));
	}
	
	public static boolean isBackpack(ItemStack i) {
		if(i == null || i.getType() != backpackMaterial || !i.getItemMeta().hasLore() || i.getItemMeta().getLore().size() < 2) return false;
		String s = i.getItemMeta().getLore().get(1);
		if(s == null) return false;
		return s.startsWith(idString);
	}
	public static int applyUID(ItemStack i) {
		ItemMeta meta = i.getItemMeta();
		ArrayList<String> lore = new ArrayList<String>();
		int r = ++backpacks;
		lore.add("");
		lore.add(idString + r);
		meta.setLore(lore);
		i.setItemMeta(meta);
		return r;
	}
	// Reads the id from the lore, assigning a new one if the item has none
	public static int getUID(ItemStack i) {
		ItemMeta meta = i.getItemMeta();
		if(!meta.hasLore()) return applyUID(i);
		String s = meta.getLore().get(1);
		if(s == null) return applyUID(i);
		String[] sa = s.split(" ");
		return Integer.parseInt(sa[sa.length-1]);
	}
	
	/**
	 * Event Functions
	 */
	
	// Enable backpack crafting if recipe matches and the player has permission to craft it
	@EventHandler
	public void onPrepareItemCraft(PrepareItemCraftEvent e) {
		// Check for crafted item
		if(e.getInventory().getResult() == null || !e.getInventory().getResult().equals(backpack)) return;
		// Check perms for player crafting
		e.getInventory().setResult(e.getViewers().get(0).hasPermission("backpacks.cancraft")?newBackpack():null);
	}
	
	// Check if a player is interecting with another player to observe their chest piece
	@EventHandler
	public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent e) {
		if(!allowStealing) return;
		// Check for correct interact spot (chest)
		Vector v = e.getClickedPosition();
		if(!(e.getRightClicked() instanceof Player) || v.getY() >= 1.5 || v.getY() <= 1) return;
		// Get players
		Player p1 = e.getPlayer();
		Player p2 = (Player) e.getRightClicked();
		// Get item
		ItemStack i = p2.getInventory().getChestplate();
		// check for backpack
		if(!isBackpack(i)) return;
		
		// If here, the player is opening a +2 radius players backpack to rob, so open inventory if in range, and check for steal perm
		double r = 2;
		Location l1 = p1.getLocation();
		Location l2 = p2.getLocation();
		double dx = l2.getX() - l1.getX();
		double dy = l2.getY() - l1.getY();
		double dz = l2.getZ() - l1.getZ();
		// Calculate if in range
		if(r*r < dx*dx + dy*dy + dz*dz) return;
		if(!p1.hasPermission("backpacks.cansteal")) return;
		// Open inventory
		e.getPlayer().openInventory(getInventory(i));
		if(!moveWatch.contains(p2)) moveWatch.add(p2);
	}
	
	/**
	 * Main Functions
	 */
	public void enable() {
		plugin = this;
		
		// Init upgrade cost
		upgradeCost.put(Material.LEATHER, 8);
		upgradeCost.put(Material.STRING, 4);
		
		// Init upgrade item
		upgradeItem = new ItemStack(Material.LEATHER);
		BlankEnchantment.addTo(upgradeItem);
		ItemMeta meta = upgradeItem.getItemMeta();
		meta.setDisplayName(ChatColor.GREEN.toString() + ChatColor.BOLD.toString() + "Upgrade Backpack");
		upgradeItem.setItemMeta(meta);
		
		// Init upgrade full item
		upgradeFull = new ItemStack(Material.BARRIER);
		BlankEnchantment.addTo(upgradeFull);
		meta = upgradeFull.getItemMeta();
		meta.setDisplayName(ChatColor.RED.toString() + ChatColor.BOLD.toString() + "Backpack is Fully Upgraded");
		upgradeFull.setItemMeta(meta);
		
		// Init backpack
		backpack = new ItemStack(backpackMaterial);
		meta = backpack.getItemMeta();
		meta.setDisplayName(name);
		backpack.setItemMeta(meta);
		
		// Load information from config
		ConfigLoader.load();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String command = cmd.getName();
		if(!(sender instanceof Player)) return true;
		Player p = (Player)sender;
		if(command.equalsIgnoreCase("backpack")) {
			p.getInventory().addItem(newBackpack());
		}
		return true;
	}
	
	public void disable() {
		// Save all inventories and placed bacpacks to config
		ConfigLoader.save();

		// Close all inventoris
		Set<Integer> keys = inventories.keySet();
		List<HumanEntity> hes = new ArrayList<HumanEntity>();
		for(Integer i : keys) {
			Inventory inv = inventories.get(i);
			// Empty/remove inventory
			inv.clear();
			// Add people using inventory to list
			hes.addAll(inv.getViewers());
		}
		// Close inventory for all people using it
		for(HumanEntity he : hes) {
			he.closeInventory();
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Inventory inventory = e.getInventory();
		if(inventory == null) return;
		// Prevents backpacks being used in an anvil
		if(e.getInventory().getType() == InventoryType.ANVIL) {
			if(!isBackpack(e.getCurrentItem())) return;
			e.setCancelled(true);
			e.getWhoClicked().sendMessage(ChatColor.RED + "Backpacks cannot be used in an anvil!");
			return;
		}else if (e.getSlotType() == InventoryType.SlotType.ARMOR) {
			if(e.getCurrentItem() == null) return;
			// Prevent removing a backpack that is not empty
			if(isBackpack(e.getCurrentItem())) {
				Inventory i = getInventory(e.getCurrentItem());
				if(amountNotNull(i.getContents()) <= 0) return;
				e.setCancelled(true);
				e.getWhoClicked().sendMessage(ChatColor.RED+"Backpack must be empty before it is removed!");
			}
			return;
		}
		
		// Check if player is trying to level up an inventory
		int id = getInventoryID(e.getInventory());
		if(id == -1) return;
		if(e.getRawSlot() == 8) {
			e.setCancelled(true);
			if(inventory.getSize() >= maxLevel * 9) return;
			// Remove price from player inventory
			Inventory pi = e.getWhoClicked().getInventory();
			if(!IMisc.pay(pi, getUpgradeCost(inventory.getSize()/9+1))) return;
			// Upgrade inventory
			upgradeInventory(id,1);
		}
	}
	
	public int amountNotNull(Object[] o) {
		int r = 0;
		for(int i = 0; i < o.length; i++) if(o[i] != null) r++;
		return r;
	}
	
	public HashMap<Material,Integer> getUpgradeCost(int level) {
		// Lvl - 2 because can't upgrade past 6, and the upgrade costs start from 2nd slot because 1 slot is the min size of the backpack (level)
		return costs.get(level - 2);
	}
	
	// Returns upgrade cost item
	public ItemStack getUpgradeCostItem(int level) {
		// If too big, return X
		if(level > maxLevel) return upgradeFull.clone();
		// Else, return cost
		ItemStack item = upgradeItem.clone();
		HashMap<Material,Integer> cost = getUpgradeCost(level);
		ItemMeta meta = item.getItemMeta();
		ArrayList<String> lore = new ArrayList<String>();
		lore.add("");
		lore.add(ChatColor.GREEN+"Level " + String.valueOf(level) + " Cost:");
		Set<Material> ms = cost.keySet();
		for(Material m : ms) {
			lore.add(ChatColor.GREEN+String.valueOf(cost.get(m)) + " " + m.toString().replace('_', ' '));
		}
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	@EventHandler
	public void onInventoryOpen(InventoryOpenEvent e) {
		// Check that the inventory that is opened is a correct backpack inventory
		if(getInventoryID(e.getInventory()) == -1) return;
		// Set size + 1, because cost of upgrade should be for the next level, and the slot should contain upgrade item.
		e.getInventory().setItem(8, getUpgradeCostItem(e.getInventory().getSize()/9+1));
	}
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
		// Check that the inventory is a correct backpack inventory
		if(getInventoryID(e.getInventory()) == -1) return;
		// Remove the upgrade item
		e.getInventory().setItem(8, null);
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			PlacedBackpack pb = PlacedBackpack.getBackpack(e.getClickedBlock().getLocation());
			
			// Should be placing or removing a backpack
			if(p.isSneaking() && e.getItem() == null) {
				// Should already be placing a backpack
				if(pb == null) {
					// Get block to place backpack on
					Block b = e.getClickedBlock().getRelative(e.getBlockFace());
					// Ensure block is valud.
					if(b.getType() != Material.AIR) return;
					if(!b.getRelative(0, -1, 0).getType().isSolid()) return;

					// Get backpack from player
					ItemStack i = p.getInventory().getChestplate();
					// Ensure the backpack is valid
					if(!Main.isBackpack(i)) return;
					// Remove from players inventory
					p.getInventory().setChestplate(null);
					// Spawn backpack
					PlacedBackpack.placeBackpack(b, i, p.getLocation().getYaw() + 180);
					return;
				}else {
					// Should already be removing a backpack
					if(p.getInventory().getChestplate() != null || pb == null) return;
					// Add placed backpack to players chestplace
					p.getInventory().setChestplate(pb.remove());
					return;
				}
			}
			
			// Should be clicking something other than placing or removing placed backpack
			if(pb != null) {
				p.openInventory(pb.getInventory());
				e.setCancelled(true);
				return;
			}
		}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		PlacedBackpack pb = PlacedBackpack.getBackpack(e.getBlock().getLocation());
		if(pb == null) return;
		pb.breakBlock();
	}
	
	@EventHandler
	public void onPlayerArmorStandManipulate(PlayerArmorStandManipulateEvent e) {
		if(!PlacedBackpack.isBackpack(e.getRightClicked())) return;
		e.setCancelled(true);
		
		e.getPlayer().sendMessage("prevented");
	}
	
	public String eulerToString(EulerAngle a) {
		return "X:" + a.getX() + " Y:" + a.getY() + " Z:" + a.getZ();
	}
	
	public String getMinUtilVersion() {
		return "1.2.0";
	}
}
