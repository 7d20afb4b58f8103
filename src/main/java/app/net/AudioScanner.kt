/*
 * Reads the device's external audio entries from MediaStore into AudioModel objects, newest added
 * first, one model per cursor row.
 */
package app.net

import android.content.Context
import android.provider.MediaStore
import com.quaverio.common.http.AudioModel

/** Lists the device's audio files from MediaStore, newest first. */
class AudioScanner(private val context: Context) {

    fun queryAudio(): MutableList<AudioModel> {
        val list = ArrayList<AudioModel>()
        val columns = arrayOf(
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED
        )
        // A null cursor from the resolver leaves the list empty; use closes the cursor after the
        // loop, also when reading a row throws.
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null,
            MediaStore.Audio.Media.DATE_ADDED + " DESC"
        )?.use { c ->
            while (c.moveToNext()) {
                // Indexes 0 to 7 follow the order of columns, so reordering that array changes
                // which value lands in each argument; a null DATA path becomes an empty string.
                list.add(
                    AudioModel(
                        c.getLong(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getLong(4), c.getString(5) ?: "", c.getLong(6), c.getLong(7)
                    )
                )
            }
        }
        return list
    }
}
