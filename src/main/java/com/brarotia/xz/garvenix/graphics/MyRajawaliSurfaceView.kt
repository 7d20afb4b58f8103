/*
 * A surface view that drives a CoreRenderer, passes playback time to it and saves a scaled JPEG of
 * the current frame to the shared image collection. Capture copies the view's pixels
 * asynchronously and saves on the main thread when the copy succeeds.
 */
package com.brarotia.xz.garvenix.graphics

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.PixelCopy
import android.widget.Toast
import java.io.IOException
import garvenix.graphics.CoreRenderer
import surface.BaseSurfaceView

class MyRajawaliSurfaceView : BaseSurfaceView {
    /**
     * Created on first access in init; the View's context already exists because the superclass
     * constructor has run.
     */
    val coreRenderer: CoreRenderer by lazy { CoreRenderer(context) }

    init {
        this.surfaceRenderMode = 0
        this.setSurfaceRenderer(this.coreRenderer)
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun pauseRenderer() {
        coreRenderer.pause()
    }

    /**
     * Saves the bitmap as a JPEG into the shared image collection.
     */
    private fun saveImage(context: Context, bitmap: Bitmap, name: String?) {
        val contentValues = ContentValues()
        // A null or empty name falls back to "ic_filter"; a name such as "sepia" becomes
        // "ic_sepia".
        if (name.isNullOrEmpty()) {
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "ic_filter")
        } else {
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "ic_${name}")
        }
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        try {
            // Only IOException is caught; the toast is shown before use closes the stream.
            resolver.openOutputStream(uri!!).use { op ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, op!!)
                Toast.makeText(context, "Image saved!", Toast.LENGTH_SHORT).show()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun captureFrame(name: String) {
        // The bitmap matches the view's current size, so the view must already be laid out.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The callback is posted to the main looper, so saving and the toast run on the UI thread.
        PixelCopy.request(this, bitmap, { result ->
            // On success a 200x200 copy of the frame is saved
            if (result == PixelCopy.SUCCESS) {
                // Always 200x200, whatever the view's aspect ratio.
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true)
                saveImage(context, scaledBitmap, name)
            }
        }, Handler(Looper.getMainLooper()))
    }

    fun setPlayer(playTime: Double) {
        // toLong drops the fraction, so 1234.9 becomes 1234.
        coreRenderer.setTime(playTime.toLong())
    }
}
