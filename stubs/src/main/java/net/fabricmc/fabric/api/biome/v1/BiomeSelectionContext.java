// Stand-in for Fabric API's BiomeSelectionContext, written for running the mod; not Fabric's code.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.class_2960;

/** Host side: a biome and the dimension it generates in. */
public record BiomeSelectionContext(class_2960 biome, class_2960 dimension) {}
