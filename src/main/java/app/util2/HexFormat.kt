/*
 * Formats an Int as uppercase hex, zero-padded to at least six digits.
 */
package app.util2

object HexFormat {
  fun toHexString(value: Int): String {
    return String.format("%06X", *arrayOf(value))
  }
}
