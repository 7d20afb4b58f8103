/*
 * Wraps a RecyclerView that fills the frame and turns reaching its bottom into one onLoadMore call
 * at a time. The scroll listener calls loadMore when a downward scroll can go no further. loadMore
 * sets a loading flag that blocks repeat calls until the adapter given to setGridAdapter reports a
 * full change or inserted items, which clears it.
 */
package paging

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid that asks its PagingListener for the next page once scrolled to its end; a change of the
 * adapter's data ends that load.
 */
class PagedGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val recyclerView = RecyclerView(context)
    private var pagingListener: PagingListener? = null
    private var loading = false
    private var refreshEnabled = true

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count, so a list shorter than the screen, which never
                // scrolls, never asks for more by itself.
                if (dy > 0 && !rv.canScrollVertically(1)) loadMore()
            }
        })
    }

    fun loadMore() {
        if (loading) return
        // Set before the listener runs, so further scroll events during the request return at the
        // top; with no listener set, the flag still stays on until the adapter changes.
        loading = true
        pagingListener?.onLoadMore()
    }

    fun setGridAdapter(adapter: RecyclerView.Adapter<*>, spanCount: Int) {
        // Each call installs a new grid of spanCount columns.
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        recyclerView.adapter = adapter
        // Removals and item-range changes leave the flag set; only notifyDataSetChanged or an
        // insert clears it, so a load that adds nothing must still notify before another load can
        // start.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                loading = false
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                loading = false
            }
        })
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshEnabled = enabled
    }

    fun setPagingListener(listener: PagingListener) {
        pagingListener = listener
    }
}
