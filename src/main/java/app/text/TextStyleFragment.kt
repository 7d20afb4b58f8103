/*
 * Hosts the text style page: a horizontal tab strip of four entries (base, outline, shadow,
 * background) with a child page under it. Selecting an entry passes the matching fragment to
 * addChildFragment and moves the selection mark to that entry. setupData opens the base page at
 * start. This matches the first entry, which is created already selected.
 */
package app.text

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TextStyleFragmentBinding
import app.viewmodel.TextViewVideoModel
import com.example.myapplication.main.fragment.bean.TextNavBean
import com.example.myapplication.main.fragment.text.TextStyleBaseFragment
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class TextStyleFragment : app.ui2.BaseFragment() {
    private val binding by lazy { createBinding() }
    private val viewModel by lazy { createViewModel() }
    private fun createBinding() = TextStyleFragmentBinding.inflate(layoutInflater)
    private fun createViewModel() = ViewModelProvider(requireActivity()).get(TextViewVideoModel::class.java)
    private val adapter by lazy { createNavAdapter() }
    private fun createNavAdapter(): TextNavAdapter {
        // Each type number equals its position in the list. onNavItemSelected relies on this to
        // find the item to mark.
        return  TextNavAdapter(arrayListOf(
            TextNavBean(getString(R.string.str_base), 0, true),
            TextNavBean(getString(R.string.str_outline), 1),
            TextNavBean(getString(R.string.str_shadow), 2),
            TextNavBean(getString(R.string.str_bg),3)
        ))
    }
    private fun onNavItemSelected(it: TextNavBean) {
        // A type outside 0 to 3 opens no page.
        when (it.type) {
            0 -> {
                addChildFragment(TextStyleBaseFragment())
            }
            1 -> {
                addChildFragment(TextStyleStrokeFragment())
            }
            2 -> {
                addChildFragment(TextShadowFragment())
            }
            3 -> {
                addChildFragment(TextColorFragment())
            }
        }
        // Selection is cleared on every item and then set on one, so one entry stays marked. The
        // full redraw repaints both the old and the new entry.
        adapter.items.forEach {
            it.isSelect = false
        }
        adapter.items.get(it.type).isSelect = true
        adapter.notifyDataSetChanged()
    }

    override fun createContentView(): LinearLayout {
        return binding.root
    }

    private fun setupListeners() {

    }

    private fun setupData() {
        addChildFragment(TextStyleBaseFragment())
    }

    private fun setupRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        adapter.onItemClick = {
            onNavItemSelected(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        setupData()
        setupListeners()
    }
}
