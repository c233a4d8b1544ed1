// Stand-in for Minecraft's PacketCodec (class_9139), written for running the mod; not the game's code.
package net.minecraft;

import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Declares only decode, encode and the two-, four- and five-part tuple builders, each of which
 * encodes and decodes its parts in argument order as the game's do; the game's PacketCodec also
 * offers mapping, collection and other helper methods that this stub lacks.
 */
public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    /** Writes and reads the parts in the order given. */
    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, Function<C, T1> from1,
            class_9139<? super B, T2> codec2, Function<C, T2> from2, BiFunction<T1, T2, C> to) {
        return new class_9139<>() {
            @Override public C decode(B buf) {
                T1 a = codec1.decode(buf);
                T2 b = codec2.decode(buf);
                return to.apply(a, b);
            }

            @Override public void encode(B buf, C value) {
                codec1.encode(buf, from1.apply(value));
                codec2.encode(buf, from2.apply(value));
            }
        };
    }

    static <B, C, T1, T2, T3, T4> class_9139<B, C> method_56905(class_9139<? super B, T1> codec1, Function<C, T1> from1,
            class_9139<? super B, T2> codec2, Function<C, T2> from2, class_9139<? super B, T3> codec3, Function<C, T3> from3,
            class_9139<? super B, T4> codec4, Function<C, T4> from4, Function4<T1, T2, T3, T4, C> to) {
        return new class_9139<>() {
            @Override public C decode(B buf) {
                T1 a = codec1.decode(buf);
                T2 b = codec2.decode(buf);
                T3 c = codec3.decode(buf);
                T4 d = codec4.decode(buf);
                return to.apply(a, b, c, d);
            }

            @Override public void encode(B buf, C value) {
                codec1.encode(buf, from1.apply(value));
                codec2.encode(buf, from2.apply(value));
                codec3.encode(buf, from3.apply(value));
                codec4.encode(buf, from4.apply(value));
            }
        };
    }

    static <B, C, T1, T2, T3, T4, T5> class_9139<B, C> method_56906(class_9139<? super B, T1> codec1, Function<C, T1> from1,
            class_9139<? super B, T2> codec2, Function<C, T2> from2, class_9139<? super B, T3> codec3, Function<C, T3> from3,
            class_9139<? super B, T4> codec4, Function<C, T4> from4, class_9139<? super B, T5> codec5, Function<C, T5> from5,
            Function5<T1, T2, T3, T4, T5, C> to) {
        return new class_9139<>() {
            @Override public C decode(B buf) {
                T1 a = codec1.decode(buf);
                T2 b = codec2.decode(buf);
                T3 c = codec3.decode(buf);
                T4 d = codec4.decode(buf);
                T5 e = codec5.decode(buf);
                return to.apply(a, b, c, d, e);
            }

            @Override public void encode(B buf, C value) {
                codec1.encode(buf, from1.apply(value));
                codec2.encode(buf, from2.apply(value));
                codec3.encode(buf, from3.apply(value));
                codec4.encode(buf, from4.apply(value));
                codec5.encode(buf, from5.apply(value));
            }
        };
    }
}
