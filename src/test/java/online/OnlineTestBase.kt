/*
 * Before every test this starts a local OnlineServer, points the SettingsStore root and each
 * download folder at subfolders of the Robolectric app's files directory, and then opens the
 * editor through EditorHost; after the test it stops the server. The helpers are built on
 * host.waitFor. One finds a child fragment once its view exists, one fetches a RecyclerView, one
 * lays a list out at a fixed size so its rows are bound, and one clicks a row or a view inside it
 * with the click throttle cleared.
 */
package online

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.util2.SettingsStore
import app.util2.lastClickTime
import editor.EditorHost
import java.io.File
import localserver.OnlineServer
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/** The editor opened with a project, its online folders set, against the local stand-in of the services. */
abstract class OnlineTestBase {
    lateinit var server: OnlineServer
    val host = EditorHost()
    val activity get() = host.activity
    lateinit var root: File

    @Before
    fun startServer() {
        // Kept in a lateinit field so that stopServer stops the same instance after the test.
        server = OnlineServer.start()
        root = RuntimeEnvironment.getApplication().filesDir
        SettingsStore.setRootPath(root.path)
        SettingsStore.setOnlineMaterialPath(File(root, "online_material").path)
        SettingsStore.setOnlinePexelsPath(File(root, "online_pexels").path)
        SettingsStore.setGiphyPath(File(root, "giphy").path)
        SettingsStore.setMusicPath(File(root, "music").path)
        SettingsStore.setDownloadExportPath(File(root, "download").path)
        host.open()
    }

    @After
    fun stopServer() = server.stop()

    fun waitFor(cond: () -> Boolean) = host.waitFor("condition", cond)

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> child(parent: Fragment, tag: String): T {
        // The helper waits for the view and not just the fragment, so callers can call requireView
        // on the result at once; because the cast is unchecked, a wrong T only fails where the
        // caller uses it.
        waitFor { parent.childFragmentManager.findFragmentByTag(tag)?.view != null }
        return parent.childFragmentManager.findFragmentByTag(tag) as T
    }

    /**
     * The !! fails the test at once if the fragment's layout has no RecyclerView with this id.
     */
    fun list(f: Fragment, id: Int) = f.requireView().findViewById<RecyclerView>(id)!!

    /** Lays the list out and clicks view id (or the row) of row pos. */
    fun click(list: RecyclerView, pos: Int, id: Int = View.NO_ID) {
        // layout runs first so the row at pos is attached; without a measure and layout the view
        // holder lookup can return null and the !! fails.
        val row = layout(list, pos).findViewHolderForAdapterPosition(pos)!!.itemView
        lastClickTime = 0L // past the click throttle
        (if (id == View.NO_ID) row else row.findViewById<View>(id)!!).performClick()
        host.idle()
    }

    /**
     * Scrolling before measuring and laying out at an exact 1080 by 4000 size binds view holders
     * for the rows around pos; pos defaults to 0, the top of the list.
     */
    fun layout(list: RecyclerView, pos: Int = 0): RecyclerView {
        list.scrollToPosition(pos)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }
}
