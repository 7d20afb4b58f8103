package start

import android.Manifest
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.clear.TtsDialogFragment
import app.dialog.ActionSheetDialog
import app.util2.SettingsStore
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import com.example.myapplication.activity.HomeActivity
import com.example.myapplication.activity.SettingActivity
import com.example.myapplication.main.MainActivity
import com.luck.picture.lib.entity.LocalMedia
import dialog.PermissionDescriptionDialogFragment
import java.io.File
import json.AudioPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The home screen: drafts, opening, copying and deleting them, new project, panel, TTS, settings. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var root: File

    @Before
    fun setUp() {
        root = File(app.filesDir, "draft")
        SettingsStore.setDraftPath(root.path)
    }

    private fun draft(time: Long) = File(root, "$time/draft_$time.draft").apply {
        parentFile!!.mkdirs()
        writeText(AudioPart.gson().toJson(VideoProjectDraft(time)))
    }

    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun item(home: HomeActivity, pos: Int) = waitFor { home.binding.draftList.findViewHolderForAdapterPosition(pos) }.itemView

    @Test
    fun listsDraftsNewestFirstAndCopyAndDeleteFollow() {
        draft(1000); draft(2000)
        val home = home()
        waitFor { home.binding.layoutDraft.visibility == View.VISIBLE }
        assertEquals("Draft(2)", home.binding.tvDraftTitle.text.toString())
        assertEquals(listOf(2000L, 1000L), home.draftAdapter.list.map { it.createTime })

        tap(item(home, 1).findViewById<View>(R.id.image_more)!!)
        var sheet = waitFor { home.supportFragmentManager.findFragmentByTag("DraftMoreDialogFragment") as ActionSheetDialog? }
        tap(waitFor { sheet.view }.findViewById<View>(R.id.tv_copy)!!)
        waitFor { home.draftAdapter.list.size == 3 }
        assertEquals(3, root.list()!!.size)

        tap(item(home, 0).findViewById<View>(R.id.image_more)!!)
        sheet = waitFor { home.supportFragmentManager.findFragmentByTag("DraftMoreDialogFragment") as ActionSheetDialog? }
        tap(waitFor { sheet.view }.findViewById<View>(R.id.tv_del)!!)
        waitFor { home.draftAdapter.list.size == 2 }
        assertEquals(2, root.list()!!.size)
    }

    @Test
    fun noDraftsHidesThePanel() {
        val home = home()
        waitFor { home.draftViewModel.getProjects().value }
        assertEquals(View.INVISIBLE, home.binding.layoutDraft.visibility)
    }

    @Test
    fun tappingADraftOpensItInTheEditor() {
        draft(3000)
        val home = home()
        tap(item(home, 0))
        val next = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(3000L, (next.getSerializableExtra("VideoProject") as VideoProjectDraft).createTime)
        assertTrue(home.isFinishing)
    }

    @Test
    fun newProjectExplainsThePermissionFirst() {
        val home = home()
        tap(home.binding.layoutStart)
        val dialog = waitFor { home.supportFragmentManager.findFragmentByTag("PermissionDescriptionDialogFragment") as PermissionDescriptionDialogFragment? }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(waitFor { dialog.view }.findViewById<View>(R.id.btn_ok)!!)
        waitFor { home.supportFragmentManager.findFragmentByTag("PermissionDescriptionDialogFragment") == null }
    }

    @Test
    fun pickedImageOpensTheEditorSizedFromIt() {
        val png = File(app.filesDir, "a.png")
        png.outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val home = home()
        home.startMainActivity(arrayListOf(LocalMedia().apply { mimeType = "image/png"; realPath = png.path }))
        val project = shadowOf(home).nextStartedActivity.getSerializableExtra("VideoProject") as VideoProjectDraft
        assertEquals(listOf(30, 20, 1), listOf(project.projectWidth, project.projectHeight, project.materialList.size))
    }

    @Test
    fun dragFoldsAndUnfoldsTheDraftPanel() {
        val home = home()
        tap(home.binding.btnDrag)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, home.binding.layoutDraft.layoutParams.height)
        tap(home.binding.btnDrag)
        assertEquals((180 * app.resources.displayMetrics.density).toInt(), home.binding.layoutDraft.layoutParams.height)
    }

    @Test
    fun ttsButtonOpensTheTtsDialogAndSettingsOpensSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = home()
        tap(home.binding.btnTts)
        waitFor { home.supportFragmentManager.findFragmentByTag("TTSDialogFragment") as TtsDialogFragment? }
        tap(home.binding.btnSetting)
        assertEquals(SettingActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
