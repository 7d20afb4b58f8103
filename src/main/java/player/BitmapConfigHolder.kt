/*
 * Holds one process-wide, mutable Bitmap.Config, which stays RGB_565 until reassigned.
 */
package player

import android.graphics.Bitmap

object BitmapConfigHolder {
    var config: Bitmap.Config = Bitmap.Config.RGB_565
}
