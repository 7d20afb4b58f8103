// Stand-in for the Giphy SDK's search dialog (GiphyDialogFragment with its GifSelectionListener; the SDK
// is not on Maven Central): a search box over a grid of GIFs from Giphy's search API, reached through
// the app's HttpRequester; a tapped GIF goes to the listener and closes the dialog.
package giphy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.net.HttpRequester
import com.bumptech.glide.Glide
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.quaverio.common.http.OkHttpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLEncoder

class GiphyPickerDialog : DialogFragment() {

    interface SelectionListener {
        fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType)
        fun onSearchTermChanged(term: String)
        fun onContentTypeChanged(selectedContentType: GPHContentType)
    }

    private var listener: SelectionListener? = null
    private var term: String? = null
    private val results = ArrayList<Media>()
    lateinit var grid: RecyclerView

    fun setSelectionListener(l: SelectionListener) {
        listener = l
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val input = EditText(ctx).apply {
            hint = "Search GIFs"
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            isSingleLine = true
            setOnEditorActionListener { v, _, _ -> search(v.text.toString().trim()); true }
        }
        grid = RecyclerView(ctx).apply {
            layoutManager = GridLayoutManager(ctx, 3)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = results.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(240, 240) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val media = results[position]
                    Glide.with(holder.itemView).load(media.images.fixedWidthSmall?.gifUrl ?: media.images.downsized?.gifUrl).into(holder.itemView as ImageView)
                    holder.itemView.setOnClickListener {
                        // Every pick is reported as gif, and onContentTypeChanged is never called
                        // in this stub, unlike the SDK's dialog, which lets the user switch
                        // content types.
                        listener?.onGifSelected(media, term, GPHContentType.gif)
                        dismiss()
                    }
                }
            }
        }
        // The first grid comes from searching the word trending, which also reaches the listener
        // as a search term, unlike the SDK's dialog, which opens on Giphy's trending feed.
        search("trending")
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(grid, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    fun search(q: String) {
        if (q.isEmpty()) return
        term = q
        listener?.onSearchTermChanged(q)
        lifecycleScope.launch {
            val found = withContext(Dispatchers.IO) {
                val res = Gson().fromJson(
                    HttpRequester().get("https://api.giphy.com/v1/gifs/search?api_key=$API_KEY&q=" + URLEncoder.encode(q, "UTF-8")),
                    OkHttpResponse::class.java
                )
                if (res.result != 0 || res.respones.isNullOrEmpty()) emptyList()
                else JsonParser.parseString(res.respones).asJsonObject.getAsJsonArray("data").map { Gson().fromJson(it, Media::class.java) }
            }
            results.clear()
            results.addAll(found)
            grid.adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        const val API_KEY = "YOUR_GIPHY_API_KEY"
    }
}
