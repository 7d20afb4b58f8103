/*
 * Shows the stickers that StickerViewModel finds in a five-column grid and sends the user's
 * actions on them to the right place. A tap on an item gives its sticker to the activity-scoped
 * EditorViewModel. A tap that delivers null opens a search dialog, and its result reloads the
 * list. A long press opens an image or video preview. The adapter's delete callback asks for
 * confirmation before the view model removes the file. The list and the scroll position arrive
 * through LiveData tied to the view lifecycle, so the grid is rebuilt each time the view model
 * posts a new load.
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
import app.media2.MediaSearchFragment
import app.ui2.BaseFragment
import app.viewmodel.EditorViewModel
import com.example.myapplication.main.fragment.sticker.GiphyData
import com.brarotia.xz.garvenix.bean.StickerType
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class StickerMaterialFragment : BaseFragment() {
    /**
     * Scoped to the activity, so the sticker chosen here is visible to anything else in the
     * activity that uses the same EditorViewModel.
     */
    private val stickerViewModel: EditorViewModel by lazy {
        ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }

    /**
     * Scoped to this fragment, so the loaded list survives configuration changes but not the
     * fragment itself.
     */
    private val materialViewModel: StickerViewModel by lazy {
        ViewModelProvider(this)[StickerViewModel::class.java]
    }

    private val binding: GiphyBinding by lazy {
        GiphyBinding.inflate(layoutInflater)
    }

    override fun createContentView(): LinearLayout {
        return binding.root
    }

    /**
     * Delete requests go through confirmDelete, so no file is removed until the user accepts the
     * dialog.
     */
    private val adapter = StickerAdapter(ArrayList(), deleteListener = { data ->
        confirmDelete(data)
    })

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = this@StickerMaterialFragment.adapter
            layoutManager = GridLayoutManager(requireContext(), 5)
        }
        // A null name loads the list without posting a selected position, so the grid does not
        // scroll when first shown.
        materialViewModel.loadLocalStickers(null)
    }

    private fun observeViewModel() {
        // The load started in setupRecyclerView may finish before this observer is added; LiveData
        // then delivers the latest posted list as soon as the observer registers.
        materialViewModel.stickerList.observe(viewLifecycleOwner) { data ->
            submitList(data)
        }
        materialViewModel.selectedPosition.observe(viewLifecycleOwner) { position ->
            scrollToPosition(position)
        }
        adapter.stickerListener = { data ->
            onStickerClick(data)
        }
        adapter.longClickListener = { data ->
            showPreviewDialog(data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    private fun onStickerClick(data: GiphyData?) {
        if (data != null) {
            val sticker = data.sticker
            stickerViewModel.setSticker(sticker)
            stickerViewModel.refresh()
        } else {
            val dialog = MediaSearchFragment()
            dialog.setOnResult { query ->
                onSearchQuery(query)
            }
            dialog.show(childFragmentManager, "giphy_dialog")
        }
    }

    /**
     * The query is passed as the name to select, and loadLocalStickers compares it to each file's
     * absolute path. Only an exact path match gets selected and scrolled to; otherwise the posted
     * position is -1, which scrollToPosition ignores.
     */
    private fun onSearchQuery(query: String) {
        materialViewModel.loadLocalStickers(query)
    }

    private fun showPreviewDialog(data: GiphyData?) {
        val sticker = data?.sticker
        // A null item, sticker or type shows nothing. Image and GIF stickers open ImageDialog with
        // type "img", and every other type opens VideoDialog.
        if (sticker != null && sticker.stickerType != null) {
            if (sticker.stickerType == StickerType.STICKER_IMG || sticker.stickerType == StickerType.STICKER_GIF) {
                ImageDialog().apply {
                    arguments = Bundle().apply {
                        putString("path", sticker.path)
                        putString("type", "img")
                    }
                }.show(childFragmentManager, "PreviewImageDialogFragment")
            } else {
                VideoDialog().apply {
                    arguments = Bundle().apply {
                        putString("path", sticker.path)
                    }
                }.show(childFragmentManager, "PreviewVideoDialogFragment")
            }
        }
    }

    private fun submitList(list: List<GiphyData>) {
        adapter.items = list
        // The whole list is replaced, so every cell is rebound instead of single changes being
        // animated.
        adapter.notifyDataSetChanged()
    }

    private fun scrollToPosition(position: Int) {
        // -1 is posted when no entry matches, and this check keeps it from reaching the
        // RecyclerView.
        if (position >= 0) {
            binding.recyclerView.scrollToPosition(position)
        }
    }

    private fun confirmDelete(data: GiphyData?) {
        val dialog = ConfirmDialog().apply {
            setTitle(this@StickerMaterialFragment.getString(R.string.str_del_material_hint))
            setOkText(this@StickerMaterialFragment.getString(R.string.str_confirm))
            // Inside apply, this is the dialog itself, so deleteAndDismiss receives the instance
            // it must close.
            okListener = {
                deleteAndDismiss(data, this)
            }
        }
        dialog.show(childFragmentManager, "ConfirmDialogFragment")
    }

    private fun deleteAndDismiss(data: GiphyData?, d: ConfirmDialog) {
        // Deletion runs asynchronously on IO, so the dialog closes at once and the outcome is
        // reported later by toast.
        materialViewModel.deleteSticker(data)
        d.dismiss()
    }
}
