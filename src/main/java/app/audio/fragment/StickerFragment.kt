/*
 * Hosts a horizontal bar of sticker categories above a ViewPager2 of per-category fragments, both
 * fed by StickerViewModel.navLiveData. bindEvents first wires the observer and a two-way link:
 * tapping a category moves the pager, and swiping the pager selects the category.
 * setupRecyclerView then attaches the adapter and asks the view model to load. A TYPE_PHOTO
 * category opens the media picker instead, and the picked item is handed to the shared
 * EditorViewModel.
 */
package app.audio.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.adapters.FragmentListAdapter
import app.adapters.StickerNavAdapter
import app.binding.StickerBinding
import app.engine.GlideEngine
import sticker.StickerNavType
import app.ui.common.PlayerLog
import app.ui2.BaseFragment
import app.util2.setOnIntervalClickListener
import app.viewmodel.EditorViewModel
import app.viewmodel.StickerViewModel
import com.brarotia.xz.garvenix.bean.StickerNavBean
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class StickerFragment : BaseFragment() {
    private val activityViewModel by lazy { createActivityViewModel() }
    private val stickerViewModel by lazy { createStickerViewModel() }
    private val binding by lazy { inflateBinding() }

    /**
     * Starts empty; onStickersLoaded replaces its list with each emission.
     */
    private val stickerAdapter by lazy {
        StickerNavAdapter(mutableListOf())
    }

    private fun inflateBinding(): StickerBinding = StickerBinding.inflate(layoutInflater)

    private fun createActivityViewModel() =
        ViewModelProvider(requireActivity())[EditorViewModel::class.java]

    /**
     * Scoped to this fragment, unlike the activity-scoped EditorViewModel, so each new instance
     * gets its own nav data and loads it again.
     */
    private fun createStickerViewModel() = ViewModelProvider(this)[StickerViewModel::class.java]

    override fun createContentView(): LinearLayout = binding.root

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = stickerAdapter
        stickerViewModel.loadNavData()
    }

    @SuppressLint("CommitTransaction")
    private fun bindEvents() {
        binding.btnClose.setOnIntervalClickListener { onCloseClicked() }
        stickerAdapter.function = { index, stickerNav -> onNavItemClicked(index, stickerNav) }
        stickerViewModel.navLiveData.observe(viewLifecycleOwner) {
            onStickersLoaded(it)
        }
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                stickerAdapter.selectItem(position)
            }
        })
    }

    private fun onCloseClicked() {
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commit()
    }

    // 根据适配器中的索引设置当前 ViewPager 的页面
    private fun onNavItemClicked(index: Int, navBean: StickerNavBean) {
        // TYPE_PHOTO never changes the page; every other type passes its adapter index straight to
        // the pager.
        when (navBean.type) {
            StickerNavType.TYPE_PHOTO -> openGallery()
            else -> {
                PlayerLog.debug("stickerNavAdapter.function index:${index}")
                binding.viewPager.currentItem = index
            }
        }
    }

    /**
     * Only nav items that carry a fragment become pages, so a page position equals its nav index
     * only while every earlier item has a fragment. Each emission builds a fresh pager adapter
     * rather than updating the old one.
     */
    private fun onStickersLoaded(stickers: List<StickerNavBean>) {
        stickerAdapter.list = stickers
        stickerAdapter.notifyDataSetChanged()
        val fragments = ArrayList<BaseFragment>()
        stickers.forEach { stickerNavBean ->
            stickerNavBean.fragment?.let {
                fragments.add(it)
            }
        }
        val pagerAdapter = FragmentListAdapter(
            fragments,
            requireActivity()
        )
        pagerAdapter.notifyDataSetChanged()
        binding.viewPager.adapter = pagerAdapter
    }

    // 启动图库选择界面
    private fun openGallery() {
        // Allows images and videos in the same picker, with at most one item selected; cancelling
        // does nothing.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setImageEngine(GlideEngine.getInstance())
            .isWithSelectVideoImage(true)
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // The result list is copied into a new ArrayList before it goes to the shared
                    // view model.
                    activityViewModel.setMediaList(ArrayList(result))
                }

                override fun onCancel() {}
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts itself to the shared pageFragment on every destroy, with no change check of the
        // kind FilterFragment makes.
        activityViewModel.pageFragment.postValue(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer and callbacks are in place before setupRecyclerView starts the load.
        bindEvents()
        setupRecyclerView()
    }
}
