/*
 * A Flowable that carries a key fixed at construction, returned unchanged by getKey.
 */
package rx.ops;

import io.reactivex.Flowable;

public abstract class KeyedFlowable<K, T> extends Flowable<T> {
    public final K key;

    public KeyedFlowable(K key) {
        this.key = key;
    }

    public K getKey() {
        return key;
    }
}
