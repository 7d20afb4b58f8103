/*
 * Provider that forwards get to a delegate attached later, so it can be handed out before its
 * delegate exists.
 */
package oblanex;

public final class DelegateProvider implements Provider {

  public Provider delegate;

  public static void setDelegate(Provider target, Provider provider) {
    DelegateProvider delegateProvider = (DelegateProvider) target;
    // The delegate can be set only once: a second setDelegate throws IllegalStateException, and so
    // does get before any delegate is set.
    if (delegateProvider.delegate == null) {
      delegateProvider.delegate = provider;
    } else {
      throw new IllegalStateException();
    }
  }

  @Override
  public final Object get() {
    Supplier current = delegate;
    if (current != null) {
      return current.get();
    } else {
      throw new IllegalStateException();
    }
  }
}
