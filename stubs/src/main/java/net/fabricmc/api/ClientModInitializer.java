// Stand-in for Fabric Loader's ClientModInitializer, written for running the mod; not Fabric's code.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
