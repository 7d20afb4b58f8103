/*
 * Builds timeline thumbnails for a video part on one shared background thread, so requests run one
 * after another. loadFrames opens the part's file with VideoThumbnail, grabs count frames at
 * evenly spaced times, and scales each to a heightPx square. It stores each frame into the
 * caller's list under the list's lock and posts progress as it goes, then posts 100 and runs done
 * on the main thread. Observers added through setProgressListener get these values, and release
 * posts null.
 */
package thumbnail

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.text3.VideoPart
import app.util2.SettingsStore
import media.grabber.VideoThumbnail
import java.util.concurrent.Executors

/**
 * Loads a video part's timeline thumbnails (square, heightPx high, one per 1/count of the source) on a
 * background thread, fills the list by index and reports the progress (0..100) to the listener.
 */
object ThumbnailLoader {
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())
    private val progress = MutableLiveData<Int?>()

    fun setProgressListener(owner: LifecycleOwner, listener: (Int?) -> Unit) {
        progress.observe(owner) { listener(it) }
    }

    fun loadFrames(part: VideoPart, count: Int, heightPx: Int, frames: MutableList<Bitmap?>, done: () -> Unit) {
        // A part without a path returns at once, and done is not called for it.
        val path = part.path ?: return
        executor.execute {
            val thumbnail = VideoThumbnail()
            thumbnail.open(path, SettingsStore.eighthSetting, heightPx, heightPx)
            // Frames are read only when prepare returns 0; otherwise the list is left as it was,
            // yet progress still reaches 100 and done still runs.
            if (thumbnail.prepare() == 0) {
                for (i in 0 until count) {
                    // Frame i is taken at duration * i / count: with duration 10000 and count 5,
                    // that is 0, 2000, 4000, 6000 and 8000, so the last frame lies a fifth before
                    // the end.
                    val frame = thumbnail.readFrame((part.duration * i / count).toLong())
                    val scaled = Bitmap.createScaledBitmap(frame, heightPx, heightPx, true)
                    // Slots past the list's size are dropped, so the list should already hold
                    // count entries; the lock lets readers on other threads hold it while they
                    // read.
                    synchronized(frames) { if (i < frames.size) frames[i] = scaled }
                    // postValue hands the value to the main thread, and when several are posted
                    // before it runs, observers see only the latest.
                    progress.postValue((i + 1) * 100 / count)
                }
            }
            thumbnail.release()
            progress.postValue(100)
            main.post(done)
        }
    }

    fun loadThumbnails(part: VideoPart, count: Int, heightPx: Int, frames: MutableList<Bitmap?>, done: () -> Unit) =
        loadFrames(part, count, heightPx, frames, done)

    fun release() {
        progress.postValue(null)
    }
}
