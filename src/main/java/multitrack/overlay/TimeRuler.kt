/*
 * Builds and draws a time ruler whose width is duration / 10 × scale, with one labelled major tick
 * per whole 1000 units of duration plus a final tick at the full width. Optional dot sub-ticks are
 * added depending on the spacing. All three lists are guarded by a lock on tickLabels, so
 * drawTicks never sees a half-built set, and buildTicks must run after duration or scale change.
 */
package multitrack.overlay

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.util2.SizeUtils

@SuppressLint("UseCompatLoadingForDrawables")
class TimeRuler {
    // 状态
    private var tickInterval = 0.0

    private var paint = Paint()

    var duration = 0.0
    var rulerWidth = 0.0

    private var tickPositions = mutableListOf<Double>();
    private var subTickPositions = mutableListOf<Double>();
    private var tickLabels = mutableListOf<String>();
    var scale = 1.0

    init {
        paint.color = Color.RED
        paint.style = Paint.Style.FILL
    }

    // 绘制主刻度和次刻度
    fun drawTicks(
        canvas: Canvas
    ) {
        synchronized(tickLabels) {
            try {
                // 绘制主刻度
                for (i in tickPositions.indices) {
                    val x = tickPositions[i]
                    // Each label is centred horizontally on its tick, with its baseline at y = 10.
                    canvas.drawText(tickLabels[i], x.toFloat() - paint.measureText(tickLabels[i]) / 2, 10f, paint)
                }

                // 绘制次刻度
                for (i in subTickPositions.indices) {
                    val x = subTickPositions[i]
                    canvas.drawCircle(x.toFloat(), 5f, 2f, paint)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun clearTicks() {
        synchronized(tickLabels) {
            tickPositions.clear()
            subTickPositions.clear()
            tickLabels.clear()
        }
    }

    // 计算时间轴的主刻度和次刻度
    fun buildTicks() {
        synchronized(tickLabels) {
            rulerWidth = (duration / 10f) * scale
            tickPositions.clear()
            tickLabels.clear()
            subTickPositions.clear()
            // Example: duration 5000 and scale 1 give rulerWidth 500 and 5 intervals 100 apart,
            // with labels at 0 to 400 plus the end label at 500. A duration under 1000 gives 0
            // intervals, so the loop is skipped and only the end tick is added.
            val intervalCount = (duration / 1000).toInt()
            tickInterval = rulerWidth / intervalCount
            for (i in 0 until intervalCount) {
                val x = tickInterval * i
                tickPositions.add(x)
                tickLabels.add(
                    SizeUtils.formatDoubleDuration(duration / intervalCount * i)
                )

                // 计算次刻度
                if (tickInterval >= 50) {
                    if (tickInterval < 200) {
                        if (i % 2 != 0) {
                            subTickPositions.add(x + tickInterval / 2)
                        }
                    } else {
                        for (k in 0 until 5) {
                            if (k != 0) {
                                val subX = x + (tickInterval / 5) * k
                                subTickPositions.add(subX)
                            }
                        }
                    }
                }
            }
            tickPositions.add(rulerWidth)
            tickLabels.add(
                SizeUtils.formatDoubleDuration(duration)
            )
        }
    }
}
