/*
 * Edits the text of the selected TextPart. Every change in the input box goes to
 * EditorViewModel.setText, and a nav strip plus a ViewPager2 switch between tabs supplied by
 * TextViewVideoModel. A global layout listener compares the visible window height with the root
 * height to tell when the soft keyboard is open, then resizes the input and posts a height to
 * alphaData. On view creation the pager is built first, then listeners are attached, then the part
 * is bound, so the text watcher already sees the initial text. Confirmations mark the text as
 * edited, and onDestroy then posts one "change text" message before posting the fragment to
 * pageFragment.
 */
package app.audio.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.adapters.FragmentListAdapter
import app.text.TextNavAdapter
import app.binding.FragmentTextBinding
import app.clear.TemplateNameDialogFragment
import app.text3.TextPart
import app.ui2.BaseFragment
import app.util2.SizeUtils
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import app.viewmodel.TextViewVideoModel

/*文本编辑类*/
class TextFragment : BaseFragment() {
    private val editorViewModel: EditorViewModel by lazy { ViewModelProvider(requireActivity()).get(EditorViewModel::class.java) }
    private val textViewModel: TextViewVideoModel by lazy { ViewModelProvider(requireActivity()).get(TextViewVideoModel::class.java) }
    private val binding: FragmentTextBinding by lazy { FragmentTextBinding.inflate(layoutInflater) }
    private val navAdapter: TextNavAdapter by lazy { TextNavAdapter(textViewModel.getNavBeans()) }
    /**
     * The cast assumes the selected part is a TextPart. Any other type throws ClassCastException
     * on first access, in bindTextPart.
     */
    private val textPart: TextPart by lazy { editorViewModel.getSelectedPart() as TextPart }
    /**
     * Set by confirmed events and cleared in onDestroy, so "change text" is posted at most once
     * for each time it is set.
     */
    private var textEdited = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateKeyboardHeight() }

    override fun createContentView(): LinearLayout = binding.root

    override fun onDestroyView() {
        requireActivity().window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (textEdited) {
            textEdited = false;
            editorViewModel.postMessage("change text")
        }
        editorViewModel.pageFragment.postValue(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        setupPagers()
        setupListeners()
        bindTextPart()
    }

    private fun updateKeyboardHeight() {
        val r = Rect()
        binding.root.getWindowVisibleDisplayFrame(r)
        val screenHeight: Int = binding.root.getRootView().height
        // Example: with a root height of 2000 and a frame from 0 to 1200, keypadHeight is 800, so
        // maxHeight is 80dp and the input height is posted. With a frame bottom of 1950 it is 50,
        // so maxHeight is 40dp and 0 is posted.
        val keypadHeight = screenHeight - (r.bottom - r.top)
        // A visible-area loss above 200px is taken as an open soft keyboard. maxHeight is set only
        // when it changes: each set requests a layout, which runs this listener again.
        val maxHeight = SizeUtils.dpToPx(if (keypadHeight > 200) 80 else 40).toInt()
        if (binding.btnKey.maxHeight != maxHeight) binding.btnKey.maxHeight = maxHeight
        if (keypadHeight > 200) {
            editorViewModel.alphaData.postValue(binding.btnKey.getHeight().toFloat())
        } else {
            editorViewModel.alphaData.postValue(0f)
        }
    }

    private fun setupListeners() {
        binding.btnKey.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Posts the input's current height on every text change, along with the new text.
                editorViewModel.alphaData.postValue(binding.btnKey.height.toFloat())
                editorViewModel.setText(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.btnClose.setOnThrottleClickListener {
            parentFragmentManager.beginTransaction().remove(this@TextFragment).commit()
        }

        binding.btnTextSave.setOnThrottleClickListener {
            val dialog = TemplateNameDialogFragment()
            // saveTemplate reports success as a boolean. Only on success is the dialog dismissed
            // and the templates reloaded, so a failed save leaves the dialog open.
            dialog.onConfirm = { title ->
                textViewModel.saveTemplate(title) {
                    if (it) {
                        dialog.dismiss()
                        textViewModel.loadAllTemplates()
                    }
                }
            }
            dialog.show(childFragmentManager, "TextSaveDialogFragment")
        }

        // Bound to the view lifecycle, so no events are delivered after the view is destroyed.
        editorViewModel.confirmed.observe(viewLifecycleOwner) {
            textEdited = true
        }

        // Treats a nav item's type as its index in items. Setting currentItem also fires
        // onPageSelected, which repeats the same selection update.
        navAdapter.onItemClick = { item ->
            when (item.type) {
                0 -> binding.viewPager.currentItem = 0
                1 -> binding.viewPager.currentItem = 1
                2 -> binding.viewPager.currentItem = 2
                3 -> binding.viewPager.currentItem = 3
            }
            navAdapter.items.forEach { it.isSelect = false }
            navAdapter.items.get(item.type).isSelect = true
            navAdapter.notifyDataSetChanged()
        }

    }

    private fun setupPagers() {
        binding.recyclerViewNav.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewNav.adapter = navAdapter

        val list = textViewModel.getEditorTabs()
        binding.viewPager.adapter = FragmentListAdapter(list, requireActivity())
        // Keeps the nav strip in step with swipes, so that only the item at the page position is
        // selected.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                navAdapter.items.forEach { it.isSelect = false }
                navAdapter.items.get(position).isSelect = true
                navAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun updateText(text: String){
        editorViewModel.setText(text)
    }
    private fun bindTextPart() {
        textViewModel.project = textPart

        // A null text becomes an empty string.
        val text = textPart.getTextStr() ?: ""
        updateText(text)
        // This triggers the watcher attached in setupListeners, so the view model's setText runs a
        // second time with the same text.
        binding.btnKey.setText(text)
    }
}
