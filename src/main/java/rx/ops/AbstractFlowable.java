/*
 * Base for x_2 streams whose subclasses supply only subscribeActual. Each operator below either
 * subscribes a consumer at once or wraps this source in h2_2 or k_2 through wn.a_2.
 */
package rx.ops;

import bn.c_2;

import mn.h2_2;
import mn.k_2;

import sn.g_2;

import zm.x_2;

public abstract class AbstractFlowable<T> extends x_2<T> {
    /**
     * Subscribes a fresh g_2 and returns its field a as soon as subscribeActual returns.
     */
    public final c_2 toCompletable() {
        final g_2 resultConsumer = new g_2();
        subscribeActual(resultConsumer);
        return resultConsumer.a;
    }

    public x_2<T> hide() {
        return wn.a_2.U(new h2_2<T>(this));
    }

    /**
     * takeOne and takeCount both end in takeCountWith, using gn.a_2.g() as the discarder.
     */
    public x_2<T> takeOne() {
        return takeCount(1);
    }

    public x_2<T> takeCount(int count) {
        return takeCountWith(count, gn.a_2.g());
    }

    public x_2<T> takeCountWith(int count, en.g_2<? super c_2> discarder) {
        // A count of zero or less subscribes the discarder straight away and returns
        // wn.a_2.P(this) instead of wrapping.
        if (count <= 0) {
            subscribeActual(discarder);
            return wn.a_2.P(this);
        } else {
            return wn.a_2.U(new k_2<T>(this, count, discarder));
        }
    }

    public abstract void subscribeActual(en.g_2<? super c_2> flow);
}
