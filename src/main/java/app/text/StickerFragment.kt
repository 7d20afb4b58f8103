/*
 * Shows the stickers of one asset folder as a grid and hands a tapped sticker to the editor. The
 * folder name comes from the fragment arguments. A fragment-scoped LocalStickerViewModel loads
 * that folder and publishes the list through its stickers LiveData, which refills the adapter. A
 * tap goes to the activity-scoped EditorViewModel, so other pages on the same activity share the
 * choice. onViewCreated registers the observer and the click callback, then sets up the grid and
 * starts the load.
 */
package app.text

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.StickerAdapter2
import app.binding.StickerFragmentBinding
import app.viewmodel.EditorViewModel
import app.viewmodel.LocalStickerViewModel
import com.brarotia.xz.garvenix.bean.StickerBean

class  StickerFragment() : app.ui2.BaseFragment() {
    /**
     * The folder rides in the arguments, so the fragment manager can make the page again after a
     * rotation or a restore.
     */
    constructor(assetsFolder: String) : this() {
        arguments = Bundle().apply { putString("assetsFolder", assetsFolder) }
    }
    /**
     * Needs the arguments written by the one-argument constructor. A fragment made without them
     * throws a null pointer exception here when loading starts.
     */
    private val assetsFolder get() = arguments?.getString("assetsFolder")!!
    private val binding by lazy { createBinding() }
    private val fontViewModel by lazy { createFontViewModel() }
    private val stickerViewModel by lazy { createStickerViewModel() }
    private fun createBinding() = StickerFragmentBinding.inflate(layoutInflater)
    private fun createFontViewModel() = ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)
    private fun createStickerViewModel() = ViewModelProvider(this).get(LocalStickerViewModel::class.java)
    private val adapter by lazy { createAdapter() }
    private fun createAdapter() = StickerAdapter2(arrayListOf())
    private fun onStickersLoaded(it: List<StickerBean>) {
        // The grid opens with five columns and is swapped for eight once a list arrives.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 8, RecyclerView.VERTICAL, false)
        adapter.list = it
        // The whole grid is redrawn, because the adapter takes a new list with no diff.
        adapter.notifyDataSetChanged()
    }
    private fun onStickerClicked(it: StickerBean) {
        fontViewModel.setSticker(it)
        fontViewModel.refresh()
    }
    override fun createContentView(): LinearLayout {
        return binding.root
    }

    private fun setupRecycler() {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 5, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        stickerViewModel.loadAssetStickers(assetsFolder)
    }

    private fun observeData() {
        stickerViewModel.stickers.observe(viewLifecycleOwner){
            onStickersLoaded(it)
        }
        adapter.function = {
            onStickerClicked(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        setupRecycler()
    }
}
