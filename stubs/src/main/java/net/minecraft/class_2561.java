// Stand-in for Minecraft's Text (class_2561), written for running the mod; not the game's code.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    static class_5250 method_43470(String literal) {
        return new class_5250(literal);
    }

    /** Host side: the literal followed by the strings of the appended parts. */
    String getString();

    /** Host side: the parts appended to this text. */
    List<class_2561> getSiblings();

    /** Host side: the formatting given to this text, or null. */
    class_124 getFormatting();
}
