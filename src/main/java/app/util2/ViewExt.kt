/*
 * Click helpers for views: the two throttled listeners share one global last-click time, the
 * interval listener keeps its own, and a shake animation can be played on demand.
 */
package app.util2

import android.view.View
import android.view.animation.AnimationUtils
import app.ui.common.R

/**
 * 双击检测
 */
const val DEFAULT_CLICK_INTERVAL = 200L

/**
 * Every throttled listener shares this value, so a click on any one view blocks all of them for
 * 200 ms, and it starts at load time.
 */
var lastClickTime = System.currentTimeMillis()

fun isWithinClickInterval(threshold: Long = DEFAULT_CLICK_INTERVAL, lastClick: Long = lastClickTime): Boolean {
    return System.currentTimeMillis() - lastClick <= threshold
}

fun View.setOnThrottleClickListener(click: (v: View) -> Unit) {
    setOnClickListener {
        //双击检测
        if (!isWithinClickInterval()) {
            lastClickTime = System.currentTimeMillis()
            click( it)
        }
    }
}

fun setOnThrottleClickListeners(list: List<View>, click: (v: View) -> Unit) {
    list.forEach {
        it.setOnClickListener {
            //双击检测
            if (!isWithinClickInterval()) {
                lastClickTime = System.currentTimeMillis()
                click( it)
            }
        }
    }
}

/**
 * 扩展btn点击动画 让按钮摇动
 */
fun View.playClickAnimation() {
    startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.shake))//加载动画
}


fun View.setOnIntervalClickListener(intervalMillis: Long = 500L, function: (View) -> Unit) {
    // This variable is captured per call, so each view gets its own timer, and starting at 0 lets
    // the first click through.
    var lastClickTime = 0L
    setOnClickListener {
        if (System.currentTimeMillis() - lastClickTime > intervalMillis) {
            function(it)
            lastClickTime = System.currentTimeMillis()
        }
    }
}
