// Stand-in for Minecraft's BrewingRecipeRegistry (class_1845), written for running the mod; not the game's code.
// It keeps the recipes that Fabric's BrewingRecipeRegistry adds and answers the brewing stand.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_1845 {
    private record Recipe(class_1799 input, class_1799 ingredient, class_1799 output) {}

    private static final List<Recipe> RECIPES = new ArrayList<>();

    private class_1845() {}

    /** Host side: keeps one recipe. */
    public static void add(class_1799 input, class_1799 ingredient, class_1799 output) {
        RECIPES.add(new Recipe(input.method_7972(), ingredient.method_7972(), output.method_7972()));
    }

    /** Host side: what brewing the ingredient into the input gives, or EMPTY. */
    public static class_1799 craft(class_1799 input, class_1799 ingredient) {
        for (Recipe r : RECIPES) {
            if (r.input.isSameAs(input) && r.ingredient.isSameAs(ingredient)) return r.output.method_7972();
        }
        return class_1799.EMPTY;
    }
}
