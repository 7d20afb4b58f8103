/*
 * Exercises the text panel through EditorHost. Each test first calls addText, which points
 * SettingsStore at template and font folders under filesDir, opens the editor, taps Text, keeps
 * the TextFragment and the selected TextPart, and types Hello. Tabs are reached by clicking a row
 * of the nav list (0 templates, 1 fonts, 2 style, 3 animation) and waiting until a fragment of
 * that type has a view. Style sub-panels (0 base, 1 outline, 2 shadow, 3 background) live in the
 * style tab's own fragment_container. Assertions read the TextPart and its drawData directly,
 * along with draft counts, files and toasts. closeEditor tears the activity down after every test.
 */
package text

import editor.tap
import editor.find
import editor.row
import editor.slide
import editor.toastText
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.audio.fragment.TextFragment
import app.clear.TemplateNameDialogFragment
import app.dialog.ConfirmDialog
import app.text.TextAnimationFragment
import app.text.TextFontFragment
import app.text.TextStyleFragment
import app.text.TextTemplateAdapter
import app.text.TextTemplateFragment
import app.text3.TextPart
import app.util2.SettingsStore
import com.example.myapplication.main.fragment.text.FontData
import com.google.gson.Gson
import editor.EditorHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The text editor as the editor opens it: main button Text or a text part's Edit, then TextFragment's four tabs. */
@RunWith(RobolectricTestRunner::class)
class TextEditorTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own EditorHost.
     */
    private val host = EditorHost()
    /**
     * These are getters, so they read whatever activity and app the host holds at the moment they
     * are used.
     */
    private val fm get() = host.activity.supportFragmentManager
    private val root get() = host.app.filesDir
    private lateinit var text: TextFragment
    private lateinit var part: TextPart

    /** Opens the editor, taps Text (an empty text part is added and TextFragment opens) and types into the box. */
    private fun addText() {
        SettingsStore.setTextTemplatePath(File(root, "text_template").path) // as the app's start sets them
        SettingsStore.setFontPath(File(root, "fonts").path)
        host.open()
        host.tapButton(R.string.str_text)
        text = host.panel()
        // The part that Text added is the selected one, and later assertions read this object
        // directly.
        part = host.editorVm.getSelectedPart() as TextPart
        text.find<EditText>(R.id.btn_key).setText("Hello")
        // Idling lets the typed text reach the part before any test reads it.
        host.idle()
    }

    /** Leaves as the user does, so no open panel's window lays out into the next test's start. */
    @After
    fun closeEditor() {
        // Robolectric keeps the ActivityController in the shadow's private field controller, and
        // reflection reaches it so the activity goes through pause, stop and destroy in that
        // order.
        ReflectionHelpers.getField<ActivityController<*>>(shadowOf(host.activity), "controller").pause().stop().destroy()
    }

    private fun list(f: Fragment, id: Int = R.id.recycler_view): RecyclerView = f.find(id)
    /**
     * A list without an adapter counts as 0, so the waitFor calls keep polling instead of failing.
     */
    private fun count(f: Fragment) = list(f).adapter?.itemCount ?: 0

    private fun clickRow(list: RecyclerView, pos: Int) = tap(list.row(pos))

    /** Clicks the tab's nav row and returns the tab once it is shown. */
    private inline fun <reified F : Fragment> tab(i: Int): F {
        clickRow(list(text, R.id.recycler_view_nav), i)
        // reified lets the is F check run at runtime. The wait ends once any fragment of that type
        // has a view, and host.panel() is then returned as F.
        host.waitFor("tab $i") { fm.fragments.any { it is F && it.view != null } }
        return host.panel()
    }

    /** Style tab: clicks the nav row of a panel (the style layout's last child) and returns the panel. */
    private fun stylePanel(panel: Int): Fragment {
        val style = tab<TextStyleFragment>(2)
        // Panel 0 needs no click because it is what the tab shows first. Other panels are picked
        // from child 1 of the style view.
        if (panel > 0) clickRow((style.requireView() as ViewGroup).getChildAt(1) as RecyclerView, panel)
        // The sub-panel is looked up in the style tab's child fragment manager, not in the
        // activity's.
        return style.childFragmentManager.findFragmentById(R.id.fragment_container)!!
    }

    @Test
    fun textButtonAddsTheTypedTextAndClosingIsAnUndoStep() {
        addText()
        assertTrue(host.parts().contains(part))
        assertEquals("Hello", part.getTextStr())
        // Adding the text is expected to bring the draft count to 2. Closing the panel after the
        // style edits brings it to 3.
        host.waitFor("text added saved") { host.drafts() == 2 }
        val base = stylePanel(0)
        tap(base.find(R.id.btn_bold))
        tap(base.find(R.id.btn_underline))
        // The size bar maps one to one: sliding to 50 gives a text size of 50f.
        slide(base.find(R.id.seek_bar_text_size), 50)
        assertEquals(Typeface.BOLD, part.getTextStyle())
        // Underline is a single bit in the paint flags, so it is tested with a mask.
        assertTrue(part.getTextPaint() and Paint.UNDERLINE_TEXT_FLAG != 0)
        assertEquals(50f, part.getTextSize(), 1e-6f)
        tap(text.find(R.id.btn_close))
        // Closing the panel must bring back both the timeline and the undo button.
        host.waitFor("bar back") { host.timeline.visibility == View.VISIBLE && host.activity.findViewById<View>(R.id.btn_revoke)!!.visibility == View.VISIBLE }
        host.waitFor("change saved") { host.drafts() == 3 }
        host.waitFor("undo enabled") { host.activity.findViewById<View>(R.id.btn_revoke)!!.isEnabled }
        host.tap(R.id.btn_revoke)
        // One undo reverts the panel's style edits as a single step, so bold falls back to NORMAL.
        host.waitFor("undone") { host.parts().filterIsInstance<TextPart>().singleOrNull()?.getTextStyle() == Typeface.NORMAL }
    }

    @Test
    fun editOnASelectedTextPartOpensItsText() {
        addText()
        tap(text.find(R.id.btn_close))
        // The part is selected first so that Edit applies to it.
        host.tapPart(part)
        host.tapButton(R.string.str_edit)
        text = host.panel()
        assertEquals("Hello", text.find<EditText>(R.id.btn_key).text.toString())
        text.find<EditText>(R.id.btn_key).setText("Bye")
        host.idle()
        // Typing in the reopened panel changes the same part object.
        assertEquals("Bye", part.getTextStr())
    }

    @Test
    fun pickingTemplateAppliesItAndReplaysThePart() {
        addText()
        val f = tab<TextTemplateFragment>(0)
        // The templates load after the tab shows, so the count of 4 is polled.
        host.waitFor("templates") { count(f) == 4 }
        clickRow(list(f), 1)
        // Comparing the Gson JSON requires the part's drawData to match the template row's data
        // field by field.
        assertEquals(Gson().toJson((list(f).adapter as TextTemplateAdapter).items[1].data), Gson().toJson(part.drawData))
        // The editor is seeked to the middle of the part's visible span: for example, a part at
        // 1000 with visibleDuration 3000 gives 2500.
        assertEquals(part.getPosition() + part.visibleDuration / 2, host.editorVm.volumeState.value!!.second, 1e-9)
    }

    @Test
    fun saveTemplateStoresLookRefusesEmptyNameAndDeletes() {
        addText()
        // A recognisable stroke colour is set so the saved template file can be searched for it.
        part.setStrokeColor("#FF00FF00")
        val f = tab<TextTemplateFragment>(0)
        host.waitFor("templates") { count(f) == 4 }
        tap(text.find(R.id.btn_text_save))
        val dialog = text.childFragmentManager.findFragmentByTag("TextSaveDialogFragment") as TemplateNameDialogFragment
        tap(dialog.find(R.id.btn_ok))
        assertEquals(host.activity.getString(R.string.str_please_input_template_name), toastText())
        dialog.find<EditText>(R.id.edit_name).setText("a/b") // the file can't be written: no success, the dialog stays
        tap(dialog.find(R.id.btn_ok))
        // There is no success to wait for, so the test sleeps to let the failed write finish and
        // then idles before checking.
        Thread.sleep(300); host.idle()
        assertTrue(dialog.isAdded)
        dialog.find<EditText>(R.id.edit_name).setText("Mine")
        tap(dialog.find(R.id.btn_ok))
        // A successful save closes the dialog and adds a fifth row.
        host.waitFor("saved") { !dialog.isAdded && count(f) == 5 }
        // A template is stored as datas/name/name.txt under the template folder, and the file
        // holds the part's look, including the stroke colour.
        assertTrue(File(root, "text_template/datas/Mine/Mine.txt").readText().contains("FF00FF00"))
        val i = (list(f).adapter as TextTemplateAdapter).items.indexOfFirst { it.title == "Mine" }
        tap(list(f).row(i).findViewById(R.id.btn_del)!!)
        // Deleting asks through a ConfirmDialog in the tab's child fragment manager, and single()
        // fails unless there is exactly one.
        tap(f.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single().find(R.id.btn_ok))
        host.waitFor("deleted") { count(f) == 4 }
        // Deletion removes the template's whole folder, not just its text file.
        assertFalse(File(root, "text_template/datas/Mine").exists())
    }

    @Test
    fun saveUnderTakenNameKeepsDialogAndFile() {
        addText()
        // A template named Mine is planted beforehand with the content old.
        val saved = File(root, "text_template/datas/Mine/Mine.txt").apply { parentFile!!.mkdirs(); writeText("old") }
        tap(text.find(R.id.btn_text_save))
        val save = text.childFragmentManager.findFragmentByTag("TextSaveDialogFragment") as TemplateNameDialogFragment
        save.find<EditText>(R.id.edit_name).setText("Mine")
        tap(save.find(R.id.btn_ok))
        Thread.sleep(300); host.idle()
        assertTrue(save.isAdded)
        // A taken name leaves the existing file as it was and keeps the dialog open.
        assertEquals("old", saved.readText())
    }

    @Test
    fun pickingFontSetsItAndSystemFontClearsIt() {
        addText()
        val f = tab<TextFontFragment>(1)
        host.waitFor("fonts") { count(f) == 6 }
        // The row is found by name, so the test does not depend on the order of the font list.
        clickRow(list(f), (0 until 6).first { fontAt(f, it).name == "arialbd" })
        assertEquals("arialbd.ttf", part.drawData.font)
        // Row 0 is the system font, which sets the font to an empty string.
        clickRow(list(f), 0)
        assertEquals("", part.drawData.font)
    }

    private fun fontAt(f: Fragment, i: Int): FontData {
        val adapter = list(f).adapter!!
        // The adapter's FontData list is private, so it is read through reflection on the field
        // named list.
        val field = adapter.javaClass.getDeclaredField("list").apply { isAccessible = true }
        return (field.get(adapter) as List<*>)[i] as FontData
    }

    @Test
    fun importedFontIsListedAndCanBeDeleted() {
        addText()
        val f = tab<TextFontFragment>(1)
        host.waitFor("fonts") { count(f) == 6 }
        // A copy of a bundled font placed outside the fonts folder, so each import has to copy it
        // in.
        val ttf = File(root, "My.ttf").apply { writeBytes(File(SettingsStore.fontsPath, "arialbd.ttf").readBytes()) }
        for (n in 7..9) { // the same file three times: a free name each time
            tap(f.find(R.id.btn_add))
            val request = shadowOf(host.activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
            // The picker's own intent is answered with RESULT_OK and the font's file Uri, as a
            // picker would return it.
            shadowOf(host.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(ttf)))
            host.waitFor("imported") { count(f) == n }
        }
        // Imports of the same file name are expected to land as My.ttf, My1.ttf and My2.ttf,
        // raising the count from 6 to 7, 8 and 9.
        assertTrue(listOf("My1.ttf", "My2.ttf").all { File(SettingsStore.fontsPath, it).exists() })
        val i = (0 until 9).first { fontAt(f, it).name == "My" }
        // Imported fonts are flagged as deletable.
        assertTrue(fontAt(f, i).isDel)
        tap(list(f).row(i).findViewById(R.id.img_del)!!)
        tap((f.childFragmentManager.findFragmentByTag("ConfirmDialogFragment") as ConfirmDialog).find(R.id.btn_ok))
        host.waitFor("deleted") { count(f) == 8 }
        // Deleting the row removes that font's file, and the count drops from 9 to 8.
        assertFalse(File(SettingsStore.fontsPath, "My.ttf").exists())
    }

    @Test
    fun outlineSetsColourAndWidthAndNoneRemovesIt() {
        addText()
        val stroke = stylePanel(1)
        clickRow(list(stroke), 2)
        assertEquals("FFF44336", part.getStrokeColor())
        slide(stroke.find(R.id.seek_bar), 40)
        // The outline bar is scaled by a hundredth: 40 gives a stroke size of 0.4.
        assertEquals(0.4f, part.getStrokeSize(), 1e-6f)
        tap(stroke.find(R.id.btn_prohibit))
        assertNull(part.drawData.layers.first().paintParam.g)
    }

    @Test
    fun shadowSetsColourAndOffset() {
        addText()
        val shadow = stylePanel(2)
        clickRow(list(shadow), 1)
        slide(shadow.find(R.id.seek_bar_x), 160)
        val j = part.drawData.layers.first().paintParam.j
        assertEquals("FF000000", j.color)
        assertEquals(0.1f, j.x, 1e-6f)
    }

    @Test
    fun backgroundSetsColourAndNoneClearsIt() {
        addText()
        val bg = stylePanel(3)
        // Row 0 of the background palette is opaque white, and btn_prohibit clears the colour to
        // an empty string.
        clickRow(list(bg), 0)
        assertEquals("FFFFFFFF", part.drawData.bgColor)
        tap(bg.find(R.id.btn_prohibit))
        assertEquals("", part.drawData.bgColor)
    }

    @Test
    fun pickingAnimationSetsItAndReplaysThePart() {
        addText()
        val f = tab<TextAnimationFragment>(3)
        clickRow(list(f), 2)
        // Row 2 maps to animation type 6, so row positions and type numbers differ.
        assertEquals(6, part.drawData.aniType)
        assertEquals(true, host.editorVm.confirmed.value) // an edit: closing saves it as an undo step
        // As with templates, picking an animation seeks to the middle of the part's visible span.
        assertEquals(part.getPosition() + part.visibleDuration / 2, host.editorVm.volumeState.value!!.second, 1e-9)
    }
}
