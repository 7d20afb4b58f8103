/*
 * Recolors a bitmap into a new ARGB_8888 copy of the same size and density, either with one flat
 * color or with a two-color linear gradient, keeping the source's alpha and leaving the source
 * itself unchanged.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

fun Bitmap.tint(color: Int): Bitmap {
    val mutableBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    mutableBitmap.density = density
    val canvas = Canvas(mutableBitmap)
    canvas.drawBitmap(
        this,
        0F,
        0F,
        Paint().apply {
            // SRC_IN keeps each source pixel's alpha but takes its color from the tint, so
            // transparent areas stay transparent.
            colorFilter =
                PorterDuffColorFilter(
                    color,
                    PorterDuff.Mode.SRC_IN
                )
        })

    return mutableBitmap
}

fun Bitmap.applyGradient(colors: IntArray): Bitmap {
    val w = width
    val h = height
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    bitmap.density = density
    val canvas = Canvas(bitmap)
    canvas.drawBitmap(this, 0F, 0F, null)
    val paint = Paint()
    // Needs at least two colors; the gradient runs from (0,100) to (100,0) in pixels, and CLAMP
    // extends the end colors beyond that span.
    val linearGradient = LinearGradient(
        0f, 100f, 100f, 0f, // modify to achieve the gradient you want
        colors[0], colors[1],
        Shader.TileMode.CLAMP
    )
    paint.shader = linearGradient
    // SRC_IN paints the gradient only where the already drawn bitmap has alpha.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawRect(0F, 0F, w.toFloat(), h.toFloat(), paint)
    return bitmap
}
