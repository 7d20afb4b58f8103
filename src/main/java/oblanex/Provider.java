/*
 * Marker subtype of Supplier that adds no methods of its own.
 */
package oblanex;

public interface Provider extends Supplier {
}
