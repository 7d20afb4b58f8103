/*
 * Shows the Giphy GIF stickers stored on the device in a five-column grid and lets the user pick
 * one, delete one or fetch new ones. Every data request goes to GiphyViewModel, which scans the
 * sticker folder off the main thread and posts the list and an optional scroll target back through
 * LiveData observed here. Tapping a sticker hands it to the activity-scoped EditorViewModel, while
 * a null item opens the Giphy picker. A GIF chosen in the picker is checked against the folder: if
 * it is already there it is highlighted in place, otherwise it is downloaded and the list is
 * reloaded with the new file preselected.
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
import app.dialog.GiphyDownloadDialog
import app.ui2.BaseFragment
import app.viewmodel.EditorViewModel
import com.example.myapplication.main.fragment.sticker.GiphyData
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import giphy.GiphyPickerDialog
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/**
 * Giphy 贴纸页面
 * 支持浏览下载的 GIF，搜索下载新贴纸
 */
class GiphyFragment : BaseFragment(), GiphyPickerDialog.SelectionListener {
    /**
     * The binding is lazy, so it is inflated on first access from createContentView, which returns
     * its root as the fragment's view.
     */
    private val binding by lazy { inflateBinding() }
    fun inflateBinding() = GiphyBinding.inflate(layoutInflater)

    private val viewModel by lazy { createViewModel() }
    /**
     * The view model is scoped to this fragment, so the list state outlives configuration changes
     * but not the fragment itself.
     */
    fun createViewModel() = ViewModelProvider(this)[GiphyViewModel::class.java]

    private val adapter by lazy { createAdapter() }
    /**
     * The adapter starts empty and updateStickers replaces its items whenever a new list is
     * posted. Deleting always goes through a confirmation dialog first.
     */
    fun createAdapter() = StickerAdapter(
        items = arrayListOf(),
        deleteListener = { data -> showDeleteConfirm(data) }
    )

    // Activity级别的ViewModel
    private val activityViewModel by lazy { createActivityViewModel() }
    /**
     * This view model is scoped to the activity, so a sticker chosen here reaches any other
     * component that uses the same EditorViewModel.
     */
    fun createActivityViewModel() = ViewModelProvider(requireActivity())[EditorViewModel::class.java]

    override fun createContentView(): LinearLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers and the click listener are attached before setupRecyclerView triggers the
        // first load.
        observeViewModel()
        setupRecyclerView()
    }

    private fun observeViewModel() {
        viewModel.stickers.observe(viewLifecycleOwner) { stickers ->
            updateStickers(stickers)
        }

        viewModel.selectedPosition.observe(viewLifecycleOwner) { position ->
            binding.recyclerView.scrollToPosition(position)
        }

        adapter.stickerListener = { data ->
            onStickerClicked(data)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = this@GiphyFragment.adapter
            layoutManager = GridLayoutManager(requireContext(), 5, GridLayoutManager.VERTICAL, false)
        }
        // The initial load passes no id to preselect, so selectedPosition is not posted.
        viewModel.getGiphyData(null)
    }

    private fun showDeleteConfirm(data: GiphyData?) {
        val confirmDialog = ConfirmDialog()
        confirmDialog.setTitle(getString(R.string.str_del_material_hint))
        confirmDialog.setOkText(getString(R.string.str_confirm))
        confirmDialog.okListener = {
            deleteSticker(data, confirmDialog)
        }
        confirmDialog.show(childFragmentManager, "ConfirmDialogFragment")
    }

    private fun deleteSticker(data: GiphyData?, dialog: ConfirmDialog) {
        viewModel.deleteGiphy(data)
        dialog.dismiss()
    }

    private fun onStickerClicked(data: GiphyData?) {
        // A non-null item is an existing sticker. Null is treated as a request to search Giphy for
        // a new one.
        if (data != null) {
            // 选中贴纸，更新Activity级别的ViewModel
            activityViewModel.setSticker(data.sticker)
            activityViewModel.refresh()
            return
        }
        // 打开Giphy搜索页面
        val dialog = GiphyPickerDialog()
        dialog.setSelectionListener(this)
        dialog.show(childFragmentManager, "giphy_dialog")
    }

    private fun updateStickers(stickers: List<GiphyData>) {
        // The whole list is replaced and fully redrawn, because no diffing is done.
        adapter.items = stickers
        adapter.notifyDataSetChanged()
    }

    /**
     * Giphy 选择回调
     */
    override fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType) {
        // The check runs off the main thread and calls back on the main thread with whether the
        // file already exists and its absolute target path.
        viewModel.checkGiphyData(media) { complete, path ->
            onMediaSelected(media, complete, path)
        }
    }

    override fun onSearchTermChanged(term: String) {}
    override fun onContentTypeChanged(selectedContentType: GPHContentType) {}

    private fun onMediaSelected(media: Media, complete: Boolean, path: String) {
        if (complete) {
            // An already downloaded GIF is looked up by path in the current list, flagged with
            // isHint and scrolled into view. If the list does not contain that path, nothing
            // happens.
            val index = adapter.items.indexOfFirst { it.sticker.path == path }
            if (index >= 0) {
                adapter.items[index].isHint = true
                adapter.notifyDataSetChanged()
                binding.recyclerView.scrollToPosition(index)
            }
            return
        }
        // A missing file goes to the download dialog, which gets the downsized GIF URL and the
        // destination path. The dialog's callback result is passed to getGiphyData as the id to
        // preselect.
        val dialog = GiphyDownloadDialog()
        val bundle = Bundle()
        bundle.putString("url", media.images.downsized?.gifUrl)
        bundle.putString("path_file", path)
        dialog.arguments = bundle
        dialog.callback = { loadDownloadedGiphy(it) }
        dialog.show(childFragmentManager, "giphy_download")
    }

    private fun loadDownloadedGiphy(it: String) {
        // getGiphyData compares this string with each file's absolute path, so an item is only
        // marked and scrolled to on an exact match.
        viewModel.getGiphyData(it)
    }
}
