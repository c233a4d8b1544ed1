// Stand-in for Minecraft's ResourceManager (class_3300), written for running the mod; not the game's code.
// It reads assets/<namespace>/<path> from the classpath, as the game reads the mod's jar.
package net.minecraft;

import java.net.URL;
import java.util.Optional;

public class class_3300 {
    public Optional<class_3298> method_14486(class_2960 id) {
        URL url = class_3300.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath());
        return url == null ? Optional.empty() : Optional.of(new class_3298(url));
    }
}
