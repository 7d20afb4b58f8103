package text

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.audio.fragment.TextFragment
import app.clear.TemplateNameDialogFragment
import app.dialog.ConfirmDialog
import app.text.TextTemplateAdapter
import app.text3.TextPart
import app.util2.SettingsStore
import app.util2.lastClickTime
import app.viewmodel.EditorViewModel
import com.example.myapplication.main.fragment.text.FontData
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The text editor as the editor opens it: TextFragment on the selected TextPart, its four tabs. */
@RunWith(RobolectricTestRunner::class)
class TextEditorTest {
    private lateinit var activity: FragmentActivity
    private lateinit var editor: EditorViewModel
    private lateinit var part: TextPart
    private lateinit var textFragment: TextFragment
    private lateinit var root: File

    @Before
    fun setUp() {
        root = RuntimeEnvironment.getApplication().filesDir
        SettingsStore.setTextTemplatePath(File(root, "text_template").path)
        SettingsStore.setFontPath(File(root, "fonts").path)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        editor = ViewModelProvider(activity)[EditorViewModel::class.java]
        part = TextPart().apply { trackIndex = 720; trackGroup = 1280 } // the project size, as the editor sets it
        editor.setSelectedPart(part)
        textFragment = TextFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, textFragment).commitNow()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the view models' IO work finish and its results reach the main thread. */
    private fun waitFor(cond: () -> Boolean) {
        repeat(200) {
            idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById<T>(id)!!

    private fun list(f: Fragment, id: Int = R.id.recycler_view): RecyclerView = f.v(id)

    /** A click as a user makes it, past the shared click throttle (app.util2.lastClickTime). */
    private fun click(view: View) {
        lastClickTime = 0
        view.performClick()
        idle()
    }

    private fun row(list: RecyclerView, pos: Int): View {
        list.scrollToPosition(pos)
        list.measure(0, 0); list.layout(0, 0, 2000, 2000)
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun clickRow(list: RecyclerView, pos: Int) = click(row(list, pos))

    /** Clicks the nav row of the tab and returns the tab's fragment once it is shown. */
    private fun openTab(tab: Int): Fragment {
        clickRow(list(textFragment, R.id.recycler_view_nav), tab)
        val pager = textFragment.v<ViewPager2>(R.id.view_pager)
        assertEquals(tab, pager.currentItem)
        waitFor { activity.supportFragmentManager.findFragmentByTag("f$tab")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("f$tab")!!
    }

    /** Style tab: clicks the nav row of a panel and returns the panel. */
    private fun openStylePanel(panel: Int): Fragment {
        val style = openTab(2)
        // The nav row is the style layout's last child (the panel's own lists share its id).
        if (panel > 0) clickRow((style.requireView() as ViewGroup).getChildAt(1) as RecyclerView, panel)
        return style.childFragmentManager.findFragmentById(R.id.fragment_container)!!
    }

    @Test
    fun pickingTemplateAppliesItAndIsPostedAsEdit() {
        val f = openTab(0)
        waitFor { (list(f).adapter?.itemCount ?: 0) == 4 }
        clickRow(list(f), 1)
        assertSame((list(f).adapter as TextTemplateAdapter).items[1].data, part.drawData)
        assertEquals(true, editor.volumeState.value?.first)
        activity.supportFragmentManager.beginTransaction().remove(textFragment).commitNow()
        assertEquals("change text", editor.messageFlow.replayCache.last())
    }

    @Test
    fun saveTemplateStoresLookAndRefusesEmptyName() {
        part.setStrokeColor("#FF00FF00")
        click(textFragment.v<View>(R.id.btn_text_save))
        val dialog = textFragment.childFragmentManager.findFragmentByTag("TextSaveDialogFragment") as TemplateNameDialogFragment
        val ok = dialog.v<View>(R.id.btn_ok)
        click(ok)
        Thread.sleep(300); idle()
        assertTrue(dialog.isAdded)
        assertFalse(File(root, "text_template/datas").list()!!.any { it.isBlank() })
        dialog.v<EditText>(R.id.edit_name).setText("Mine")
        click(ok)
        val saved = File(root, "text_template/datas/Mine/Mine.txt")
        waitFor { !dialog.isAdded }
        assertTrue(saved.readText().contains("FF00FF00"))
    }

    @Test
    fun saveUnderTakenNameKeepsDialogAndFile() {
        val saved = File(root, "text_template/datas/Mine/Mine.txt").apply { parentFile!!.mkdirs(); writeText("old") }
        click(textFragment.v<View>(R.id.btn_text_save))
        val save = textFragment.childFragmentManager.findFragmentByTag("TextSaveDialogFragment") as DialogFragment
        save.v<EditText>(R.id.edit_name).setText("Mine")
        click(save.v<View>(R.id.btn_ok))
        Thread.sleep(300); idle()
        assertTrue(save.isAdded)
        assertEquals("old", saved.readText())
    }

    @Test
    fun pickingFontSetsItAndSystemFontClearsIt() {
        val f = openTab(1)
        waitFor { (list(f).adapter?.itemCount ?: 0) == 6 }
        val fonts = (0 until 6).map { fontAt(f, it) }
        clickRow(list(f), fonts.indexOfFirst { it.name == "arialbd" })
        assertEquals("arialbd.ttf", part.drawData.font)
        clickRow(list(f), 0)
        assertEquals("", part.drawData.font)
    }

    private fun fontAt(f: Fragment, i: Int): FontData {
        val adapter = list(f).adapter!!
        val field = adapter.javaClass.getDeclaredField("list").apply { isAccessible = true }
        return (field.get(adapter) as List<*>)[i] as FontData
    }

    @Test
    fun importedFontIsListedAndCanBeDeleted() {
        val f = openTab(1)
        waitFor { (list(f).adapter?.itemCount ?: 0) == 6 }
        val ttf = File(root, "My.ttf").apply { writeBytes(File(SettingsStore.fontsPath, "arialbd.ttf").readBytes()) }
        click(f.v<View>(R.id.btn_add))
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(ttf)))
        waitFor { (list(f).adapter?.itemCount ?: 0) == 7 }
        val i = (0 until 7).first { fontAt(f, it).name == "My" }
        assertTrue(fontAt(f, i).isDel)
        click(row(list(f), i).findViewById<View>(R.id.img_del)!!)
        (f.childFragmentManager.findFragmentByTag("ConfirmDialogFragment") as ConfirmDialog).okListener!!.invoke()
        waitFor { (list(f).adapter?.itemCount ?: 0) == 6 }
        assertFalse(File(SettingsStore.fontsPath, "My.ttf").exists())
    }

    @Test
    fun baseStyleChangesBoldUnderlineAndSize() {
        val base = openStylePanel(0)
        click(base.v<View>(R.id.btn_bold))
        click(base.v<View>(R.id.btn_underline))
        base.v<SeekBar>(R.id.seek_bar_text_size).progress = 50
        assertEquals(Typeface.BOLD, part.getTextStyle())
        assertTrue(part.getTextPaint() and Paint.UNDERLINE_TEXT_FLAG != 0)
        assertEquals(50f, part.getTextSize(), 1e-6f)
    }

    @Test
    fun outlineSetsColourAndWidthAndNoneRemovesIt() {
        val stroke = openStylePanel(1)
        clickRow(list(stroke), 2)
        assertEquals("FFF44336", part.getStrokeColor())
        stroke.v<SeekBar>(R.id.seek_bar).progress = 40
        assertEquals(0.4f, part.getStrokeSize(), 1e-6f)
        click(stroke.v<View>(R.id.btn_prohibit))
        assertNull(part.drawData.layers.first().paintParam.g)
    }

    @Test
    fun shadowSetsColourAndOffset() {
        val shadow = openStylePanel(2)
        clickRow(list(shadow), 1)
        shadow.v<SeekBar>(R.id.seek_bar_x).progress = 160
        val j = part.drawData.layers.first().paintParam.j
        assertEquals("FF000000", j.color)
        assertEquals(0.1f, j.x, 1e-6f)
    }

    @Test
    fun backgroundSetsColourAndNoneClearsIt() {
        val bg = openStylePanel(3)
        clickRow(list(bg), 0)
        assertEquals("FFFFFFFF", part.drawData.bgColor)
        click(bg.v<View>(R.id.btn_prohibit))
        assertEquals("", part.drawData.bgColor)
    }

    @Test
    fun pickingAnimationSetsItAndReplaysThePart() {
        val f = openTab(3)
        clickRow(list(f), 2)
        assertEquals(6, part.drawData.aniType)
        assertEquals(part.getPosition() + part.visibleDuration / 2, editor.volumeState.value!!.second, 1e-9)
    }
}
