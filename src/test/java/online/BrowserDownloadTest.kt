/*
 * These tests drive WebActivity2 as the editor's Browser button launches it, against the server
 * and helpers of OnlineTestBase. Each test opens the browser from the captured start intent. It
 * reaches media by typing an address, through the page's download listener, or by long-pressing an
 * image. It then watches DownloadListDialogFragment until the first row shows the expected button.
 * Adding a download finishes the browser with a result, which is handed back to the editor
 * activity for the original request, so the editor inserts a part at the playhead.
 */
package online

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import app.dialog.ConfirmDialog
import app.dialog2.DownloadListDialogFragment
import app.dialog2.PickImageDialog
import app.text3.GifPart
import app.util2.SettingsStore
import app.util2.lastClickTime
import com.quaverio.pexels.WebActivity2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The editor's Browser button: the material browser, its downloads (the store outlives each test, newest first)
 * and the file it hands back, which the editor adds. */
@RunWith(RobolectricTestRunner::class)
class BrowserDownloadTest : OnlineTestBase() {
    /**
     * Kept so the browser's result can be delivered to the editor against the same request.
     */
    private lateinit var started: Intent
    private lateinit var web: WebActivity2
    private lateinit var browser: org.robolectric.android.controller.ActivityController<WebActivity2>
    /**
     * The page's WebView is the first child of webViewPar.
     */
    private val view get() = web.binding.webViewPar.getChildAt(0) as WebView

    /** Taps Browser in the editor; the browser starts for a result. */
    private fun openBrowser() {
        host.tapButton(R.string.str_main_browser)
        // The browser is built from the intent the editor started for a result, not from one made
        // here.
        started = shadowOf(activity).nextStartedActivityForResult.intent
        browser = Robolectric.buildActivity(WebActivity2::class.java, started).setup()
        web = browser.get()
    }

    /** The browser's downloads stop with it, so none reports into the next test. */
    @After
    fun closeBrowser() {
        // Skipped when no browser was opened or the test already destroyed it.
        if (::browser.isInitialized && !web.isDestroyed) browser.pause().stop().destroy()
        host.idle()
    }

    /** Types the address as a user does; a media link the page leads to goes to the downloader. */
    private fun follow(url: String) {
        web.binding.etUrl.setText(url)
        // GO loads the typed address; the request below is then offered to the WebView client as a
        // main-frame GET with a user gesture.
        web.binding.etUrl.onEditorAction(EditorInfo.IME_ACTION_GO)
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client takes the link itself instead of the WebView loading it.
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request))
    }

    private fun openList(): DownloadListDialogFragment {
        lastClickTime = 0L
        web.binding.btnDownload.performClick()
        // The fragment is looked up by its tag and used only once it has a view.
        waitFor { web.supportFragmentManager.findFragmentByTag("DownloadListDialogFragment")?.view != null }
        return web.supportFragmentManager.findFragmentByTag("DownloadListDialogFragment") as DownloadListDialogFragment
    }

    /**
     * Lays the list out and returns the view with this id in the holder at position 0, the newest
     * download, or null before that row is bound.
     */
    private fun row(list: DownloadListDialogFragment, id: Int) =
        layout(list(list, R.id.rv_list)).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(id)

    @Test
    fun siteGridAndAddressBarOpenPagesAndBackReturnsHome() {
        openBrowser()
        waitFor { web.binding.recyclerView.adapter!!.itemCount > 0 }
        click(web.binding.recyclerView, 0)
        assertFalse(web.binding.layoutHome.isVisible)
        // The first site tile hides the home layout and loads an http or https address.
        assertTrue(shadowOf(view).lastLoadedUrl.startsWith("http"))
        web.binding.etUrl.setText("${server.base}/")
        web.binding.etUrl.onEditorAction(EditorInfo.IME_ACTION_GO)
        assertEquals("${server.base}/", shadowOf(view).lastLoadedUrl)
        // Back from a page brings the home layout back.
        web.onBackPressed()
        assertTrue(web.binding.layoutHome.isVisible)
    }

    @Test
    fun downloadedGifIsAddedToTheEditorAtThePlayhead() {
        // The playhead is set to 2000 ms before the browser opens, and the new part must land
        // there, within 1 ms.
        host.vm.seekTo(2000.0)
        openBrowser()
        follow("${server.base}/files/cat.gif")
        waitFor { java.io.File(SettingsStore.downloadPath, "cat.gif").exists() }
        host.idle(300) // the store has it done before the list loads
        val list = openList()
        waitFor { row(list, R.id.btn_add)?.isVisible == true }
        click(list(list, R.id.rv_list), 0, R.id.btn_add)
        waitFor { web.isFinishing }
        // Adding finishes the browser with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        val before = host.parts()
        // The result is passed by hand to the editor activity for the captured request.
        shadowOf(activity).receiveResult(started, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        waitFor { host.parts().size == before.size + 1 }
        // The new part is the one not present before, and it must be a GifPart whose file exists.
        val part = (host.parts() - before.toSet()).single()
        assertTrue(part is GifPart && part.path!!.endsWith("cat.gif") && java.io.File(part.path).exists())
        assertEquals(2000.0, part.getPosition(), 1.0)
    }

    @Test
    fun failedDownloadShowsFailedAndRestarts() {
        // With one failure set on the server, the row shows the failed text, and Restart then
        // brings up Add.
        server.failures = 1
        openBrowser()
        follow("${server.base}/files/cat1.png")
        val list = openList()
        waitFor { row(list, R.id.tv_failed)?.isVisible == true }
        assertEquals(web.getString(R.string.download_failed), (row(list, R.id.tv_failed) as TextView).text)
        click(list(list, R.id.rv_list), 0, R.id.btn_restart)
        waitFor { row(list, R.id.btn_add)?.isVisible == true }
    }

    @Test
    fun pageDownloadAndLongPressedImageAreListedSearchedAndDeleted() {
        openBrowser()
        // A download started by the page itself, with image/png as its type.
        shadowOf(view).downloadListener.onDownloadStart("${server.base}/files/cat2.png", "", "", "image/png", 0)
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "${server.base}/files/dog.png"))
        // A long press on a hit test reported as an image opens PickImageDialog, whose tv_img
        // starts that image's download.
        shadowOf(view as View).onLongClickListener.onLongClick(view)
        host.idle()
        val pick = web.supportFragmentManager.findFragmentByTag("DownloadImageDialogFragment") as PickImageDialog
        lastClickTime = 0L
        pick.requireView().findViewById<View>(R.id.tv_img)!!.performClick()
        waitFor { listOf("cat2.png", "dog.png").all { java.io.File(SettingsStore.downloadPath, it).exists() } }
        host.idle(300) // the store has them done before the list loads
        val list = openList()
        waitFor { list(list, R.id.rv_list).adapter!!.itemCount >= 2 && row(list, R.id.btn_del)?.isVisible == true }
        lastClickTime = 0L
        list.requireView().findViewById<View>(R.id.btn_search)!!.performClick()
        // Typing dog in the search field leaves one row.
        list.requireView().findViewById<TextView>(R.id.et_search)!!.text = "dog"
        waitFor { list(list, R.id.rv_list).adapter!!.itemCount == 1 }
        click(list(list, R.id.rv_list), 0, R.id.btn_del)
        lastClickTime = 0L
        // Deleting asks first; OK empties the filtered list.
        child<ConfirmDialog>(list, "ConfirmDialogFragment").requireView().findViewById<View>(R.id.btn_ok)!!.performClick()
        waitFor { list(list, R.id.rv_list).adapter!!.itemCount == 0 }
    }
}
