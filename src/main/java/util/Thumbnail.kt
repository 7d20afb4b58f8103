package util

import android.graphics.Bitmap
import app.util2.SizeUtils

/** A copy of bitmap whose shorter side is one timeline frame (40dp, ImageTrack.frameWidth) long. */
fun scaleThumbnail(bitmap: Bitmap): Bitmap {
    val scale = SizeUtils.dpToPx(40f) / minOf(bitmap.width, bitmap.height)
    return Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
}
