/*
 * A horizontal bar that inflates the suggestion_bar layout and shows SuggestionItem entries
 * through a SuggestionAdapter, passing each selected item to the listener. It starts with no
 * items. updateSuggestions replaces the adapter's items and redraws the whole list.
 */
package giphy

import ab.R2
import ab.SuggestionItem
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eb.Theme

@SuppressLint("ViewConstructor", "NotifyDataSetChanged")
class SuggestionBar(
    context: Context,
    val theme: Theme,
    listener: (SuggestionItem) -> Unit
) : ConstraintLayout(context) {
    private val suggestions: List<SuggestionItem> = emptyList()
    private var adapter: SuggestionAdapter

    init {
        // Attaching to this view makes the inflated children its own, so findViewById below can
        // reach suggestion_list.
        LayoutInflater.from(context).inflate(R2.layout.suggestion_bar, this, true)

        val rvList = findViewById<RecyclerView>(R2.id.suggestion_list)
        adapter = SuggestionAdapter(suggestions, theme, listener)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        rvList.layoutManager = layoutManager
        rvList.itemAnimator = DefaultItemAnimator()
        rvList.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    fun updateSuggestions(suggestions: List<SuggestionItem>) {
        // The adapter gets the new list first, and then the full refresh makes the RecyclerView
        // rebind every row.
        adapter.setItems(suggestions)
        adapter.notifyDataSetChanged()
    }

}
