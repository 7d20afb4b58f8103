/*
 * Describes a selectable background and builds a screen-sized bitmap by decoding the raw resource
 * res and tiling it across the target size. In async mode, getBitmap decodes on the shared
 * single-thread executor and posts the result to the main thread through the callback. In sync
 * mode, it decodes on the calling thread and returns the result. Both paths go through
 * createRepeater, which recycles the decoded tile after drawing it.
 */
package com.quaverio.common.bean

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import androidx.annotation.Keep
import com.blankj.utilcode.util.Utils
import background.BackgroundType
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

// 自定义图类型
@Keep
data class BackgroundBean(
	var type: BackgroundType,
	var color: String? = "",
	var path: String? = "",
	var res: Int = 0,
	var isSelect: Boolean = false
):Serializable{

	/**
	 * 获取背景
	 * @param w：屏幕宽度
	 * @param h:屏幕高度
	 * @param isAsync：是否开启异步，同步下只允许在子线程调用
	 * @param pattern 回调，异步时在主线程接收生成的背景图
	 */
	fun getBitmap(
		w: Int,
		h: Int,
		isAsync: Boolean = true,
		pattern: ((bitmap: Bitmap)->Unit)? = null
	): Bitmap?{
		if (isAsync){
			sLogExecutor.execute {
				//解码
				var bitmap = Utils.getApp().resources.openRawResource(this.res, TypedValue()).use { BitmapFactory.decodeStream(it) }
				bitmap = createRepeater(w, h, bitmap)
				val handler = Handler(Looper.getMainLooper())
				handler.run {
					post {
						pattern?.invoke(bitmap)
					}
				}
			}
			// The async path returns null at once, so the bitmap is delivered only through
			// pattern.
			return null
		}else{
			//解码
			val bitmap = Utils.getApp().resources.openRawResource(this.res, TypedValue()).use {
				BitmapFactory.decodeStream(it)
			}
			return createRepeater(w, h, bitmap)
		}
	}

	companion object {
		/**
		 * All instances share one worker thread, so async decodes run one at a time in the order
		 * they were submitted.
		 */
		var sLogExecutor: ExecutorService = Executors.newSingleThreadExecutor()
	}

	private fun createRepeater(w: Int, h: Int, bitmap: Bitmap): Bitmap {
		// This is ceiling division: w=1080 with a 500 px tile gives 3 columns, and the canvas edge
		// clips the last one.
		val w_count = (w + bitmap.width - 1) / bitmap.width
		val h_count = (h + bitmap.height - 1) / bitmap.height

		val repeater = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

		val canvas = Canvas(repeater)

		for (i_w in 0 until w_count) {
			for (i_h in 0 until h_count) {
				canvas.drawBitmap(
					bitmap,
					(bitmap.width * i_w).toFloat(),
					(bitmap.height * i_h).toFloat(),
					null as Paint?
				)
			}
		}
		bitmap.recycle()
		return repeater
	}
}
