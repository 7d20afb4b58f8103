package app.util

import android.content.ContentResolver
import android.net.Uri
import android.widget.SeekBar
import com.blankj.utilcode.util.Utils

/** Calls onChanged with the new progress when the user moves the bar (not when code sets it). */
fun SeekBar.setOnProgressChanged(onChanged: (Int) -> Unit) {
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) onChanged(progress)
        }
        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    })
}

/** The android.resource:// address of this resource id. */
val Int.resourceUri: Uri
    get() = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + Utils.getApp().packageName + "/" + this)
