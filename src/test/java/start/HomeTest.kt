/*
 * Tests the home screen against real draft files in the app's draft folder. setUp runs the app's
 * start steps and takes SettingsStore.draftDir as root. draft() writes a draft file there for a
 * given create time. home() builds and sets up HomeActivity. Because the list loads
 * asynchronously, most reads go through waitFor. Opening a draft or a new project is checked
 * through the intent started next, whose "VideoProject" extra carries a VideoProjectDraft.
 */
package start

import editor.tap
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.text3.GifPart
import app.text3.ImagePart
import app.text3.VideoPart
import app.dialog.ActionSheetDialog
import app.util2.SettingsStore
import app.viewmodel.VideoProjectViewModel
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import com.example.myapplication.activity.HomeActivity
import com.example.myapplication.activity.SettingActivity
import com.example.myapplication.main.MainActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import dialog.PermissionDescriptionDialogFragment
import editor.EditorHost
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import json.AudioPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The home screen: drafts, opening, copying and deleting them, new project, panel, settings (TTS: TtsTest). */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var root: File

    @Before
    fun setUp() {
        assertFalse(appStart()) // the app's folders, as its start makes them; no account signed in
        root = File(SettingsStore.draftDir)
    }

    /**
     * Each draft lives at root/<time>/draft_<time>.draft and holds the VideoProjectDraft
     * serialised by json.AudioPart's gson.
     */
    private fun draft(time: Long) = File(root, "$time/draft_$time.draft").apply {
        parentFile!!.mkdirs()
        writeText(AudioPart.gson().toJson(VideoProjectDraft(time)))
    }

    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * Waits until the list has a view holder bound at that position.
     */
    private fun item(home: HomeActivity, pos: Int) = waitFor { home.binding.draftList.findViewHolderForAdapterPosition(pos) }.itemView

    @Test
    fun listsDraftsNewestFirstAndCopyAndDeleteFollow() {
        assertTrue(root.startsWith(app.getExternalFilesDir(null)!!)) // mounted storage, as on a phone
        draft(1000); draft(2000)
        val home = home()
        waitFor { home.binding.layoutDraft.visibility == View.VISIBLE }
        // The title counts the drafts written above.
        assertEquals("Draft(2)", home.binding.tvDraftTitle.text.toString())
        // Newest first: 2000 comes before 1000.
        assertEquals(listOf(2000L, 1000L), home.draftAdapter.list.map { it.createTime })

        // Copies the draft at position 1. Afterwards both the list and the folder hold three
        // entries.
        tap(item(home, 1).findViewById<View>(R.id.image_more)!!)
        var sheet = waitFor { home.supportFragmentManager.findFragmentByTag("DraftMoreDialogFragment") as ActionSheetDialog? }
        tap(waitFor { sheet.view }.findViewById<View>(R.id.tv_copy)!!)
        waitFor { home.draftAdapter.list.size == 3 }
        assertEquals(3, root.list()!!.size)

        // Deletes the draft at position 0, which takes the list and the folder back to two.
        tap(item(home, 0).findViewById<View>(R.id.image_more)!!)
        sheet = waitFor { home.supportFragmentManager.findFragmentByTag("DraftMoreDialogFragment") as ActionSheetDialog? }
        tap(waitFor { sheet.view }.findViewById<View>(R.id.tv_del)!!)
        waitFor { home.draftAdapter.list.size == 2 }
        assertEquals(2, root.list()!!.size)
    }

    @Test
    fun noDraftsHidesThePanel() {
        val home = home()
        // Waits for the project list to load, so the visibility check sees its final state.
        waitFor { home.draftViewModel.getProjects().value }
        // With no drafts the panel is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, home.binding.layoutDraft.visibility)
    }

    @Test
    fun tappingADraftOpensItInTheEditor() {
        draft(3000)
        val home = home()
        tap(item(home, 0))
        val next = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The draft reaches the editor in the "VideoProject" extra, keeping its create time.
        assertEquals(3000L, (next.getSerializableExtra("VideoProject") as VideoProjectDraft).createTime)
        // The home screen finishes after handing over to the editor.
        assertTrue(home.isFinishing)
    }

    private fun picked(mime: String, file: File) = LocalMedia().apply { mimeType = mime; realPath = file.path }

    @Test
    fun newProjectAsksPermissionAndOpensTheEditorWithWhatThePickerReturns() {
        val home = home()
        tap(home.binding.layoutStart)
        val dialog = waitFor { home.supportFragmentManager.findFragmentByTag("PermissionDescriptionDialogFragment") as PermissionDescriptionDialogFragment? }
        tap(waitFor { dialog.view }.findViewById<View>(R.id.btn_ok)!!)
        // OK on the explanation dialog leads to the system permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).nextStartedActivity.action)
        val ask = shadowOf(home).lastRequestedPermission // the system asks, the user allows
        shadowOf(app).grantPermissions(*ask.requestedPermissions)
        // An array of zeros reports every permission as granted, since PERMISSION_GRANTED is 0.
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // a phone is up longer than the picker's 600 ms double-tap guard
        assertEquals(PictureSelectorSupporterActivity::class.java.name, waitFor { shadowOf(home).nextStartedActivity }.component!!.className)
        val picker = SelectorProviders.getInstance().selectorConfig
        // The picker allows all media types, at most 6 items and at most 3 videos.
        assertEquals(listOf(SelectMimeType.ofAll(), 6, 3), listOf(picker.chooseMode, picker.maxSelectNum, picker.maxVideoSelectNum))

        // The GIF is written with javax ImageIO at 30 × 20, so that its size can identify it in
        // the project.
        val gif = File(app.filesDir, "a.gif").also { ImageIO.write(BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "gif", it) }
        val png = File(app.filesDir, "b.png")
        png.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val mp4 = File(app.filesDir, "c.mp4").also { EditorHost().mp4(it, 3000, 40, 40) }
        // Calls the picker's result callback directly with one GIF, one PNG and one MP4, in that
        // order.
        picker.onResultCallListener.onResult(arrayListOf(picked("image/gif", gif), picked("image/png", png), picked("video/mp4", mp4)))
        val intent = shadowOf(home).nextStartedActivity
        val project = intent.getSerializableExtra("VideoProject") as VideoProjectDraft
        assertEquals(listOf(30, 20), listOf(project.projectWidth, project.projectHeight)) // sized from the first item, the GIF
        assertTrue(home.isFinishing)
        // The editor is built from the same intent that the home screen started.
        val editor = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val vm = ViewModelProvider(editor).get(VideoProjectViewModel::class.java)
        waitFor { vm.videoProject.videoParts.size == 3 }
        // Each picked item becomes a part of the matching kind, in the picked order.
        assertEquals(listOf(GifPart::class, ImagePart::class, VideoPart::class), vm.videoProject.videoParts.map { it::class })
    }

    @Test
    fun dragFoldsAndUnfoldsTheDraftPanel() {
        val home = home()
        tap(home.binding.btnDrag)
        // The first tap stretches the draft panel to MATCH_PARENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, home.binding.layoutDraft.layoutParams.height)
        tap(home.binding.btnDrag)
        // The second tap returns it to 180 dp, scaled by density and truncated to an int.
        assertEquals((180 * app.resources.displayMetrics.density).toInt(), home.binding.layoutDraft.layoutParams.height)
    }

    @Test
    fun settingsButtonOpensSettings() {
        val home = home()
        tap(home.binding.btnSetting)
        assertEquals(SettingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
