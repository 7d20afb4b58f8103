package player

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The player's resource holder: the app's string ids under the names the parts use */
object Res {
    object StringRes {
        val text_placeholder = R.string.text_placeholder
        val videoLoadFailed = R.string.videoLoadFailed
    }
}
