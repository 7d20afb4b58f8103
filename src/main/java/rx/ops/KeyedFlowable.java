package rx.ops;

import zm.x_2;

/**
 * Stream tagged with a key fixed at construction; null is accepted.
 */
public abstract class KeyedFlowable<K, T> extends x_2<T> {
    public final K key;

    public KeyedFlowable(K key) {
        this.key = key;
    }

    public K getKey() {
        return key;
    }
}
