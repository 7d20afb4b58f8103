/*
 * Top-level serializable project holding the canvas size, frame rate, version and status fields,
 * and two lists of parts. The init block sets the defaults: 1080x1920 at 30 fps, version 1, marked
 * as a draft. It also takes the optional time as the creation time. The add methods build a video,
 * image or GIF part from a path and append it to materialList. audioList is only created empty
 * here.
 */
package com.brarotia.xz.garvenix.graphics.draft

import androidx.annotation.Keep

import com.brarotia.xz.garvenix.bean.PathType
import com.quaverio.common.bean.BackgroundBean

import java.io.Serializable
import java.util.ArrayList

@Keep
class VideoProjectDraft(
        time: Long? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    var createTime =0L
    var isDamage=false
    var msg = ""
    var version = 0

    var projectWidth = 0
    var OProjectWidth = 0

    var projectHeight = 0
    var OProjectHeight = 0

    var fps = 0

    var isDraft = false

    var materialList: MutableList<ObjectDraft>
    var audioList: MutableList<ObjectDraft>

    //背景合成信息
    var bgPart: BackgroundBean?=null

    //用来标识当前的草稿，是否根据视频长度作为导出长度
    var isExportBasedVideoDuration = false

    init{
        // A null time leaves createTime at its initial 0.
        if (time != null) createTime = time
        version = 1
        projectWidth = 1080
        OProjectWidth = 1080

        projectHeight = 1920
        OProjectHeight = 1920

        fps = 30

        isDraft = true
        materialList = ArrayList()
        audioList = ArrayList()
    }

    fun addVideo(path: String) {
        materialList.add(VideoDraft().apply {
            this.path = path
        })
    }

    fun addImage(path: String) {
        materialList.add(ImageDraft().apply {

            this.path = path
            this.pathType = PathType.STICKER_FILE
        })

    }

    fun addGif(path: String) {
        materialList.add(GifDraft().apply {
            this.path = path
        })
    }

}
