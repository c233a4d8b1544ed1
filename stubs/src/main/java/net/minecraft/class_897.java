// Stand-in for Minecraft's EntityRenderer (class_897), written for running the mod; not the game's code.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) {}

    public abstract S method_62370();

    public void method_62371(T entity, S state, float tickDelta) {
        state.x = entity.method_23317();
        state.y = entity.method_23318();
        state.z = entity.method_23321();
        state.age = entity.field_6012 + tickDelta;
    }

    /** Host side: renders the entity as the game does; returns the texture drawn with, or null. */
    public class_2960 render(T entity, float tickDelta, class_4587 matrices) {
        S state = method_62370();
        method_62371(entity, state, tickDelta);
        return render(state, matrices);
    }

    protected class_2960 render(S state, class_4587 matrices) { return null; }
}
