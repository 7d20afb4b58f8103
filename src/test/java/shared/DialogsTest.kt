/*
 * Shows each shared dialog on a bare FragmentActivity and checks its views, its callbacks and its
 * dismissal. show() commits the dialog, idles the main looper and returns the window's decor view,
 * so lookups cover the whole dialog. Before each performClick, app.util2.lastClickTime is set to
 * 0, so no earlier click time remains to compare against. A dismissed dialog is detected by
 * DialogFragment.dialog turning null.
 */
package shared

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dialog.ActionSheetDialog
import app.dialog.ConfirmDialog
import app.dialog.ImageDialog
import app.dialog.LoadingDialog
import app.dialog.VideoDialog
import base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * A fresh, fully set-up activity for each test instance.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun show(dialog: DialogFragment): View {
        // Shown without a tag. Idling the looper runs the pending fragment transaction, so the
        // dialog exists before the isShowing check.
        dialog.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.dialog!!.isShowing)
        return dialog.dialog!!.window!!.decorView
    }

    @Test
    fun confirmDialogShowsTitleAndButtons() {
        var ok = 0
        val dialog = ConfirmDialog().apply { setTitle("Delete?"); setOkText("Yes"); okListener = { ok++ } }
        val root = show(dialog)
        assertEquals("Delete?", root.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        app.util2.lastClickTime = 0L
        root.findViewById<TextView>(R.id.btn_ok)!!.apply { assertEquals("Yes", text.toString()) }.performClick()
        assertEquals(1, ok)
        app.util2.lastClickTime = 0L
        root.findViewById<View>(R.id.btn_cancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After cancel and idle, the fragment no longer holds a dialog.
        assertNull(dialog.dialog)
    }

    @Test
    fun imageAndVideoDialogsShowTheirViews() {
        // The paths point at files that don't exist. Only the presence of the views is checked.
        val image = show(ImageDialog().apply { arguments = android.os.Bundle().apply { putString("path", "/none.png") } })
        assertNotNull(image.findViewById<View>(R.id.image_view))
        assertNotNull(image.findViewById<View>(R.id.back))
        val video = show(VideoDialog().apply { arguments = android.os.Bundle().apply { putString("path", "/none.mp4") } })
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.video_view)!!.visibility)
        assertNotNull(video.findViewById<View>(R.id.seek_bar))
    }

    @Test
    fun actionSheetCopyCallsBackAndCloses() {
        var copied = false
        val sheet = ActionSheetDialog().apply { onCopy = { copied = true } }
        val root = show(sheet)
        app.util2.lastClickTime = 0L
        root.findViewById<View>(R.id.tv_copy)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(copied)
        assertNull(sheet.dialog)
    }

    /**
     * An empty subclass, so the loading methods run with nothing but BaseActivity's own code.
     */
    class Host : BaseActivity()

    @Test
    fun baseActivityShowsAndDismissesLoading() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.showLoading(false)
        shadowOf(Looper.getMainLooper()).idle()
        /**
         * The loading dialog is found by its class name used as the fragment tag.
         */
        val loading = host.supportFragmentManager.findFragmentByTag(LoadingDialog::class.java.name) as LoadingDialog
        /**
         * The parent of the progress text stands for the dialog's content, and it must be visible.
         */
        val root = loading.dialog!!.window!!.decorView.findViewById<View>(R.id.tv_progress)!!.parent as View
        assertEquals(View.VISIBLE, root.visibility)
        host.setLoadingText(30)
        /**
         * A value of 30 is shown as "30%".
         */
        assertEquals("30%", (loading.view!!.findViewById<TextView>(R.id.tv_progress)!!).text.toString())
        host.dismissLoading()
        shadowOf(Looper.getMainLooper()).idle()
        /**
         * After dismissal and idle, no fragment with that tag remains.
         */
        assertNull(host.supportFragmentManager.findFragmentByTag(LoadingDialog::class.java.name))
    }
}
