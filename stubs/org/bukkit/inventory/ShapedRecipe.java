// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private final Map<Character, ItemStack> ingredients = new LinkedHashMap<>();
	private String[] rows;

	public ShapedRecipe(ItemStack result) { this.result = result.clone(); }
	public ItemStack getResult() { return result.clone(); }
	public String[] getShape() { return rows.clone(); }
	public Map<Character, ItemStack> getIngredientMap() { return new LinkedHashMap<>(ingredients); }

	/**
	 * No checks here; Bukkit requires one to three rows of equal length.
	 */
	public ShapedRecipe shape(String... shape) {
		rows = shape.clone();
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, new ItemStack(ingredient));
		return this;
	}
}
