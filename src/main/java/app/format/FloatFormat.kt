/*
 * Turns a float into text: empty for null, one decimal when fractional, otherwise a whole number,
 * with NaN giving "0".
 */
package app.format

fun formatFloat(f: Float?): String {
    if (f == null) {
        return ""
    }

    return if (f % 1 != 0f && !f.isNaN()) {
        String.format("%.1f", f)
    } else {
        f.toInt().toString()
    }
}
