/*
 * Tracks backpacks placed in the world as invisible, gravity-free armor stands wearing the
 * backpack item, each paired with a barrier block and an inventory id. A static list holds every
 * placed backpack. load fills that list from the "backpacks" section of placed-backpacks.yml, and
 * save rewrites that section from the list. Lookups scan the list by armor stand UUID or by block
 * location. remove and breakBlock both clear the block, close viewers of the inventory, delete the
 * armor stand and take the entry off the list; remove returns the item, while breakBlock drops it
 * along with the inventory contents.
 */
package me.seltatec.Backpacks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import me.seltatec.Dependencies.IConfig;
import me.seltatec.Dependencies.ILocation;
import me.seltatec.Dependencies.IMisc;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class PlacedBackpack {
    /**
     * Shared registry of placed backpacks; placeBackpack and load add to it, remove and breakBlock
     * take from it.
     */
    private static ArrayList<PlacedBackpack> placed = new ArrayList<>();

    private final UUID entity;
    private final ItemStack item;
    private final int inventory;
    private final ILocation location;


    // STATIC METHODS
    public static boolean isBackpack(ArmorStand entity) {
        UUID entityUid = entity.getUniqueId();
        for (PlacedBackpack backpack : placed) {
            if (backpack.entity.equals(entityUid)) return true;
        }
        return false;
    }

    public static PlacedBackpack getBackpack(ArmorStand entity) {
        UUID entityUid = entity.getUniqueId();
        for (PlacedBackpack backpack : placed) {
            if (backpack.entity.equals(entityUid)) {
                return backpack;
            }
        }

        return null;
    }

    private PlacedBackpack(UUID entity, ItemStack item, int inventory, ILocation location) {
        this.entity = entity;
        this.item = item;
        this.inventory = inventory;
        this.location = location;
    }

    public static void load(IConfig config) {
        ConfigurationSection backpacks = config.getConfig("placed-backpacks.yml").getConfigurationSection("backpacks");
        // A missing section means nothing was saved, so the list is left as it is.
        if (backpacks == null) return;

        Set<String> keys = backpacks.getKeys(false);
        for (String key : keys) {
            // Each child key holds one backpack, with the entity, item, inventory and location
            // fields that save writes.
            ConfigurationSection backpack = backpacks.getConfigurationSection(key);
            UUID entity = UUID.fromString(backpack.getString("entity"));
            ItemStack item = (ItemStack) backpack.get("item");
            int inventory = backpack.getInt("inventory");
            ILocation location = new ILocation(backpack.getConfigurationSection("location"));

            placed.add(new PlacedBackpack(entity, item, inventory, location));
        }
    }
    public static void save(IConfig config) {
        // createSection replaces any earlier "backpacks" section, so only entries still in the
        // list survive; keys are numbered from 1 in list order, e.g. three backpacks give "1",
        // "2", "3".
        ConfigurationSection backpacks = config.getConfig("placed-backpacks.yml").createSection("backpacks");

        int i = 0;
        for (PlacedBackpack backpack : placed) {
            i++;
            ConfigurationSection section = backpacks.createSection(String.valueOf(i));
            section.set("entity", backpack.entity.toString());
            section.set("item", backpack.item);
            section.set("inventory", backpack.inventory);

            ConfigurationSection location = section.createSection("location");
            backpack.location.addToSection(location);
        }

        config.saveConfig();
    }

    public static boolean hasBackpack(Location location) {
        return getBackpack(location) != null;
    }
    public static PlacedBackpack getBackpack(Location location) {
        // The location is converted so ILocation.is can compare it with stored block locations;
        // the first match wins.
        ILocation loc = ILocation.fromLocation(location);

        for (PlacedBackpack placedBack : placed) {
            if (placedBack.location.is(loc)) return placedBack;
        }

        return null;
    }

    // PRIVATE METHODS
    private ArmorStand getArmorStand() {
        World world = Bukkit.getWorld(location.world);
        // If Bukkit has no world for the stored world field, the armor stand can't be found.
        if (world == null) return null;

        Collection<ArmorStand> entities = world.getEntitiesByClass(ArmorStand.class);

        // Every armor stand in that world is checked against the saved UUID; null means it no
        // longer exists.
        for (ArmorStand armorStand : entities) {
            if (armorStand.getUniqueId().equals(entity)) return armorStand;
        }

        return null;
    }

    // PUBLIC METHODS
    public Inventory getInventory() {
        return Main.getInventory(inventory);
    }

    public int getInventoryUID() {
        return inventory;
    }

    public ItemStack remove() {
        Location loc = location.toLocation();

        // Unlike breakBlock, this leaves the inventory contents in place and hands the item back
        // to the caller.
        loc.getBlock().setType(Material.AIR);

        IMisc.closeAll(getInventory());

        ArmorStand armorStand = getArmorStand();
        if (armorStand != null) armorStand.remove();

        // No equals is overridden here, so this removes this exact instance.
        placed.remove(this);
        loc.getWorld().playSound(loc, Sound.BLOCK_CLOTH_STEP, 1F, 0.5F);
        return item;
    }

    public void breakBlock() {
        Location loc = location.toLocation();

        loc.getBlock().setType(Material.AIR);

        IMisc.closeAll(getInventory());

        ArmorStand armorStand = getArmorStand();
        if (armorStand != null) armorStand.remove();

        placed.remove(this);

        // Drops are moved from the block corner to its centre, e.g. a block at (10,64,-3) drops at
        // (10.5,64.5,-2.5).
        loc.setX(loc.getX() + 0.5d);
        loc.setY(loc.getY() + 0.5d);
        loc.setZ(loc.getZ() + 0.5d);
        loc.getWorld().dropItemNaturally(loc, item);

        Inventory inv = getInventory();
        IMisc.closeAll(inv);
        // Contents are copied out before clear so they can still be dropped afterwards; empty
        // slots are null and skipped.
        ItemStack[] items = inv.getContents();

        inv.clear();

        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) loc.getWorld().dropItemNaturally(loc, items[i]);
        }
    }

    public static void placeBackpack(Block block, ItemStack backpack, float rotation) {
        Location loc = block.getLocation();

        // The stand is centred on the block and lowered by 0.8, e.g. a block at (4,70,9) gives
        // (4.5,69.2,9.5); the yaw sets its facing.
        loc.setX(loc.getX() + 0.5d);
        loc.setZ(loc.getZ() + 0.5d);
        loc.setY(loc.getY() - 0.8d);
        loc.setYaw(rotation);

        ArmorStand armorStand = (ArmorStand) block.getWorld().spawnEntity(loc, EntityType.ARMOR_STAND);
        armorStand.setVisible(false);
        armorStand.setGravity(false);
        armorStand.setLeftArmPose(new EulerAngle(0, 0, 0));
        armorStand.setRightArmPose(new EulerAngle(0, 0, 0));
        armorStand.setChestplate(backpack);

        Location blockLocation = block.getLocation();

        blockLocation.getWorld().playSound(blockLocation, Sound.BLOCK_CLOTH_STEP, 1F, 0.1F);

        // The barrier fills the spot, and the unshifted block location is stored so
        // getBackpack(Location) can match it.
        block.setType(Material.BARRIER);
        placed.add(new PlacedBackpack(armorStand, block.getLocation(), backpack));
    }
    private PlacedBackpack(ArmorStand armorStand, Location loc, ItemStack backpack) {
        this.entity = armorStand.getUniqueId();
        this.location = ILocation.fromLocation(loc);
        // The id comes from the item via Main.getUID; the clone keeps later changes to the passed
        // stack out of the stored item.
        this.inventory = Main.getUID(backpack);
        this.item = backpack.clone();
    }
}
