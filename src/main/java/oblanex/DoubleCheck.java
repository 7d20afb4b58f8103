/*
 * Provider wrapper that calls its delegate at most once and returns the cached result on every
 * later get, using a volatile field and a lock to coordinate threads.
 */
package oblanex;

public final class DoubleCheck implements Provider {

  /**
   * A distinct sentinel, so a delegate that returns null still counts as cached.
   */
  public static final Object UNINITIALIZED = new Object();
  public volatile Provider delegate;
  public volatile Object instance;

  public DoubleCheck(Provider provider) {
    this.instance = UNINITIALIZED;
    this.delegate = provider;
  }

  public static Provider provider(Provider supplier) {
    // A provider that is already a DoubleCheck is returned as is instead of being wrapped twice,
    // while lazy always wraps.
    return supplier instanceof DoubleCheck ? supplier : new DoubleCheck(supplier);
  }

  public static DoubleCheck lazy(Provider supplier) {
    return new DoubleCheck(supplier);
  }

  // Double-checked locking: the delegate is invoked at most once
  @Override
  public final Object get() {
    Object result = instance;
    Object uninitialized = UNINITIALIZED;
    if (result == uninitialized) {
      synchronized (this) {
        result = instance;
        if (result == uninitialized) {
          result = delegate.get();
          Object current = instance;
          // synchronized is reentrant, so a delegate that re-enters get on the same thread can set
          // instance first. An equal result is accepted, and a different one throws.
          if (current == uninitialized || current == result) {
            instance = result;
            // Dropping the delegate lets it be garbage collected once the value is cached.
            delegate = null;
          } else {
            StringBuilder sb = new StringBuilder(118);
            sb.append("Scoped provider was invoked recursively returning different results: ");
            sb.append(current);
            sb.append(" & ");
            sb.append(result);
            sb.append(". This is likely due to a circular dependency.");
            throw new IllegalStateException(sb.toString());
          }
        }
      }
    }
    return result;
  }
}
