// Stand-in for Minecraft's Block (class_2248), written for running the mod; not the game's code.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers tag membership from the tags passed to the constructor, or by reading tag files off the
 * classpath on each query and following "#" references; in the game, a Block holds no tags itself,
 * and tags come from loaded data packs.
 */
public class class_2248 {
    /** Host side: the few blocks the stand-in world knows, each with the game's own tags. */
    public static final class_2248 AIR = new class_2248("air");
    public static final class_2248 STONE = new class_2248("stone");
    public static final class_2248 IRON_ORE = new class_2248("iron_ore", class_2960.method_60655("minecraft", "iron_ores"));

    private final String id;
    private final Set<class_2960> tags;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(String id, class_2960... tags) {
        this.id = id;
        this.tags = Set.of(tags);
    }

    public class_2680 getDefaultState() { return defaultState; }

    /** One of the block's own tags, or listed by the tag file data/<namespace>/tags/block/<path>.json, following "#" references. */
    boolean isIn(class_2960 tag) {
        if (tags.contains(tag)) return true;
        for (String value : tagValues(tag)) {
            boolean isReference = value.startsWith("#");
            String name = isReference ? value.substring(1) : value;
            int colon = name.indexOf(':');
            class_2960 entry = colon < 0 ? class_2960.method_60655("minecraft", name) : class_2960.method_60655(name.substring(0, colon), name.substring(colon + 1));
            if (isReference ? isIn(entry) : entry.equals(class_2960.method_60655("minecraft", id))) return true;
        }
        return false;
    }

    private static List<String> tagValues(class_2960 tag) {
        String path = "data/" + tag.getNamespace() + "/tags/block/" + tag.getPath() + ".json";
        List<String> out = new ArrayList<>();
        try (InputStream in = class_2248.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) return out;
            Matcher list = Pattern.compile("\"values\"\\s*:\\s*\\[([^\\]]*)]").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (list.find()) {
                Matcher value = Pattern.compile("\"([^\"]+)\"").matcher(list.group(1));
                while (value.find()) out.add(value.group(1));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
        return out;
    }

    @Override public String toString() { return id; }
}
