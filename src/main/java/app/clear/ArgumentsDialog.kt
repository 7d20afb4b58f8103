/*
 * Shows a list of ArgumentsBean items decoded from the string argument "data". onCreate decodes
 * the list, builds the adapter and wires its click callback to the listener given through
 * setOnArgumentsSelected. The view binding is created lazily, on first use by either
 * createContentView or onCreate, and both get the same instance.
 */
package app.clear

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogArgumentsBinding
import app.ui.list.ArgumentsAdapter
import app.ui2.CenteredDialogFragment
import com.brarotia.xz.garvenix.bean.ArgumentsBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Lists the options given as a JSON list of ArgumentsBean under "data"; a pick is reported and
 * closes the dialog.
 */
class ArgumentsDialog : CenteredDialogFragment() {
    private val binding by lazy { DialogArgumentsBinding.inflate(layoutInflater) }
    /**
     * Null until setOnArgumentsSelected is called. A pick made before then still dismisses the
     * dialog but reports nothing.
     */
    private var onArgumentsSelected: ((ArgumentsBean) -> Unit)? = null

    fun setOnArgumentsSelected(listener: (ArgumentsBean) -> Unit) {
        onArgumentsSelected = listener
    }

    override fun createContentView(): LinearLayout = binding.root
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "data" argument becomes "[]", giving an empty list, while malformed JSON makes
        // Gson throw here. The TypeToken keeps the element type so items decode as ArgumentsBean.
        val list: List<ArgumentsBean> = Gson().fromJson(
            arguments?.getString("data") ?: "[]", object : TypeToken<List<ArgumentsBean>>() {}.type
        )
        val adapter = ArgumentsAdapter(list)
        // The listener runs before dismiss, so it is called while the dialog is still shown.
        adapter.itemClickListener = {
            onArgumentsSelected?.invoke(it)
            dismiss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }
}
