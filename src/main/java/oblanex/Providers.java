/*
 * Adapts any Supplier to the Provider type by wrapping it in a SupplierProvider.
 */
package oblanex;

public final class Providers {

  public static Provider asProvider(Supplier supplier) {
    return new SupplierProvider(supplier);
  }
}
