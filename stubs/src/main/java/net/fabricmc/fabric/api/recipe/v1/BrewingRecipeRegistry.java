// Stand-in for Fabric API's BrewingRecipeRegistry, written for running the mod; not Fabric's code.
package net.fabricmc.fabric.api.recipe.v1;

import net.minecraft.class_1799;
import net.minecraft.class_1845;

public final class BrewingRecipeRegistry {
    private BrewingRecipeRegistry() {}

    public static void registerItemRecipe(class_1799 input, class_1799 ingredient, class_1799 output) {
        class_1845.add(input, ingredient, output);
    }
}
