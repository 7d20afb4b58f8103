/*
 * Provider that forwards each get directly to the wrapped Supplier with no caching, unlike
 * DoubleCheck.
 */
package oblanex;

public final class SupplierProvider implements Provider {
  public final Supplier supplier;

  public SupplierProvider(Supplier supplier) {
    this.supplier = supplier;
  }

  @Override
  public final Object get() {
    return supplier.get();
  }
}
