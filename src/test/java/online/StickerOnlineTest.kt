/*
 * Drives the editor's sticker panel and online music search end to end against the OnlineServer
 * from OnlineTestBase. Each sticker test sets the playhead to 2 s and opens one tab, found by its
 * StickerNavType, and then uses shared helpers. search opens a tab's search dialog from its add
 * tile, waits for the empty state, searches and loads a second page. pickAndAdd downloads the
 * first result and taps the new tile, and added snapshots the project's parts before a tap and
 * returns the one new part at 2000 ms. AppConfig.country is reset to CN before each test, so the
 * panel shows four tabs unless a test changes it.
 */
package online

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.audio.fragment.AudioNavFragment
import app.audio.fragment.StickerFragment
import app.dialog.ConfirmDialog
import app.dialog.ImageDialog
import app.text3.GifPart
import app.text3.ImagePart
import app.ui.common.AppConfig
import app.util2.SettingsStore
import app.util2.lastClickTime
import app.viewmodel.StickerViewModel
import app.text3.TimelineClip
import com.quaverio.pexels.MusicSearchDialog
import giphy.GiphyPickerDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import paging.PagedGridView
import sticker.StickerNavType
import viewmodel.SharedMusicViewModel
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The editor's Sticker button: each tab of the panel adds a sticker at the playhead; the Music button's online search. */
@RunWith(RobolectricTestRunner::class)
class StickerOnlineTest : OnlineTestBase() {
    @Before
    fun defaultCountry() { AppConfig.country = "CN" } // as the app sets it; the Giphy test changes it

    /**
     * The panel and each tab page keep their list under the same id, so this one lookup serves
     * both.
     */
    private fun stickers(tab: Fragment) = list(tab, R.id.recycler_view)

    /** Taps Sticker, then the tab of this type in the panel's row; returns the tab's page. */
    private fun openTab(type: StickerNavType, tabs: Int): Fragment {
        host.tapButton(R.string.str_sticker)
        val panel = host.panel<StickerFragment>()
        // Waiting for the expected tab count makes sure the row is filled before the index lookup,
        // and it also checks how many tabs the current country allows.
        waitFor { stickers(panel).adapter!!.itemCount == tabs }
        // Taking the order from StickerViewModel's navLiveData keeps the test from hard-coding
        // where each type sits in the row.
        val nav = ViewModelProvider(panel)[StickerViewModel::class.java].navLiveData.value!!
        val i = nav.indexOfFirst { it.type == type }
        click(stickers(panel), i)
        // The page comes from the same nav entry that was clicked; the !! fails if that entry has
        // no fragment.
        val page = nav[i].fragment!!
        waitFor { page.view != null }
        return page
    }

    /** The part that tap adds to the project, placed at the playhead (2 s). */
    private fun added(tap: () -> Unit): TimelineClip {
        // Subtracting this snapshot afterwards leaves only the new part, and single fails unless
        // exactly one part differs.
        val before = host.parts()
        tap()
        waitFor { host.parts().size == before.size + 1 }
        // The position may be off by at most 1 ms from 2000, the playhead that atTwoSeconds sets.
        return (host.parts() - before.toSet()).single().also { assertEquals(2000.0, it.getPosition(), 1.0) }
    }

    /** Opens the tab's search from its add tile, checks the default search finds nothing, searches "cat", pages on. */
    private fun search(tab: Fragment, input: Int, empty: Int, grid: Int): PagedGridView {
        // Before any download a tab lists one item, the add tile at row 0, which opens the search
        // dialog tagged giphy_dialog.
        waitFor { stickers(tab).adapter!!.itemCount == 1 }
        click(stickers(tab), 0)
        val v = child<Fragment>(tab, "giphy_dialog").requireView()
        // The empty view appearing first shows that the default search ran and found nothing.
        waitFor { v.findViewById<View>(empty)!!.isVisible }
        v.findViewById<EditText>(input)!!.setText("cat")
        lastClickTime = 0L
        v.findViewById<View>(R.id.btn_search)!!.performClick()
        val results = v.findViewById<PagedGridView>(grid)!!
        // The first page is expected to hold two items, so a count of three after loadMore can
        // only come from the next page.
        waitFor { results.isVisible && results.recyclerView.adapter!!.itemCount == 2 }
        results.loadMore()
        waitFor { results.recyclerView.adapter!!.itemCount == 3 } // page 2 appended, not page 1 again
        return results
    }

    /** Downloads the first result, which the tab then lists; tapping it adds it to the project. */
    private fun pickAndAdd(tab: Fragment, results: PagedGridView, dir: String): File {
        // Pressing the row's select button starts the download; the dialog closing and the tab
        // listing two items, the add tile plus the file, mark it as done.
        click(results.recyclerView, 0, R.id.select_button)
        waitFor { tab.childFragmentManager.findFragmentByTag("giphy_dialog") == null && stickers(tab).adapter!!.itemCount == 2 }
        // single asserts that the download left exactly one file in the folder, and that file's
        // path must match the added part.
        val file = File(dir).listFiles()!!.single()
        // Row 1 is the downloaded sticker, which comes after the add tile at row 0.
        val part = added { click(stickers(tab), 1) }
        assertTrue(part is ImagePart && part.path == file.path)
        return file
    }

    private fun atTwoSeconds() {
        // The wait on progressLive settles the playhead at exactly 2000.0 before any later
        // position check.
        host.vm.seekTo(2000.0)
        host.waitFor("playhead") { host.vm.progressLive.value == 2000.0 }
    }

    @Test
    fun pixabayTabSearchesPagesDownloadsAndAdds() {
        atTwoSeconds()
        // Four tabs, because with the country set to CN the Giphy tab is absent.
        val tab = openTab(StickerNavType.TYPE_PIXABAY, 4)
        val results = search(tab, R.id.edt_search, R.id.tv_empty, R.id.media_list)
        assertEquals("1.png", pickAndAdd(tab, results, SettingsStore.stickerDir).name)
        // A long press on the downloaded tile opens the image preview dialog that is checked next.
        layout(stickers(tab), 1).findViewHolderForAdapterPosition(1)!!.itemView.performLongClick() // preview
        assertTrue(child<ImageDialog>(tab, "PreviewImageDialogFragment").requireView().isVisible)
    }

    @Test
    fun pexelsTabSearchesDownloadsAddsAndDeletes() {
        atTwoSeconds()
        val tab = openTab(StickerNavType.TYPE_PEXELS, 4)
        val results = search(tab, R.id.search_input, R.id.empty_text, R.id.recycler)
        val file = pickAndAdd(tab, results, SettingsStore.getStoragePath())
        // The delete button on the row asks for confirmation in a ConfirmDialog before anything is
        // removed.
        click(stickers(tab), 1, R.id.img_del)
        // The throttle is cleared again because the confirm click follows the delete click
        // closely.
        lastClickTime = 0L
        child<ConfirmDialog>(tab, "ConfirmDialogFragment").requireView().findViewById<View>(R.id.btn_ok)!!.performClick()
        // The list dropping back to the add tile alone, together with the file check below, shows
        // the delete removed the download from both the list and the disk.
        waitFor { stickers(tab).adapter!!.itemCount == 1 }
        assertFalse(file.exists())
    }

    @Test
    fun giphyTabSearchesDownloadsAndAddsGif() {
        // Setting US makes the Giphy tab appear, so the panel lists five tabs.
        AppConfig.country = "US"
        atTwoSeconds()
        val tab = openTab(StickerNavType.TYPE_GIPHY, 5)
        waitFor { stickers(tab).adapter!!.itemCount == 1 }
        click(stickers(tab), 0)
        val picker = child<GiphyPickerDialog>(tab, "giphy_dialog")
        // The picker's search field is read as the first child of its root view.
        val input = (picker.requireView() as ViewGroup).getChildAt(0) as EditText
        input.setText("cat")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH) // the keyboard's search key
        // One GIF result is expected; tapping it downloads the GIF and lists it in the tab as row
        // 1.
        waitFor { picker.grid.adapter!!.itemCount == 1 }
        click(picker.grid, 0)
        waitFor { stickers(tab).adapter!!.itemCount == 2 }
        val part = added { click(stickers(tab), 1) }
        // The GIF goes to the Giphy folder set in OnlineTestBase and is added as a GifPart, not an
        // ImagePart.
        assertTrue(part is GifPart && part.path == File(SettingsStore.getGiphyPath(), "gif6.gif").path)
    }

    @Test
    fun emojiTabAddsAssetStickerUndoablyAndGiphyIsHiddenInCN() {
        atTwoSeconds()
        val tab = openTab(StickerNavType.TYPE_ASSETS, 4) // Giphy hidden where the country is CN
        // The emoji page lists two stickers, and row 0 is added straight away with no download.
        waitFor { stickers(tab).adapter!!.itemCount == 2 }
        val part = added { click(stickers(tab), 0) }
        assertTrue(part is ImagePart && part.path!!.startsWith("emoji/"))
        waitFor { host.drafts() == 2 && activity.findViewById<View>(R.id.btn_revoke)!!.isEnabled } // saved as a snapshot
        host.tap(R.id.btn_revoke)
        // After undo the emoji part is gone and the count is back at two, the number of parts
        // before the add.
        waitFor { part !in host.parts() && host.parts().size == 2 }
        host.activity = host.controller.recreate().get() // a rotation makes the open pages again
        // The recreated pages are found by the class app.text.StickerFragment, which is not the
        // panel's app.audio.fragment.StickerFragment.
        val again = host.activity.supportFragmentManager.fragments.filterIsInstance<app.text.StickerFragment>()
        // isNotEmpty is needed because all returns true on an empty list; each restored page must
        // list its two stickers again.
        waitFor { again.all { it.view != null && stickers(it).adapter!!.itemCount == 2 } && again.isNotEmpty() }
    }

    @Test
    fun onlineMusicSearchesPagesOnPreviewsAndDownloads() {
        host.tapButton(R.string.str_music)
        lastClickTime = 0L
        host.panel<AudioNavFragment>().requireView().findViewById<View>(R.id.layout_online)!!.performClick()
        // The online source opens its MusicSearchDialog in the activity's fragment manager under
        // the tag OnlineMusicFragment, not in the panel's manager.
        waitFor { activity.supportFragmentManager.findFragmentByTag("OnlineMusicFragment") is MusicSearchDialog }
        val dialog = activity.supportFragmentManager.findFragmentByTag("OnlineMusicFragment") as MusicSearchDialog
        val v = dialog.requireView()
        val songs = list(dialog, R.id.recycler_view)
        v.findViewById<EditText>(R.id.search_input)!!.setText("rain")
        lastClickTime = 0L
        v.findViewById<View>(R.id.btn_search)!!.performClick()
        // Ten songs are expected on the first page, so the later count of twelve means the second
        // page added two.
        waitFor { songs.adapter!!.itemCount == 10 }
        host.idle(200) // the list's finishLoadMore(100) after each result would cancel a pull-up started before it
        // autoLoadMore starts the same pull-up a user would make, which asks for the next page.
        v.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout)!!.autoLoadMore()
        waitFor { songs.adapter!!.itemCount == 12 } // page 2 appended, not page 1 again
        val url = "${server.base}/files/song.mp3"
        // ShadowMediaPlayer needs media info for a data source before it can prepare it; here the
        // song URL on the local server gets a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))
        var player: MediaPlayer? = null
        // The create listener captures the player the app builds, so the test can check that it
        // starts playing.
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        click(songs, 0, R.id.btn_play)
        waitFor { player?.isPlaying == true }
        // btn_add downloads the song and hands it to SharedMusicViewModel; that view model is
        // scoped to the activity, so the test reads the same instance.
        click(songs, 0, R.id.btn_add)
        val music = ViewModelProvider(activity)[SharedMusicViewModel::class.java]
        waitFor { music.selectedMusic.value != null }
        // The song is saved in the music folder under exactly this name, and a length above zero
        // shows the download wrote data.
        assertEquals(File(SettingsStore.musicDir, "Rain song 1_7.mp3").path, music.selectedMusic.value!!.path)
        assertTrue(File(music.selectedMusic.value!!.path!!).length() > 0)
        waitFor { host.vm.videoProject.audioParts.isNotEmpty() }
        assertEquals(2088.0, host.vm.videoProject.audioParts.single().duration, 1.0) // the song's: 2 s of tone and the MP3 encoder's padding
    }
}
