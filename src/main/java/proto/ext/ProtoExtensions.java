/*
 * Defines twelve static extension descriptors and adds them all to a registry through registerAll.
 * Each descriptor names a containing type through its default instance, a field number and a wire
 * type. h_2.o builds the ones holding a single value. h_2.n builds the ones holding a list of
 * sq.a_2.b_2 messages, with z() given as the element prototype and false as the extra flag. Every
 * descriptor also takes the class of its value.
 */
package proto.ext;

import java.util.List;

import zq.f_2;
import zq.h_2;
import zq.w_2;

public final class ProtoExtensions {

    /**
     * Single Integer value with default 0 on l_2, at number 151 with wire type INT32.
     */
    public static final h_2.g_2<sq.a_2.l_2, Integer> optionalInt32Extension =
            h_2.o(
                    sq.a_2.l_2.K(),
                    0,
                    null,
                    null,
                    151,
                    w_2.b_2.INT32, Integer.class);

    /**
     * List of b_2 messages on c_2 at number 150. Most list extensions below use 150, each on its
     * own containing type.
     */
    public static final h_2.g_2<sq.a_2.c_2, List<sq.a_2.b_2>> classExtension =
            h_2.n(
                    sq.a_2.c_2.l0(),
                    sq.a_2.b_2.z(),
                    null,
                    150,
                    w_2.b_2.MESSAGE, false, sq.a_2.b_2.class);

    public static final h_2.g_2<sq.a_2.d_2, List<sq.a_2.b_2>> methodExtension =
            h_2.n(
                    sq.a_2.d_2.H(),
                    sq.a_2.b_2.z(),
                    null,
                    150,
                    w_2.b_2.MESSAGE, false, sq.a_2.b_2.class);

    public static final h_2.g_2<sq.a_2.i_2, List<sq.a_2.b_2>> fieldExtension =
            h_2.n(
                    sq.a_2.i_2.S(),
                    sq.a_2.b_2.z(),
                    null,
                    150,
                    w_2.b_2.MESSAGE, false, sq.a_2.b_2.class);

    public static final h_2.g_2<sq.a_2.n_2, List<sq.a_2.b_2>> enumExtension =
            h_2.n(
                    sq.a_2.n_2.Q(),
                    sq.a_2.b_2.z(),
                    null,
                    150,
                    w_2.b_2.MESSAGE, false, sq.a_2.b_2.class);

    /**
     * Four descriptors share containing type n_2: enumExtension at 150, mapExtension at 151, this
     * one at 152 and serviceExtension at 153. Another n_2 extension would need a number outside
     * these.
     */
    public static final h_2.g_2<sq.a_2.n_2, List<sq.a_2.b_2>> enumValueExtension =
            h_2.n(
                    sq.a_2.n_2.Q(),
                    sq.a_2.b_2.z(),
                    null,
                    152,
                    w_2.b_2.MESSAGE, false, sq.a_2.b_2.class);

    public static final h_2.g_2<sq.a_2.n_2, List<sq.a_2.b_2>> serviceExtension =
            h_2.n(
                    sq.a_2.n_2.Q(),
                    sq.a_2.b_2.z(),
                    null,
                    153,
                    w_2.b_2.MESSAGE, false, sq.a_2.b_2.class);

    /**
     * Single c_2 message on n_2 at number 151, with c_2's L() passed both as the default and as
     * the message prototype.
     */
    public static final h_2.g_2<sq.a_2.n_2, sq.a_2.b_2.b_3.c_2> mapExtension =
            h_2.o(
                    sq.a_2.n_2.Q(),
                    sq.a_2.b_2.b_3.c_2.L(),
                    sq.a_2.b_2.b_3.c_2.L(),
                    null,
                    151,
                    w_2.b_2.MESSAGE, sq.a_2.b_2.b_3.c_2.class);

    public static final h_2.g_2<sq.a_2.g_2, List<sq.a_2.b_2>> fileExtension =
            h_2.n(
                    sq.a_2.g_2.D(),
                    sq.a_2.b_2.z(),
                    null,
                    150,
                    w_2.b_2.MESSAGE, false, sq.a_2.b_2.class);

    public static final h_2.g_2<sq.a_2.u_2, List<sq.a_2.b_2>> typeExtension =
            h_2.n(
                    sq.a_2.u_2.I(),
                    sq.a_2.b_2.z(),
                    null,
                    150,
                    w_2.b_2.MESSAGE, false, sq.a_2.b_2.class);

    public static final h_2.g_2<sq.a_2.q_2, List<sq.a_2.b_2>> oneofExtension =
            h_2.n(
                    sq.a_2.q_2.X(),
                    sq.a_2.b_2.z(),
                    null,
                    150,
                    w_2.b_2.MESSAGE, false, sq.a_2.b_2.class);

    public static final h_2.g_2<sq.a_2.s_2, List<sq.a_2.b_2>> messageOptionExtension =
            h_2.n(
                    sq.a_2.s_2.K(),
                    sq.a_2.b_2.z(),
                    null,
                    150,
                    w_2.b_2.MESSAGE, false, sq.a_2.b_2.class);

    /**
     * Passes all twelve descriptors to the registry's a. A new descriptor above is left out unless
     * it is added here too.
     */
    public static void registerAll(final f_2 registry) {
        registry.a(optionalInt32Extension);
        registry.a(classExtension);
        registry.a(methodExtension);
        registry.a(fieldExtension);
        registry.a(enumExtension);
        registry.a(enumValueExtension);
        registry.a(serviceExtension);
        registry.a(mapExtension);
        registry.a(fileExtension);
        registry.a(typeExtension);
        registry.a(oneofExtension);
        registry.a(messageOptionExtension);
    }
}
