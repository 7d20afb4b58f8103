/*
 * Presents a Pexels media search screen with a keyword box, a media-type picker and a two-column
 * paging grid backed by PexelsSearchViewModel. Setup runs in onViewCreated in a fixed order: the
 * recycler gets its adapter and paging hook, listeners and the items observer are attached, then
 * the default keyword is set and the loading view is shown. Searches and type changes are written
 * into the view model, whose items LiveData drives onItemsChanged to switch between the loading,
 * grid and empty-text states. Tapping an item previews it, and tapping its title offers to open
 * its web page. Selecting an item resolves a local file, downloading it first if needed, which is
 * passed to pickCallback before the fragment dismisses.
 */
package app.media2

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.adapter.MediaAdapter
import app.dialog.ConfirmDialog
import app.dialog.GiphyDownloadDialog
import app.dialog.ImageDialog
import app.dialog.VideoDialog
import app.dialog2.PickMediaDialog
import app.download2.PexelsSearchViewModel
import app.ui.common.BaseLoadingFragment
import app.ui.common.PlayerLog
import app.ui.common.R
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.pexels.bean.PImage
import com.quaverio.pexels.bean.PVideo
import com.quaverio.pexels.bean.PexelsBean
import com.quaverio.pexels.bean.PhotosPexels
import com.quaverio.pexels.bean.VideosPexels
import androidx.core.content.ContextCompat
import paging.PagingListener
import app.media.MediaItem
import app.databinding.PexelsSearchBinding

class PexelsSearchFragment : BaseLoadingFragment() {

    /**
     * Inflated with layoutInflater on first access; createContentView returns its root, so the
     * whole view tree comes from this one binding.
     */
    val binding: PexelsSearchBinding by lazy { createBinding() }
    val viewModel: PexelsSearchViewModel by lazy { createViewModel() }
    val adapter: MediaAdapter<PexelsBean> by lazy { createAdapter() }

    /**
     * Receives the local file path of the chosen media; when it is null, a selection still
     * dismisses the screen but the path goes nowhere.
     */
    var pickCallback: ((String) -> Unit)? = null

    private fun createAdapter() = MediaAdapter<PexelsBean>(context)

    private fun createBinding(): PexelsSearchBinding {
        return PexelsSearchBinding.inflate(layoutInflater)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun dismissOnTap(view: View) {
        dismiss()
    }

    private fun onSearchClick(view: View) {
        view.playClickAnimation()
        // Trimming first means input made only of spaces counts as empty and shows the toast
        // instead of searching.
        val keyword = binding.searchInput.text.trim().toString()
        if (keyword.isEmpty()) {
            ToastUtils.showShort(getString(R.string.search_keyword_empty))
            return
        }
        // Writing the keyword is the only step here that passes the search to the view model;
        // results arrive later through the items observer, which hides the loading view again.
        viewModel.keyword = keyword
        binding.loading.visibility = View.VISIBLE
        binding.recycler.visibility = View.GONE
        binding.emptyText.visibility = View.GONE

        // The keyboard is closed using the search field's window token; if the service lookup
        // returns null, the keyboard simply stays open.
        val imm = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
    }

    /**
     * Photos open ImageDialog with the original-size URL, or an empty path when src or original is
     * null; videos open VideoDialog with the first entry of video_files, and a video with no files
     * shows nothing.
     */
    private fun openPreview(item: MediaItem) {
        if (item is PhotosPexels) {
            val dialog = ImageDialog()
            val bundle = Bundle()
            bundle.putString("path", item.src?.original ?: "")
            bundle.putString("type", "img")
            dialog.arguments = bundle
            dialog.show(childFragmentManager, "PreviewImageDialogFragment")

        } else if (item is VideosPexels) {
            val videoFiles = item.video_files
            if (!videoFiles.isNullOrEmpty()) {
                val videoDialog = VideoDialog()
                val bundle = Bundle()
                bundle.putString("path", videoFiles[0].link)
                videoDialog.arguments = bundle
                videoDialog.show(childFragmentManager, "PreviewVideoDialogFragment")
            }
        }
    }

    private fun showOpenConfirm(item: MediaItem) {
        val dialog = ConfirmDialog()
        dialog.setTitle(getString(R.string.open_page_title))
        dialog.setOkText(getString(R.string.open_page_confirm))
        dialog.okListener = { openPageUrl(item) }
        dialog.show(childFragmentManager, "ConfirmDialogFragment")
    }

    /**
     * dismiss runs after either branch and also when the item is neither a PImage nor a PVideo, so
     * the screen closes even if no page was opened.
     */
    private fun openPageUrl(item: MediaItem) {
        if (item is PImage) {
            startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(item.pageURL)))
        } else if (item is PVideo) {
            startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(item.pageURL)))
        }
        dismiss()
    }

    private fun onDownloadRequested(item: PexelsBean) {
        // The view model reports whether the file already exists, together with the target path
        // and the source URL.
        viewModel.requestDownload(item) { exist, path, url ->
            onDownloadResult(exist, path, url)
        }
    }

    // When the file already exists locally it is handed back at once; otherwise it is downloaded first.
    private fun onDownloadResult(exist: Boolean, path: String, url: String) {
        // Only the exists branch uses this copy; the download branch reads pickCallback again in
        // onGiphyFileReady once the download finishes.
        val callback = pickCallback
        if (exist) {
            callback?.invoke(path)
            dismiss()
        } else {
            // The dialog gets the source under url and the destination under path_file, and it
            // reports the finished local path through its callback.
            val dialog = GiphyDownloadDialog()
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("path_file", path)
            dialog.arguments = bundle
            dialog.callback = { localPath -> onGiphyFileReady(localPath) }
            dialog.show(childFragmentManager, "giphy_download")
        }
    }

    private fun onGiphyFileReady(path: String) {
        pickCallback?.invoke(path)
        dismiss()
    }

    /**
     * A null or empty list shows the empty text: IMAGE gets the no-image message, and every other
     * type, VIDEO or GIF, gets the no-video message.
     */
    private fun onItemsChanged(items: List<PexelsBean>?) {
        binding.loading.visibility = View.GONE
        if (!items.isNullOrEmpty()) {
            binding.recycler.visibility = View.VISIBLE
            adapter.submitList(items)
            adapter.notifyDataSetChanged()

        }
        else {
            binding.emptyText.visibility = View.VISIBLE
            if (viewModel.mediaType == PexelsSearchViewModel.MediaType.IMAGE) {
                binding.emptyText.text = getString(R.string.no_image_results)
            } else {
                binding.emptyText.text = getString(R.string.no_video_results)
            }
            binding.recycler.visibility = View.GONE

        }
    }

    /**
     * This menu is opened from imgType and wires all three choices, including GIF; the menu that
     * tvType opens through showDraftMenu offers only image and video.
     */
    private fun showTypeMenu(view: View) {

        val dialog = PickMediaDialog()
        dialog.onImageClick = { selectImageType(dialog) }
        dialog.onVideoClick = { selectVideoType(dialog) }
        dialog.onGifClick = { selectGifType() }
        dialog.show(childFragmentManager, "DraftMoreDialogFragment")
    }

    private fun selectImageType(dialog: PickMediaDialog) {
        // Each choice updates the tvType label and the view model's mediaType; nothing in this
        // fragment reruns the search afterwards.
        binding.tvType.text = dialog.getString(R.string.type_image)
        viewModel.mediaType = PexelsSearchViewModel.MediaType.IMAGE
    }

    private fun selectVideoType(dialog: PickMediaDialog) {
        binding.tvType.text = dialog.requireContext().getString(R.string.type_video)
        viewModel.mediaType = PexelsSearchViewModel.MediaType.VIDEO
    }

    private fun selectGifType() {
        binding.tvType.text = "GIF"
        viewModel.mediaType = PexelsSearchViewModel.MediaType.GIF
    }

    private fun showDraftMenu(view: View) {

        val dialog = PickMediaDialog()
        dialog.onImageClick = { selectImageDraft(dialog) }
        dialog.onVideoClick = { selectVideoDraft(dialog) }
        dialog.show(childFragmentManager, "DraftMoreDialogFragment")
    }

    private fun selectImageDraft(dialog: PickMediaDialog) {
        binding.tvType.text = dialog.getString(R.string.type_image)
        viewModel.mediaType = PexelsSearchViewModel.MediaType.IMAGE
    }

    private fun selectVideoDraft(dialog: PickMediaDialog) {
        binding.tvType.text = dialog.requireContext().getString(R.string.type_video)
        viewModel.mediaType = PexelsSearchViewModel.MediaType.VIDEO
    }


    /**
     * Scoped with ViewModelProvider(this), so the instance lasts as long as the fragment rather
     * than just its view.
     */
    private fun createViewModel(): PexelsSearchViewModel = ViewModelProvider(this)[PexelsSearchViewModel::class.java]

    override fun createContentView(): LinearLayout {
        return binding.root
    }

    // Starts a search with the default keyword when the view is first shown.
    fun startDefaultSearch() {
        viewModel.keyword = getString(R.string.default_search_keyword)
        binding.loading.visibility = View.VISIBLE
    }

    fun bindListeners() {
        binding.btnClose.setOnThrottleClickListener { dismissOnClick(it) }
        binding.close.setOnThrottleClickListener { dismissOnTap(it) }
        binding.btnSearch.setOnThrottleClickListener { onSearchClick(it) }

        adapter.onItemClick = { openPreview(it) }
        adapter.onTitleClick = { showOpenConfirm(it) }
        adapter.onItemSelected = { onDownloadRequested(it) }

        // Observing with viewLifecycleOwner needs the view to exist, which is why bindListeners
        // runs from onViewCreated; the observer is removed when the view is destroyed.
        viewModel.items.observe(
            viewLifecycleOwner,
            Observer { items ->
                onItemsChanged(items)
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lifecycle events are logged through PlayerLog at error level.
        PlayerLog.error("onDestroy Online")
    }

    override fun onStop() {
        super.onStop()
        PlayerLog.error("onStop Online")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupRecycler runs first so the grid already has its adapter when onItemsChanged submits
        // a list.
        setupRecycler()
        bindListeners()
        startDefaultSearch()
    }

    fun setupRecycler() {
        // The grid has two columns with pull-to-refresh turned off, so onRefresh below stays empty
        // and only onLoadMore does any work, by asking the view model for the next page.
        binding.recycler.setGridAdapter(adapter, 2)
        binding.recycler.setRefreshEnabled(false)
        binding.recycler.setPagingListener(object : PagingListener {
            override fun onRefresh() {
            }

            override fun onLoadMore() {
                viewModel.loadMore()
            }
        })
        binding.tvType.setOnThrottleClickListener { showDraftMenu(it) }
        binding.imgType.setOnThrottleClickListener { showTypeMenu(it) }
    }
}
