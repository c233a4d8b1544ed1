// Stand-in for Minecraft's Entity (class_1297), written for running the mod; not the game's code.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final class_1299<?> type;
    private final class_1937 world;
    private final int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    private boolean noGravity, glowing, invulnerable, sneaking, removed;
    private int fireTicks;
    private String customName, team;

    public boolean field_5960;
    public class_5819 field_5974 = new class_5819();
    public boolean field_6007;
    protected final class_2945 field_6011;
    public int field_6012;
    public float field_6017;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected void method_5693(class_2945.class_9222 builder) {}
    protected void method_5652(class_2487 nbt) {}
    protected void method_5749(class_2487 nbt) {}

    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public class_5819 method_59922() { return field_5974; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_23323(double heightScale) { return y + method_17682() * heightScale; }
    public float method_17682() { return type.getDimensions().height(); }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.ofFloored(x, y, z); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }

    public class_238 method_5829() {
        double w = type.getDimensions().width() / 2.0;
        return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
    }

    public void method_23327(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_5808(double x, double y, double z, float yaw, float pitch) { method_23327(x, y, z); this.yaw = yaw; this.pitch = pitch; }
    public void method_24203(double x, double y, double z) { method_23327(x, y, z); }
    public void method_5859(double x, double y, double z) { method_23327(x, y, z); }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }
    public void method_5762(double x, double y, double z) { this.velocity = velocity.method_1031(x, y, z); field_6007 = true; }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public boolean hasNoGravity() { return noGravity; }
    public void method_5834(boolean glowing) { this.glowing = glowing; }
    public boolean isGlowing() { return glowing; }
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean method_5655() { return invulnerable; }
    public void method_5639(float seconds) { this.fireTicks = Math.max(fireTicks, (int) (seconds * 20)); }
    public boolean isOnFire() { return fireTicks > 0; }
    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_7325() { return false; }
    public boolean method_30948() { return false; }
    public class_3419 method_5634() { return class_3419.NEUTRAL; }
    public boolean method_16914() { return customName != null; }
    public void setCustomName(String name) { this.customName = name; }
    public void setTeam(String team) { this.team = team; }
    public boolean method_5722(class_1297 other) { return team != null && team.equals(other.team); }

    public boolean method_5805() { return !removed; }
    public boolean isRemoved() { return removed; }

    public void method_31472() {
        removed = true;
        world.remove(this);
    }

    /**
     * Only the invulnerable flag decides here, whatever the source. The game also counts a removed
     * entity as immune and lets creative players and damage that bypasses invulnerability through.
     */
    public boolean method_5679(class_3218 world, class_1282 source) { return method_5655(); }

    /** Entities that are not living take no damage. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) { return false; }

    /** Host side: a player's use of this entity, as PlayerEntity.method_7287 reaches it. */
    public class_1269 interact(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    public void method_5773() {
        field_6012++;
        if (fireTicks > 0) fireTicks--;
        // Unlike the game, every entity here moves by its velocity each tick, with no gravity and
        // no block collision. A velocity of 1 along x moves it 1 block, then 0.91, then about
        // 0.83.
        move();
    }

    /** One tick of motion along the velocity, slowed by the air. */
    protected void move() {
        if (velocity.method_1033() == 0) return;
        method_23327(x + velocity.field_1352, y + velocity.field_1351, z + velocity.field_1350);
        velocity = velocity.method_1021(0.91);
    }

    /** Writes position, UUID and the entity's own data (the game's writeNbt). */
    public class_2487 method_5647(class_2487 nbt) {
        // Position is stored as X, Y and Z doubles and the UUID as text. The game writes a Pos
        // list and an int-array UUID, along with motion, rotation and more.
        nbt.putDouble("X", x);
        nbt.putDouble("Y", y);
        nbt.putDouble("Z", z);
        nbt.method_10582("UUID", uuid.toString());
        method_5652(nbt);
        return nbt;
    }

    /** Reads what method_5647 wrote (the game's readNbt). */
    public void method_5651(class_2487 nbt) {
        method_23327(nbt.getDouble("X").orElse(x), nbt.getDouble("Y").orElse(y), nbt.getDouble("Z").orElse(z));
        nbt.method_10558("UUID").ifPresent(s -> uuid = UUID.fromString(s));
        method_5749(nbt);
    }
}
