/*
 * Bitmap helpers that encode a bitmap to PNG bytes in memory, recycle it at most once, and write
 * it to a PNG file.
 */
package app.util2

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {

  fun toPngBytes(bitmap: Bitmap): ByteArray {
    var bos: ByteArrayOutputStream? = null
    try {
      bos = ByteArrayOutputStream()
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);//100就是不压缩
      return bos.toByteArray();
    } finally {
      if (bos != null) {
        try {
          bos.close();
        } catch (e: IOException) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * The extension below compiles to the same JVM signature, recycleBitmap(Bitmap), so this
   * overload needs a different JVM name.
   */
  @JvmName("recycle") fun recycleBitmap(bitmap: Bitmap) = bitmap.recycleBitmap()

  fun Bitmap.recycleBitmap() {
    // 先判断是否已经回收
    if (!isRecycled) {
      recycle()
    }
  }

  fun saveBitmap(path: String?, bitmap: Bitmap, quality: Int = 75) {
    val file = File(path)
    val fileOutputStream = FileOutputStream(file)
    fileOutputStream.use {
      // PNG is lossless, so Android ignores the quality value here.
      bitmap.compress(Bitmap.CompressFormat.PNG, quality, it)
    }
  }
}
