// Stand-in for Fabric Loader's ModInitializer, written for running the mod; not Fabric's code.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
