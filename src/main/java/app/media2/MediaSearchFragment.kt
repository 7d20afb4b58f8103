/*
 * Hosts a media search screen that queries OnlinePixabayViewModel, shows results in a two-column
 * paging grid and hands a chosen file name back through a caller-set listener. Views are built in
 * onViewCreated, then listeners are bound and a default-keyword search starts; results come back
 * through the view model's LiveData and drive the loading, empty and list views. Tapping an item
 * previews it, the title path opens its web page after confirmation, and selection either returns
 * an existing file or downloads it first. Every path that produces a result also dismisses the
 * fragment.
 */
package app.media2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.ui.common.BaseLoadingFragment
import app.ui.common.PlayerLog
import app.R
import app.adapter.MediaAdapter
import app.databinding.FragmentMediaSearchBinding
import app.dialog.ConfirmDialog
import app.dialog.GiphyDownloadDialog
import app.dialog.ImageDialog
import app.dialog.VideoDialog
import app.dialog2.PickMediaDialog
import app.download2.AudioPart
import app.download2.ImagePart
import app.download2.OnlinePixabayViewModel
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import com.blankj.utilcode.util.ToastUtils
import com.quaverio.pexels.bean.PImage
import com.quaverio.pexels.bean.PVideo
import com.quaverio.pexels.bean.PixabayBean
import androidx.core.content.ContextCompat
import app.media.MediaItem
import paging.PagingListener

class MediaSearchFragment : BaseLoadingFragment() {

    /**
     * Inflated lazily on first access, which is the base class's call to createContentView, so
     * later binding reads reuse the same views.
     */
    private val binding by lazy { createBinding() }
    private val viewModel by lazy { createViewModel() }
    /**
     * Scoped to the activity, so it is shared with other fragments of that activity rather than
     * owned by this fragment.
     */
    private val activityViewModel by lazy { createActivityViewModel() }
    private val adapter by lazy { createAdapter() }

    /**
     * Receives the picked file name; when it is null a selection still dismisses the fragment but
     * nothing is reported.
     */
    private var onPicked: ((String) -> Unit)? = null

    fun setOnResult(listener: ((String) -> Unit)?) {
        onPicked = listener
    }

    fun getOnResult(): ((String) -> Unit)? {
        return onPicked
    }

    override fun createContentView(): LinearLayout {
        return binding.root
    }

    private fun createBinding(): FragmentMediaSearchBinding {
        return FragmentMediaSearchBinding.inflate(
            layoutInflater
        )
    }

    private fun createViewModel(): OnlinePixabayViewModel {
        return ViewModelProvider(this)[OnlinePixabayViewModel::class.java]
    }

    private fun createActivityViewModel(): AudioPart {
        return ViewModelProvider(requireActivity())[AudioPart::class.java]
    }

    private fun createAdapter(): MediaAdapter<PixabayBean> {
        return MediaAdapter(context)
    }

    /**
     * Starts the first search with the default keyword and shows the spinner, which onItemsChanged
     * hides when results arrive.
     */
    fun showLoading() {
        viewModel.search(getString(R.string.default_search_keyword))
        binding.loading.isVisible = true
    }

    fun bindListeners() {

        binding.btnClose.setOnThrottleClickListener { onBackClick(it) }
        binding.close.setOnThrottleClickListener { onDismissClick(it) }
        binding.btnSearch.setOnThrottleClickListener { onSearchClick(it) }

        // The adapter's three hooks map to preview, the open-page confirmation and selection
        // respectively.
        adapter.onItemClick = { onPreviewItem(it) }
        adapter.onTitleClick = { onItemLongClick(it) }
        adapter.onItemSelected = { onItemClick(it) }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so this must
        // run after the view exists, as it does from onViewCreated.
        viewModel.results.observe(viewLifecycleOwner) {
            onItemsChanged(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        bindListeners()
        showLoading()

    }

    private fun setupViews() {

        // Two columns; pull-to-refresh is disabled, so only load-more reaches the paging listener.
        binding.mediaList.setGridAdapter(adapter, 2)
        binding.mediaList.setRefreshEnabled(false)

        binding.mediaList.setPagingListener(object : PagingListener {

            override fun onRefresh() {}

            override fun onLoadMore() {
                // Fetches the next page of the current query; new results reach onItemsChanged
                // through the same observer.
                viewModel.loadNextPage()
            }
        })

        // The two type controls open different pickers: the text offers image and video only, the
        // icon also offers GIF.
        binding.tvType.setOnThrottleClickListener { onTypeClickSimple(it) }
        binding.imgType.setOnThrottleClickListener { onTypeClick(it) }

    }


    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun onSearchClick(view: View) {

        view.playClickAnimation()

        // Surrounding whitespace is trimmed, so input of only spaces counts as empty and triggers
        // the toast without searching.
        val currentInput = binding.edtSearch.text.trim().toString()

        if (currentInput.isEmpty()) {
            ToastUtils.showShort(getString(R.string.search_input_empty))
            return
        }

        viewModel.search(currentInput)

        // The list and empty message are hidden until the new results arrive, so old results are
        // not shown under the spinner.
        binding.loading.isVisible = true
        binding.mediaList.isVisible = false
        binding.tvEmpty.isVisible = false

        ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(binding.edtSearch.windowToken, 0)
    }


    private fun onPreviewItem(item: MediaItem) {

        // Images preview from their large image URL and videos from their small rendition; any
        // other item type shows nothing.
        if (item is PImage) {

            val previewDialog = ImageDialog()

            previewDialog.arguments = Bundle().apply {
                putString("path", item.getLargeImageURL())
                putString("type", "img")
            }

            previewDialog.show(
                childFragmentManager,
                "PreviewImageDialogFragment"
            )
        } else if (item is PVideo) {
            val previewDialog = VideoDialog()

            previewDialog.arguments = Bundle().apply {
                putString("path", item.getVideos().small.url)
            }

            previewDialog.show(
                childFragmentManager,
                "PreviewVideoDialogFragment"
            )
        }

    }


    private fun onItemLongClick(item: MediaItem) {

        val confirmDialog = ConfirmDialog()

        confirmDialog.setTitle(getString(R.string.open_page_title))
        confirmDialog.setOkText(getString(R.string.open_page_confirm))
        // The page opens only when the user confirms; cancelling leaves the search screen open.
        confirmDialog.okListener = {
            openInBrowser(item)
        }

        confirmDialog.show(
            childFragmentManager,
            "ConfirmDialogFragment"
        )
    }


    private fun openInBrowser(item: MediaItem) {

        when (item) {

            is PImage -> {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    item.getPageURL().toUri()
                )
                startActivity(intent)
            }

            is PVideo -> {
                val intent = Intent(
                    Intent.ACTION_VIEW, item.getPageURL().toUri()
                )
                startActivity(intent)
            }
        }

        // Runs after either branch, so the fragment closes even when the item is neither an image
        // nor a video.
        dismiss()
    }


    private fun onItemClick(hits: PixabayBean) {
        // The view model decides whether the file is already stored and supplies its local name
        // and remote URL.
        viewModel.checkFile(hits) { exist, fileName, fileUrl ->
            handleSelection(exist, fileName, fileUrl)
        }
    }

    private fun handleSelection(
        exist: Boolean,
        fileName: String,
        fileUrl: String
    ) {

        // An existing file is returned at once without downloading.
        if (exist) {
            deliverResult(fileName)
            return
        }

        val downloadDialog = GiphyDownloadDialog()

        downloadDialog.arguments = Bundle().apply {
            putString("url", fileUrl)
            putString("path_file", fileName)
        }

        // The download dialog reports the saved file, which is then returned the same way as an
        // existing one.
        downloadDialog.callback = { file ->
            deliverResult(file)
        }

        downloadDialog.show(
            childFragmentManager,
            "giphy_download"
        )
    }

    private fun deliverResult(fileName: String) {
        // The listener runs before dismissal, so it sees the fragment still attached.
        onPicked?.invoke(fileName)
        dismiss()
    }


    private fun onItemsChanged(it: List<PixabayBean>?) {

        binding.loading.isVisible = false

        // A null list and an empty list both show the empty message; the text is the image message
        // only for IMAGE, and the video message for any other type, including GIF.
        if (it.isNullOrEmpty()) {

            binding.tvEmpty.isVisible = true
            binding.tvEmpty.text =
                if (viewModel.type == ImagePart.IMAGE) {
                    getString(R.string.no_image_found)
                } else {
                    getString(R.string.no_video_found)
                }
            binding.mediaList.isVisible = false

        } else {
            binding.mediaList.isVisible = true
            adapter.setItems(it)
            // The whole grid is redrawn because setItems replaces the full list.
            adapter.notifyDataSetChanged()
        }
    }


    /**
     * Choosing a type only updates the label and the view model's type; no search is started here,
     * so the grid keeps its current results until the next search.
     */
    private fun onTypeClick(view: View) {

        val typeDialog = PickMediaDialog()

        typeDialog.onImageClick = {
            binding.tvType.text = typeDialog.getString(R.string.media_type_image)
            viewModel.type = ImagePart.IMAGE
        }

        typeDialog.onVideoClick = {
            binding.tvType.text = typeDialog.requireContext().getString(R.string.media_type_video)
            viewModel.type = ImagePart.VIDEO
        }

        typeDialog.onGifClick = {
            binding.tvType.text = "GIF"
            viewModel.type = ImagePart.GIF
        }

        typeDialog.show(
            childFragmentManager,
            "DraftMoreDialogFragment"
        )
    }

    private fun onTypeClickSimple(view: View) {

        val typeDialog =
            PickMediaDialog()

        // Only the image and video handlers are set on this picker; its GIF handler stays unset.
        typeDialog.onImageClick = {

            binding.tvType.text = typeDialog.getString(R.string.media_type_image)
            viewModel.type = ImagePart.IMAGE
        }

        typeDialog.onVideoClick = {

            binding.tvType.text = typeDialog.requireContext().getString(R.string.media_type_video)
            viewModel.type = ImagePart.VIDEO
        }


        typeDialog.show(
            childFragmentManager,
            "DraftMoreDialogFragment"
        )
    }

    /**
     * Both lifecycle overrides only log the event.
     */
    override fun onDestroy() {
        super.onDestroy()
        PlayerLog.error("onDestroy Online")
    }

    override fun onStop() {
        super.onStop()
        PlayerLog.error("onStop Online")
    }
}
