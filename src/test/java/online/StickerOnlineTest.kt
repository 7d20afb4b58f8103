package online

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.dialog.ConfirmDialog
import app.download2.OnlineMusicViewModel
import app.media2.MediaSearchFragment
import app.media2.PexelsSearchFragment
import app.sticker.GiphyFragment
import app.sticker.StickerMaterialFragment
import app.sticker.StickerMaterialFragment2
import app.util2.SettingsStore
import app.viewmodel.EditorViewModel
import giphy.GiphyPickerDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import paging.PagedGridView
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The sticker panel's tabs and the online searches behind them, against the local service stand-in. */
@RunWith(RobolectricTestRunner::class)
class StickerOnlineTest : OnlineTestBase() {
    private val editor by lazy { ViewModelProvider(activity)[EditorViewModel::class.java] }

    private fun stickers(tab: Fragment) = list(tab, R.id.recycler_view)

    /** Opens the tab's search from its add tile, checks the default search finds nothing, searches "cat", pages on. */
    private fun search(tab: Fragment, input: Int, empty: Int, grid: Int): PagedGridView {
        waitFor { stickers(tab).adapter!!.itemCount == 1 }
        click(stickers(tab), 0)
        val v = child<Fragment>(tab, "giphy_dialog").requireView()
        waitFor { v.findViewById<View>(empty)!!.isVisible }
        v.findViewById<EditText>(input)!!.setText("cat")
        Thread.sleep(250)
        v.findViewById<View>(R.id.btn_search)!!.performClick()
        val results = v.findViewById<PagedGridView>(grid)!!
        waitFor { results.isVisible && results.recyclerView.adapter!!.itemCount == 2 }
        results.loadMore()
        waitFor { results.recyclerView.adapter!!.itemCount == 3 } // page 2 appended, not page 1 again
        return results
    }

    /** Downloads the first result, which the tab then lists; tapping it adds it to the editor. */
    private fun pickAndAdd(tab: Fragment, results: PagedGridView, dir: String): File {
        click(results.recyclerView, 0, R.id.select_button)
        waitFor { tab.childFragmentManager.findFragmentByTag("giphy_dialog") == null && stickers(tab).adapter!!.itemCount == 2 }
        val file = File(dir).listFiles()!!.single()
        click(stickers(tab), 1)
        assertEquals(file.path, editor.sticker.value!!.path)
        return file
    }

    @Test
    fun pixabayTabSearchesPagesDownloadsAndAdds() {
        val tab = show(StickerMaterialFragment())
        val results = search(tab, R.id.edt_search, R.id.tv_empty, R.id.media_list)
        assertEquals("1.png", pickAndAdd(tab, results, SettingsStore.stickerDir).name)
    }

    @Test
    fun pexelsTabSearchesDownloadsAddsAndDeletes() {
        val tab = show(StickerMaterialFragment2())
        val results = search(tab, R.id.search_input, R.id.empty_text, R.id.recycler)
        val file = pickAndAdd(tab, results, SettingsStore.getSettingL())
        click(stickers(tab), 1, R.id.img_del)
        child<ConfirmDialog>(tab, "ConfirmDialogFragment").requireView().findViewById<View>(R.id.btn_ok)!!.performClick()
        waitFor { stickers(tab).adapter!!.itemCount == 1 }
        assertFalse(file.exists())
    }

    @Test
    fun giphyTabSearchesDownloadsAndAddsGif() {
        val tab = show(GiphyFragment())
        waitFor { stickers(tab).adapter!!.itemCount == 1 }
        click(stickers(tab), 0)
        val picker = child<GiphyPickerDialog>(tab, "giphy_dialog")
        picker.search("cat")
        waitFor { picker.grid.adapter!!.itemCount == 1 }
        click(picker.grid, 0)
        waitFor { stickers(tab).adapter!!.itemCount == 2 }
        click(stickers(tab), 1)
        assertEquals(File(SettingsStore.getGiphyPath(), "gif6.gif").path, editor.sticker.value!!.path)
    }

    @Test
    fun emojiTabAddsAssetSticker() {
        val tab = show(app.text.StickerFragment("emoji"))
        waitFor { stickers(tab).adapter!!.itemCount == 2 }
        click(stickers(tab), 0)
        assertTrue(editor.sticker.value!!.path.startsWith("emoji/"))
    }

    @Test
    fun stickerPanelOpensTheTabPicked() {
        app.ui.common.AppConfig.country = "CN"
        val panel = show(app.audio.fragment.StickerFragment())
        waitFor { stickers(panel).adapter!!.itemCount == 4 } // Giphy hidden where the country is CN
        click(stickers(panel), 3)
        assertEquals(3, panel.requireView().findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
    }

    @Test
    fun onlineMusicSearchPagesOnAndNamesTheFile() {
        val vm = OnlineMusicViewModel(RuntimeEnvironment.getApplication())
        vm.search("rain")
        waitFor { vm.musicListLiveData.value?.size == 10 }
        vm.loadNextPage()
        waitFor { vm.musicListLiveData.value?.size == 12 }
        assertEquals(12, vm.musicListLiveData.value!!.map { it.title }.distinct().size)
        var found: Pair<Boolean, String>? = null
        vm.checkMusicFile(vm.musicListLiveData.value!![0]) { exists, path -> found = exists to path }
        waitFor { found != null }
        assertEquals(false to File(SettingsStore.settingM, "Rain song 1_7.mp3").path, found)
    }
}
