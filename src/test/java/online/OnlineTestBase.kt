package online

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util2.SettingsStore
import java.io.File
import java.time.Duration
import localserver.OnlineServer
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The online screens against the local stand-in of the services: folders set, an activity to host them. */
abstract class OnlineTestBase {
    lateinit var server: OnlineServer
    lateinit var activity: FragmentActivity
    lateinit var root: File

    @Before
    fun startServer() {
        server = OnlineServer.start()
        root = RuntimeEnvironment.getApplication().filesDir
        SettingsStore.setRootPath(root.path)
        SettingsStore.setOnlineMaterialPath(File(root, "online_material").path)
        SettingsStore.setOnlinePexelsPath(File(root, "online_pexels").path)
        SettingsStore.setGiphyPath(File(root, "giphy").path)
        SettingsStore.setMusicPath(File(root, "music").path)
        SettingsStore.setDownloadExportPath(File(root, "download").path)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun stopServer() = server.stop()

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Runs the main thread until cond holds (background work and the server answer meanwhile). */
    fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (cond()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun <T : Fragment> show(f: T): T {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        idle()
        return f
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> child(parent: Fragment, tag: String): T {
        waitFor { parent.childFragmentManager.findFragmentByTag(tag)?.view != null }
        return parent.childFragmentManager.findFragmentByTag(tag) as T
    }

    fun list(f: Fragment, id: Int) = f.requireView().findViewById<RecyclerView>(id)!!

    /** Lays the list out and clicks view id (or the row) of row pos. */
    fun click(list: RecyclerView, pos: Int, id: Int = View.NO_ID) {
        val row = layout(list, pos).findViewHolderForAdapterPosition(pos)!!.itemView
        Thread.sleep(250) // past the click throttle
        (if (id == View.NO_ID) row else row.findViewById<View>(id)!!).performClick()
        idle()
    }

    fun layout(list: RecyclerView, pos: Int = 0): RecyclerView {
        list.scrollToPosition(pos)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

}
