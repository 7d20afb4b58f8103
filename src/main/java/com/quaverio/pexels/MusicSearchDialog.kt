/*
 * Searches online music by keyword, lists the results in a paged RecyclerView, previews tracks and
 * hands a chosen track to the rest of the app. A search or load-more call goes to
 * OnlineMusicViewModel, and the list comes back through musicListLiveData. Tapping add makes sure
 * the track has a local file, opening GiphyDownloadDialog when it does not. The track with its
 * path is then published to the activity-scoped SharedMusicViewModel, and the screen closes.
 */
package com.quaverio.pexels

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.adapter.MusicAdapter
import app.dialog.GiphyDownloadDialog
import app.download2.OnlineMusicViewModel
import viewmodel.SharedMusicViewModel
import app.ui.common.BaseLoadingFragment
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.quaverio.pexels.bean.WYMusic
import androidx.core.content.ContextCompat
import databinding.MusicSearchBinding

class MusicSearchDialog : BaseLoadingFragment() {

    /**
     * Scoped to this fragment, so search results and player state last only as long as this
     * screen.
     */
    private val viewModel: OnlineMusicViewModel by lazy { ViewModelProvider(this).get(OnlineMusicViewModel::class.java) }
    /**
     * Activity-scoped, so the selected music outlives this screen and reaches other fragments of
     * the same activity.
     */
    private val sharedViewModel: SharedMusicViewModel by lazy { ViewModelProvider(requireActivity()).get(SharedMusicViewModel::class.java) }
    private val binding by lazy { MusicSearchBinding.inflate(layoutInflater) }
    private val adapter by lazy { MusicAdapter(mutableListOf()) }


    /**
     * When checkMusicFile reports no usable file, the download dialog gets the url and target
     * path, and its callback sends the saved path on to savePath; otherwise the returned path is
     * used at once.
     */
    private fun checkMusicDownload(music: WYMusic) {
        viewModel.checkMusicFile(music) { ok, path ->
            if (!ok) {
                val dialog = GiphyDownloadDialog()
                val bundle = Bundle()
                bundle.putString("url", music.url)
                bundle.putString("path_file", path)
                dialog.arguments = bundle
                dialog.callback = { savePath(music, it) }
                dialog.show(
                    parentFragmentManager,
                    "DownloadDialogFragment"
                )
            } else {
                savePath(music, path)
            }
        }
    }

    /**
     * The path is set before selectMusic, so observers of the shared model receive a track that
     * already has its file path.
     */
    private fun savePath(music: WYMusic, path: String) {
        music.path = path
        sharedViewModel.selectMusic(music)
        dismiss()
    }


    override fun createContentView(): LinearLayout {
        return binding.root
    }

    fun initData() {

    }

    /**
     * The observers are bound to viewLifecycleOwner, so this must run only once the view exists,
     * as onViewCreated does.
     */
    fun bindEvents() {
        binding.btnClose.setOnThrottleClickListener { dismiss() }
        binding.close.setOnThrottleClickListener { dismiss() }
        binding.btnSearch.setOnThrottleClickListener {
            it.playClickAnimation()
            val keywords = binding.searchInput.text.toString().trim()
            // Because the input is trimmed first, a search of only spaces counts as empty and
            // shows the toast without searching.
            if (keywords.isEmpty()) {
                ToastUtils.showShort(getString(R.string.search_keyword_empty))
                return@setOnThrottleClickListener
            } else {
                viewModel.search(keywords)
                // Shows the spinner and hides both the list and the empty view; the
                // musicListLiveData observer undoes this when results arrive.
                binding.loadingLayout.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.emptyView.visibility = View.GONE
                ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(binding.searchInput.windowToken, 0);
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Results come back through musicListLiveData, whose observer also ends the load-more
            // animation.
            viewModel.loadNextPage()
        }
        adapter.onAddListener = {
            checkMusicDownload(it)

        }
        // With isPlay true, loading starts and currentMusicLiveData later clears it; with false,
        // the player is released and passing null clears the play state.
        adapter.onPlayListener = {
            if (it.isPlay) {
                //播放链接
                showLoading()
                viewModel.play(it)
            } else {
                viewModel.releasePlayer()
                adapter.updatePlayState(null)

            }

        }


        viewModel.currentMusicLiveData.observe(viewLifecycleOwner) {
            dismissLoading()
            adapter.updatePlayState(it)
        }
        viewModel.musicListLiveData.observe(viewLifecycleOwner) { res ->
            binding.loadingLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            // A null or empty result shows the empty view and leaves the adapter's previous list
            // in place.
            if (res.isNullOrEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            } else {
                // The emitted list replaces the adapter list as a whole, and every row is redrawn.
                adapter.musicList = res
                adapter.notifyDataSetChanged()
            }
            // Runs in both branches, so the footer stops spinning even when nothing was found.
            binding.refreshLayout.finishLoadMore(100)
        }
    }

    fun setupRecyclerView() {
        binding.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            context,
            androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
            false
        )
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(context))
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onStop() {
        super.onStop()
    }

    /**
     * The RecyclerView and footer are set up first, then the listeners and observers, then
     * initData, which is empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        bindEvents()
        initData()
    }
}
