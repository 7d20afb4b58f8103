/*
 * Minimal value source: get returns an object, with no rule here on caching or null.
 */
package oblanex;

public interface Supplier {
  Object get();
}
