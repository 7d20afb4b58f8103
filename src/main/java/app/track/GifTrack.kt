/*
 * An image track variant that only changes its type icon to the GIF drawable.
 */
package app.track

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

open class GifTrack : ImageTrack() {
    override val iconRes: Int get() {
        return R.drawable.ic_type_gif
    }
}
