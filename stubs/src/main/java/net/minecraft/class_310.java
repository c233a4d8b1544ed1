// Stand-in for Minecraft's MinecraftClient (class_310), written for running the mod; not the game's code.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    private final class_1937 world = new class_1937(true);
    private final class_3300 resourceManager = new class_3300();
    private final class_1060 textureManager = new class_1060();
    private class_3222 connection;
    private class_437 currentScreen;
    private int width = 320;
    private int height = 240;

    public static class_310 method_1551() { return INSTANCE; }

    public class_3300 method_1478() { return resourceManager; }
    public class_1060 method_1531() { return textureManager; }

    /** Replaces the open screen; the new one is sized to the window and initialised. */
    public void method_1507(class_437 screen) {
        this.currentScreen = screen;
        if (screen != null) screen.init(this, width, height);
    }

    /** Host side: the open screen, or null. */
    public class_437 getCurrentScreen() { return currentScreen; }

    /** Runs a task on the client thread; the stand-in has one thread, so it runs now. */
    public void execute(Runnable task) { task.run(); }

    /** Host side: joins this client to the server as that player, with no screen open. */
    public void join(class_3222 player) {
        this.connection = player;
        this.currentScreen = null;
        this.field_1724 = new class_746(world, player.getName());
    }

    /** Host side: the server player this client plays as, or null. */
    public class_3222 getConnection() { return connection; }
}
