package online

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import app.dialog2.DownloadListDialogFragment
import com.google.gson.Gson
import com.quaverio.pexels.WebActivity2
import com.zennonex.DownloadModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pexels.FileType
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/** The material browser: a media link downloaded into the list (newest first; the store outlives each test),
 * added back to the editor; a failed one restarted. */
@RunWith(RobolectricTestRunner::class)
class BrowserDownloadTest : OnlineTestBase() {

    private fun openBrowser(): WebActivity2 = Robolectric.buildActivity(WebActivity2::class.java).setup().get()

    /** Types the address as a user does; a media link the page leads to goes to the downloader. */
    private fun follow(web: WebActivity2, url: String) {
        web.binding.etUrl.setText(url)
        web.binding.etUrl.onEditorAction(EditorInfo.IME_ACTION_GO)
        val view = web.binding.webViewPar.getChildAt(0) as WebView
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, request))
    }

    private fun openList(web: WebActivity2): DownloadListDialogFragment {
        Thread.sleep(250)
        web.binding.btnDownload.performClick()
        waitFor { web.supportFragmentManager.findFragmentByTag("DownloadListDialogFragment")?.view != null }
        return web.supportFragmentManager.findFragmentByTag("DownloadListDialogFragment") as DownloadListDialogFragment
    }

    private fun row(list: DownloadListDialogFragment, id: Int) =
        layout(list(list, R.id.rv_list)).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(id)

    @Test
    fun browserDownloadsALinkAndReturnsItToTheEditor() {
        val web = openBrowser()
        waitFor { web.binding.recyclerView.adapter!!.itemCount > 0 } // the site grid
        follow(web, "${server.base}/files/cat.gif")
        val list = openList(web)
        waitFor { row(list, R.id.btn_add)?.isVisible == true } // the newest download comes first
        click(list(list, R.id.rv_list), 0, R.id.btn_add)
        waitFor { web.isFinishing }
        val result = shadowOf(web).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        assertEquals(FileType.GIF, result.getSerializableExtra("type")) // a GIF, not a still image
        val item = Gson().fromJson(result.getStringExtra("data"), DownloadModel::class.java)
        assertTrue(java.io.File(item.path, item.fileName).exists())
    }

    @Test
    fun failedDownloadShowsFailedAndRestarts() {
        server.failures = 1
        val web = openBrowser()
        follow(web, "${server.base}/files/cat1.png")
        val list = openList(web)
        waitFor { row(list, R.id.tv_failed)?.isVisible == true }
        assertEquals(web.getString(R.string.download_failed), (row(list, R.id.tv_failed) as TextView).text)
        click(list(list, R.id.rv_list), 0, R.id.btn_restart)
        waitFor { row(list, R.id.btn_add)?.isVisible == true }
    }

    @Test
    fun downloadListSearchesByName() {
        val web = openBrowser()
        follow(web, "${server.base}/files/cat1.png")
        follow(web, "${server.base}/files/dog.png")
        val list = openList(web)
        waitFor { list(list, R.id.rv_list).adapter!!.itemCount >= 2 }
        Thread.sleep(250)
        list.requireView().findViewById<View>(R.id.btn_search)!!.performClick()
        list.requireView().findViewById<TextView>(R.id.et_search)!!.text = "dog"
        waitFor { list(list, R.id.rv_list).adapter!!.itemCount == 1 }
    }
}
