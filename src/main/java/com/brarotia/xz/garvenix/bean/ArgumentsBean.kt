/*
 * Holds a numeric encoding parameter with its unit string. It can convert the value to an integer
 * in bps and build a display label. A null value counts as 0, so 1.5 Mbps converts to 1572864 and
 * a unit such as Hz is only truncated.
 */
package com.brarotia.xz.garvenix.bean

import androidx.annotation.Keep
import app.format.formatFloat
import java.io.Serializable

/**
 * 编码参数实体
 */
@Keep
data class ArgumentsBean(var arguments: Float? = null, var unity: String) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps the class's identity the same in its Serializable form.
         */
        private const val serialVersionUID: Long = 1L
    }

    //返回转化后的参数，Kbps和Mbps换算为bps
    fun getConvertedArguments(): Int = when (unity) {
        "Kbps" -> ((arguments ?: 0f) * 1024).toInt()
        "Mbps" -> ((arguments ?: 0f) * 1024 * 1024).toInt()
        else -> ((arguments ?: 0f).toInt())
    }

    /**
     * The label puts the formatted number straight before the unit with no space, for example a
     * Kbps value followed directly by "Kbps".
     */
    fun getShowName(): String = "${formatFloat(arguments)}${unity}"
}
