// Stand-in for Minecraft's DamageSources (class_8109), written for running the mod; not the game's code.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48811(class_1297 projectile, class_1297 attacker) { return new class_1282("thrown", attacker); }
    public class_1282 method_48812(class_1309 attacker) { return new class_1282("mob", attacker); }
    public class_1282 method_48813() { return new class_1282("onFire", null); }
    public class_1282 method_48831() { return new class_1282("magic", null); }
    public class_1282 method_48836() { return new class_1282("freeze", null); }
}
