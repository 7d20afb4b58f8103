/*
 * Shows a list of strings, parsed from the JSON "data" argument, as a vertical tappable list in a
 * popup 220 dp wide. Each tapped string is reported through onItemSelected. onCreate triggers the
 * lazy Gson parse, hands the result to the adapter and attaches it. Each row binds its text and a
 * click listener that animates the row and then fires the callback. Selecting a row does not
 * dismiss the dialog by itself.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.ui.common.PlayerLog
import databinding.ImagePart
import databinding.ListItemBinding
import app.ui2.AudioItemAdapter
import app.ui2.CenteredDialogFragment
import app.util2.SizeUtils
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener

class SelectListDialog : CenteredDialogFragment() {
    private val binding: ImagePart by lazy { createBinding() }
    var onItemSelected: ((String) -> Unit)? = null

    private val items: List<String>? by lazy { loadItems() }
    /**
     * The adapter starts empty and is filled in onCreate. The item lambda passes only the binding
     * and the item to bindItem.
     */
    private val adapter: AudioItemAdapter<String, ListItemBinding> =
        AudioItemAdapter(ArrayList(),
            ::createItemBinding,
            { b, i, _, _ -> bindItem(b, i) },
            autoRefresh = true
        )

    private fun createBinding() = ImagePart.inflate(layoutInflater)

    private fun createItemBinding(
        inflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ) = ListItemBinding.inflate(inflater, parent, false)

    private fun bindItem(binding: ListItemBinding, item: String) {
        binding.tvItem.text = item
        binding.root.setOnThrottleClickListener { onItemClicked(item, it) }
    }

    private fun onItemClicked(item: String, v: View) {
        v.playClickAnimation()
        onItemSelected?.invoke(item)
    }

    private fun loadItems(): List<String>? {
        // With no arguments or no "data" key the result is null, which onCreate turns into an
        // empty list.
        val json = arguments?.getString("data") ?: return null

        // For example, ["a","b"] yields two rows. Malformed JSON throws; the error is logged and
        // the dialog shows an empty list.
        return try {
            Gson().fromJson<List<String>>(
                json,
                StringListToken().type
            )
        } catch (e: Exception) {
            PlayerLog.error("${json.javaClass}: ${e.message}")
            null
        }
    }

    /**
     * The subclass records the generic List<String> type, so Gson knows the element type despite
     * erasure.
     */
    class StringListToken : TypeToken<List<String>>()

    override fun createContentView(): LinearLayout = binding.root
    override fun getWidth(): Int = SizeUtils.dpToPx(220).toInt()
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter.setItems(items ?: emptyList())
        binding.recyclerView.adapter = adapter
    }
}
