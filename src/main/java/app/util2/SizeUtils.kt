/*
 * Converts sizes between px, dp and sp, formats millisecond lengths and timestamps as text, and
 * snaps zoom, angle and offset values to fixed steps. The conversions read the system display
 * metrics unless a Context is given, and they return the caller's numeric type. The duration
 * formatters share the SimpleDateFormat fields and pick a pattern by one-minute and one-hour
 * thresholds. Each snap function keeps its last step in private state, so it vibrates only when a
 * value enters a new step. All three return their input unchanged, apart from the angle's modulo,
 * while AppConfig.enabled is false.
 */
package app.util2

import android.content.Context
import android.content.res.Resources
import android.os.Vibrator
import android.text.format.Time
import app.ui.common.AppConfig
import app.ui.common.PlayerLog
import app.ui.common.R
import com.blankj.utilcode.util.Utils
import java.text.SimpleDateFormat
import kotlin.math.abs

object SizeUtils {
    fun floatPxToDp(value: Float): Float {
        return value / Resources.getSystem().displayMetrics.density + 0.5f
    }
    fun <T : Number> T.pxToDp(context:Context? = null): T {
        // A given Context supplies its own resources' metrics, which can differ from the
        // system-wide ones used when context is null.
        val metrics=if(context==null) Resources.getSystem().displayMetrics else context.resources.displayMetrics
        val s1 =
           toFloat() / metrics.density + 0.5f
        // Adding 0.5 before sameType truncates rounds positive Int and Long results half up: at
        // density 2.0, 31 px gives 16.0, so 16, and 30 px gives 15.5, so 15.
        return sameType(s1)
    }
    fun floatPxToSp(value: Float): Float {
        return value / Resources.getSystem().displayMetrics.scaledDensity + 0.5f
    }

    fun <T : Number> T.pxToSp(context:Context? = null): T {
        val metrics=if(context==null) Resources.getSystem().displayMetrics else context.resources.displayMetrics
        return sameType(toFloat() / metrics.scaledDensity + 0.5f)
    }

    fun floatSpToPx(value: Float): Float {
        return value * Resources.getSystem().displayMetrics.scaledDensity + 0.5f
    }

    fun <T : Number> T.spToPx(context:Context? = null): T {
        val metrics=if(context==null) Resources.getSystem().displayMetrics else context.resources.displayMetrics
        return sameType(toFloat() * metrics.scaledDensity + 0.5f)
    }

    fun floatDpToPx(value: Float): Float {
        return value * Resources.getSystem().displayMetrics.density + 0.5f
    }

    fun <T : Number> T.dpToPx(context:Context? = null): T {
        val metrics=if(context==null) Resources.getSystem().displayMetrics else context.resources.displayMetrics
        return sameType(toFloat() * metrics.density + 0.5f)
    }

    /** The result in the receiver's own type (Int, Long, Double or Float), so no cast throws. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Number> T.sameType(v: Float): T =
        when (this) { is Int -> v.toInt(); is Long -> v.toLong(); is Double -> v.toDouble(); else -> v } as T

    /**
     * JvmName is needed because these and the same-named extension functions would otherwise share
     * one JVM signature of (Number, Context).
     */
    @JvmName("dpToPxOf") fun <T : Number> dpToPx(value: T, context: Context? = null): T = value.dpToPx(context)
    @JvmName("pxToSpOf") fun <T : Number> pxToSp(value: T, context: Context? = null): T = value.pxToSp(context)
    var secondFormat = SimpleDateFormat("ss")
    var minuteSecondFormat = SimpleDateFormat("mm:ss")
    var hourFormat = SimpleDateFormat("HH:mm:ss")
    var secondMillisFormat = SimpleDateFormat("ss.SS")
    var minuteMillisFormat = SimpleDateFormat("mm:ss.SS")
    var hourMillisFormat = SimpleDateFormat("HH:mm:ss.SS")
    var dateFormat = SimpleDateFormat("MM-dd hh:mm")
    /**
     * The pattern is chosen once, on first use: country CN gives a 24-hour name, any other country
     * a 12-hour name with an AM/PM marker, and later changes to AppConfig.country are not seen.
     */
    private val fileNameFormat: SimpleDateFormat by lazy {
        if(AppConfig.country.equals("CN",true)) {
            SimpleDateFormat("yyyy-MM-dd_HH-mm-ss")
        } else {
            SimpleDateFormat("yyyy-MM-dd_hh-mm-ss-a")
        }
    }

    fun formatFileName(time:Long): String {
        return fileNameFormat.format(time)
    }

    /** Hours, minutes and seconds of a length, counted from zero and not from a time zone's midnight. */
    private fun hoursText(time: Long) = "%02d:%02d:%02d".format(time / 3600000, time / 60000 % 60, time / 1000 % 60)

    /**
     * One hour (3600000 ms) or more goes to hoursText, so 3725000 gives 01:02:05. Under one minute
     * shows seconds only, and anything else shows minutes and seconds.
     */
    fun formatDuration(time: Double): String {
        if(time>=3600000){
            return hoursText(time.toLong())
        }else if(time<60000){
            return secondFormat.format(time)
        }else {
            return minuteSecondFormat.format(time)
        }
    }
    fun formatDurationMillis(time: Long): String {
        if(time>=3600000){
            return hourFormat.format(time)
        }else if(time<60000){
            return secondFormat.format(time)
        }else {
            return minuteSecondFormat.format(time)
        }
    }
    fun formatDoubleDuration(time: Double):String{
        if(time>=3600000){
            return hoursText(time.toLong())
        }else if(time<60000){
            return secondFormat.format(time)
        }else {
            return minuteSecondFormat.format(time)
        }
    }
    /**
     * There is no seconds-only branch here, so everything under an hour is shown as mm:ss.
     */
    fun formatHourMinute(time: Long):String{
        if(time>=3600000){
            return hoursText(time)
        }else {
            return minuteSecondFormat.format(time)
        }
    }
    fun formatMillisTime(time: Long):String{
        PlayerLog.error("extTimeTxtMillis time="+time)
        // Hundredths come from the millisecond remainder: 1234 ms gives 234 / 10 = 23, so ".23".
        val hundredths = ".%02d".format(time % 1000 / 10)
        if(time>=3600000){
            return hoursText(time) + hundredths
        }else if(time<60000){
            // The formatter's own fraction is cut at the last dot and replaced by the computed
            // hundredths.
            return secondMillisFormat.format(time).substringBeforeLast('.') + hundredths
        }else {
            return minuteMillisFormat.format(time).substringBeforeLast('.') + hundredths
        }
    }

    var secondMillisAltFormat = SimpleDateFormat("ss.SS")

    fun formatDateTime(time: Long):String{
        if(isToday(time)){
            // Any real timestamp is far above 3600000, so formatDurationMillis takes its HH:mm:ss
            // branch here.
            return Utils.getApp().getString(R.string.today)+":"+formatDurationMillis(time)
        }else{
            return dateFormat.format(time)
        }

    }

    /**
     * 判断时间是否是今天，按照+8时区
     */
    private fun isToday(date: Long): Boolean {
        val time = Time("GMT+8") // Handles time zone and locale
        time.set(date)
        val thenYear = time.year
        val thenMonth = time.month
        val thenMonthDay = time.monthDay
        // The given time's date fields are copied out first, because setting the same Time object
        // to now overwrites them.
        time.set(System.currentTimeMillis())

        return thenYear == time.year
                && thenMonth == time.month
                && thenMonthDay == time.monthDay
    }


    /**
     * Steps are at least 0.25 apart and the window is 0.05 either side, exclusive, so at most one
     * step can match.
     */
    private var zoomSteps: ArrayList<Double> = arrayListOf(1.0, 0.5, 0.0, 0.25, 1.5)
    /**
     * Double.MAX_VALUE marks that no step is snapped, so the next match counts as new.
     */
    private var lastZoom: Double = Double.MAX_VALUE
    fun adsorbZoom(zoom:Double):Double{
        if (!AppConfig.enabled){
            return  zoom
        }
        val adAngle =zoomSteps.filter { it<(zoom+0.05) && it>(zoom-0.05) }
        if(adAngle.isNotEmpty()){
            // Vibrating only on a change of step means a drag held within one step buzzes once,
            // not on every call.
            if(AppConfig.visible && adAngle[0]!=lastZoom){
                val vibrator = Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(30)
                }
            }
            lastZoom=adAngle[0]
            return adAngle[0]
        }else{
            lastZoom=Double.MAX_VALUE
            return zoom
        }
    }

    private var angleSteps: ArrayList<Double> = arrayListOf(0.0,45.0,90.0,135.0,180.0,225.0,270.0,315.0,360.0)
    private var lastAngle: Double = Double.MAX_VALUE
    fun adsorbAngle(angle:Double):Double{
        // Kotlin's % keeps the dividend's sign, so -370 becomes -10 and 725 becomes 5.
        val value=angle % 360
        if (!AppConfig.enabled){
            return  value
        }
        val negative:Boolean = value<0
        // Matching uses the magnitude, and the sign is restored afterwards: -92 is within 3 of 90
        // and returns -90, while 358 snaps to 360 rather than 0.
        val adAngle =angleSteps.filter { it<(abs(value % 360)+3) && it>(abs(value % 360)-3) }
        if(adAngle.isNotEmpty()){
            if(AppConfig.visible && adAngle[0]!=lastAngle){
                val vibrator = Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(30)
                }
            }
            lastAngle=adAngle[0]
            return if(negative){
                -adAngle[0]
            }else{
                adAngle[0]
            }
        }else{
            lastAngle=Double.MAX_VALUE
            return value
        }
    }

    private val floatSteps: ArrayList<Float> = arrayListOf(0.33f,0f,-0.33f)
    private var lastFloat: Float = Float.MAX_VALUE
    fun adsorbFloat(float:Float):Float{
        if (!AppConfig.enabled){
            return  float
        }
        // The steps are 0.33 apart, so with a 0.05 window at most one can match; 0.30, for
        // example, snaps to 0.33.
        val adFloat =floatSteps.firstOrNull { it<(float+0.05) && it>(float-0.05) }
        if(adFloat!=null){
            if(AppConfig.visible && adFloat!=lastFloat){
                val vibrator = Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(30)
                }
            }
            lastFloat =adFloat
            PlayerLog.error("3 extAdsorbentMove "+adFloat)
            return adFloat
        }else{
            lastFloat =Float.MAX_VALUE
            PlayerLog.error("0 extAdsorbentMove "+float)
            return float
        }
    }
}
