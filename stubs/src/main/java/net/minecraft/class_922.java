// Stand-in for Minecraft's LivingEntityRenderer (class_922), written for running the mod; not the game's code.
package net.minecraft;

public abstract class class_922<T extends class_1309, S extends class_10042> extends class_897<T, S> {
    protected class_922(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_62371(T entity, S state, float tickDelta) {
        super.method_62371(entity, state, tickDelta);
        state.bodyYaw = entity.method_36454();
    }

    protected void method_4042(S state, class_4587 matrices) {}

    public abstract class_2960 method_42744(S state);

    /** Scales the model, then draws it with its texture. */
    @Override
    protected class_2960 render(S state, class_4587 matrices) {
        method_4042(state, matrices);
        return method_42744(state);
    }
}
