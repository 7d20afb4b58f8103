/*
 * Returns a non-null argument unchanged so it can be used inline; null throws
 * NullPointerException.
 */
package oblanex;

public final class Preconditions {

  public static Object checkNotNull(Object obj) {
    if (obj != null) {
      return obj;
    }
    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
  }
}
