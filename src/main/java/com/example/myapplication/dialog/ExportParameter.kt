/*
 * Groups an export type with video, audio and GIF argument beans into one mutable data class.
 */
package com.example.myapplication.dialog

import androidx.annotation.Keep
import com.brarotia.xz.garvenix.bean.AudioArgumentsBean
import com.brarotia.xz.garvenix.bean.ExportType
import com.brarotia.xz.garvenix.bean.GifArgumentsBean
import com.brarotia.xz.garvenix.bean.VideoArgumentsBean

/**
 * exportType falls back to ExportType.VIDEO, but all three argument beans must be passed on
 * construction.
 */
@Keep
data class ExportParameter(

    var exportType: ExportType = ExportType.VIDEO,

    var videoArguments: VideoArgumentsBean,

    var audioArguments: AudioArgumentsBean,

    var gifArguments: GifArgumentsBean
)
