// Stand-in for Fabric Loader's EnvType, written for running the mod; not Fabric's code.
package net.fabricmc.api;

public enum EnvType { CLIENT, SERVER }
