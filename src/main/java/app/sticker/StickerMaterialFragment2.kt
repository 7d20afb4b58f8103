/*
 * Shows the downloaded stickers in a five-column grid and connects taps to the editor. Tapping an
 * item passes its sticker to the activity-wide EditorViewModel. A null item opens the search
 * dialog, and its result reloads the list and scrolls to the chosen file. A long press previews
 * the item, and a delete request asks for confirmation before PexelsMaterialViewModel removes the
 * file. The list and scroll position arrive through LiveData observed with the view lifecycle.
 */
package app.sticker

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.StickerAdapter
import app.binding.GiphyBinding
import app.dialog.ConfirmDialog
import app.dialog.ImageDialog
import app.dialog.VideoDialog
import app.media2.PexelsSearchFragment
import app.ui2.BaseFragment
import app.viewmodel.EditorViewModel
import com.example.myapplication.main.fragment.sticker.GiphyData
import com.brarotia.xz.garvenix.bean.StickerType
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class StickerMaterialFragment2 : BaseFragment() {

    /**
     * Scoped to the activity, so the sticker chosen here reaches anything else in that activity
     * that uses the same EditorViewModel.
     */
    private val stickerViewModel: EditorViewModel by lazy {
        ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }

    /**
     * Scoped to this fragment, so the loaded list belongs to this fragment alone.
     */
    private val materialViewModel: PexelsMaterialViewModel by lazy {
        ViewModelProvider(this)[PexelsMaterialViewModel::class.java]
    }

    private val binding: GiphyBinding by lazy {
        GiphyBinding.inflate(layoutInflater)
    }

    /**
     * Built when the fragment is constructed, starting with an empty list. Delete requests from
     * the adapter go to the confirmation dialog, never straight to deletion.
     */
    private val adapter = StickerAdapter(
        ArrayList(),
        deleteListener = ::showDeleteConfirmDialog
    )

    override fun createContentView(): LinearLayout {
        return binding.root
    }

    // region Setup
    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            adapter = this@StickerMaterialFragment2.adapter
            layoutManager = GridLayoutManager(requireContext(), 5, GridLayoutManager.VERTICAL, false)
        }
        // Passing null means no scroll position is posted for this first load.
        materialViewModel.loadLocalStickers(null)
    }

    private fun observeData() {
        with(materialViewModel) {
            // LiveData hands its latest value to a newly registered observer, so a list posted by
            // the load started in setupRecyclerView still reaches the grid.
            stickerList.observe(viewLifecycleOwner, ::updateStickerList)
            scrollPosition.observe(viewLifecycleOwner, ::scrollToPosition)
        }

        // A non-null item sets the editor's sticker and then calls refresh. A null item opens the
        // search dialog instead.
        adapter.stickerListener = { data ->
            if (data != null) {
                stickerViewModel.setSticker(data.sticker)
                stickerViewModel.refresh()
            } else {
                PexelsSearchFragment().apply {
                    // The string picked in the dialog becomes the selected path. The list scrolls
                    // only if that string equals the absolute path of a file in the storage
                    // directory.
                    pickCallback = ::onGiphySelected
                }.show(childFragmentManager, "giphy_dialog")
            }
        }

        adapter.longClickListener = ::showPreviewDialog
    }
    // endregion

    // region Event Handlers
    private fun onGiphySelected(url: String) {
         materialViewModel.loadLocalStickers(url)
    }

    private fun showPreviewDialog(giphyData: GiphyData?) {
        val sticker = giphyData?.sticker ?: return
        when (sticker.stickerType) {
            // GIF stickers use the image dialog, just as images do. In both cases the "type"
            // argument is always "img".
            StickerType.STICKER_IMG, StickerType.STICKER_GIF -> {
                ImageDialog().apply {
                    arguments = Bundle().apply {
                        putString("path", sticker.path)
                        putString("type", "img")
                    }
                }.show(childFragmentManager, "PreviewImageDialogFragment")
            }
            StickerType.STICKER_VIDEO -> {
                VideoDialog().apply {
                    arguments = Bundle().apply {
                        putString("path", sticker.path)
                    }
                }.show(childFragmentManager, "PreviewVideoDialogFragment")
            }
        }
    }
    // endregion

    // region UI Updates
    private fun updateStickerList(stickerList: List<GiphyData>) {
        // Replaces the whole list and rebinds every cell, with no item-level diff.
        adapter.items = stickerList
        adapter.notifyDataSetChanged()
    }

    private fun scrollToPosition(position: Int) {
        // Skips the -1 that the view model posts when no entry matched.
        if (position >= 0) {
            binding.recyclerView.scrollToPosition(position)
        }
    }
    // endregion

    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeData()
    }
    // endregion

    // region Deletion
    private fun showDeleteConfirmDialog(giphyData: GiphyData?) {
        val dialogFragment = ConfirmDialog().apply {
            setTitle(this@StickerMaterialFragment2.getString(R.string.str_del_material_hint))
            setOkText(this@StickerMaterialFragment2.getString(R.string.str_confirm))
            // Deletion runs asynchronously, so the dialog closes before the file is removed and
            // the result toast appears.
            okListener = {
                deleteSticker(giphyData, this)
            }
        }
        dialogFragment.show(childFragmentManager, "ConfirmDialogFragment")
    }

    private fun deleteSticker(giphyData: GiphyData?, dialogFragment: ConfirmDialog) {
        materialViewModel.deleteSticker(giphyData)
        dialogFragment.dismiss()
    }
    // endregion
}
