package app.track

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/**
 * Draws exactly as ImageTrack; only the icon resource differs.
 */
open class GifTrack : ImageTrack() {
    override fun getIconRes(): Int {
        return R.drawable.ic_type_gif
    }
}
