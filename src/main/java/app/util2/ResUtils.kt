package app.util2

import com.blankj.utilcode.util.Utils

/**
 * Rounds a non-negative value up to a multiple of alignment, so 5 → 8 and 8 → 8 with the default
 * 4. Alignment 0 throws ArithmeticException.
 */
fun Int.alignUp(alignment: Int = 4): Int {
  val base = this / alignment
  val aligned = if (this % alignment == 0) base else base + 1
  return aligned * alignment
}


/**
 * Returns the string resource for android context
 */
fun getResString(resId:Int): String = Utils.getApp().getString(resId)
