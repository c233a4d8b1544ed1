// Stand-in for Minecraft's NbtList (class_2499), written for running the mod; not the game's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.Optional;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public Optional<String> method_10608(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2519 s ? Optional.of(s.value()) : Optional.empty();
    }
}
