// Stand-in for Fabric Loader, written for running the mod; not Fabric's code.
// It reads fabric.mod.json from the classpath and runs the main, then the client entrypoints, once.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/**
 * Runs the main entrypoints of fabric.mod.json and then the client ones, once per JVM. Fabric
 * Loader runs client entrypoints only in a client environment.
 */
public final class ModLoader {
    private static boolean loaded;

    private ModLoader() {}

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        String json = readModJson();
        for (String name : entrypoints(json, "main")) ((ModInitializer) instantiate(name)).onInitialize();
        for (String name : entrypoints(json, "client")) ((ClientModInitializer) instantiate(name)).onInitializeClient();
    }

    /** The class names listed under one entrypoint of fabric.mod.json. */
    static List<String> entrypoints(String json, String entrypoint) {
        List<String> out = new ArrayList<>();
        // Only plain quoted names in the array are read, not the object entries with an adapter
        // that Fabric Loader accepts.
        Matcher list = Pattern.compile("\"" + entrypoint + "\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
        if (list.find()) {
            Matcher name = Pattern.compile("\"([^\"]+)\"").matcher(list.group(1));
            while (name.find()) out.add(name.group(1));
        }
        return out;
    }

    private static String readModJson() {
        try (InputStream in = ModLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("No fabric.mod.json on the classpath");
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
    }

    private static Object instantiate(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create entrypoint " + className, e);
        }
    }
}
