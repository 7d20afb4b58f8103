/*
 * Shows a fixed row of filter presets for the part selected in the shared EditorViewModel, with a
 * seek bar for filter strength. The part is fetched lazily as a PlanePart, and that first access
 * records its filter type and mix so onDestroy can compare against them. Picking a preset applies
 * it at full strength and re-marks which bean is selected, while dragging the bar writes the mix
 * to both the part and its renderer. On destroy the fragment posts itself to pageFragment and
 * sends "ChangeFilter" only when type or mix differ from the snapshot.
 */
package app.audio.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.FilterAdapter
import app.binding.FilterBinding
import app.clear.NumberPopup
import app.text3.PlanePart
import app.ui2.BaseFragment
import app.util2.setOnIntervalClickListener
import app.viewmodel.EditorViewModel
import com.brarotia.xz.garvenix.bean.FilterBean
import kotlinx.coroutines.launch
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class FilterFragment : BaseFragment() {
    /**
     * Order matters: index 0 must be "origin", because selectedFilterIndex falls back to it, and
     * list positions are what the RecyclerView scrolls to.
     */
    private val filters = arrayListOf(
        FilterBean("origin", "原图", R.mipmap.img_ns, isSelect = true),
        FilterBean("nature", "自然", R.mipmap.ic_filter_nature),
        FilterBean("bearch", "海滩", R.mipmap.ic_filter_bearch),
        FilterBean("icream", "冰淇淋", R.mipmap.ic_filter_icream),
        FilterBean("first_love", "初恋", R.mipmap.ic_filter_first_love),
        FilterBean("oxygen", "氧气", R.mipmap.ic_filter_oxygen),
        FilterBean("coral", "珊瑚", R.mipmap.ic_filter_coral),
        FilterBean("forest", "森林", R.mipmap.ic_filter_forest),
        FilterBean("fresh", "清晰", R.mipmap.ic_filter_fresh),
        FilterBean("glossy", "质感", R.mipmap.ic_filter_glossy),
        FilterBean("grass", "草原", R.mipmap.ic_filter_grass),
        FilterBean("holiday", "假日", R.mipmap.ic_filter_holiday),
        FilterBean("kisskiss", "亲亲", R.mipmap.ic_filter_kisskiss),
        FilterBean("lolita", "少女", R.mipmap.ic_filter_lolita),
        FilterBean("delicious", "美味", R.mipmap.ic_filter_delicious),
        FilterBean("music", "音乐", R.mipmap.ic_filter_music),
        FilterBean("clean", "清除", R.mipmap.ic_filter_clean),
        FilterBean("pink", "粉红", R.mipmap.ic_filter_pink),
        FilterBean("sunset", "夏日", R.mipmap.ic_filter_sunset),
        FilterBean("sweety", "蜜桃", R.mipmap.ic_filter_sweety),
        FilterBean("sweet", "甜美", R.mipmap.ic_filter_sweet),
        FilterBean("urban", "巴黎", R.mipmap.ic_filter_urban),
        FilterBean("vintage", "红酒", R.mipmap.ic_filter_vintage),
        FilterBean("vivid", "生动", R.mipmap.ic_filter_vivid),
        FilterBean("xinxian", "新鲜", R.mipmap.ic_filter_xinxian),
        FilterBean("yuanqi", "元气", R.mipmap.ic_filter_yuanqi),
        FilterBean("snow", "初雪", R.mipmap.ic_filter_snow),
        FilterBean("jugeng", "丁香", R.mipmap.ic_filter_jugeng),
        FilterBean("makalong", "银杏", R.mipmap.ic_filter_makalong),

        )

    private val activityViewModel by lazy { createActivityViewModel() }
    private val binding by lazy { inflateBinding() }
    private val seekPanel by lazy { createSeekPanel() }
    /**
     * The cast throws if the selected part is not a PlanePart, and it happens on first use rather
     * than at construction.
     */
    private val planePart by lazy { createPlanePart() }


    /**
     * Snapshot of the part's filter type and mix, filled once by createPlanePart and compared in
     * onDestroy.
     */
    private var savedFilterType: String = ""
    private var savedStrength: Float? = null

    private fun inflateBinding(): FilterBinding =
        FilterBinding.inflate(layoutInflater)

    private fun createActivityViewModel(): EditorViewModel =
        ViewModelProvider(requireActivity())[EditorViewModel::class.java]

    private fun createSeekPanel(): NumberPopup = NumberPopup(binding.root)

    private fun createPlanePart(): PlanePart {
        val part = activityViewModel.getSelectedPart() as PlanePart
        savedFilterType = part.filterType
        savedStrength = part.filterMix
        return part
    }

    override fun createContentView(): LinearLayout = binding.root

    /**
     * Runs in the view lifecycle scope, so it is cancelled if the view goes away first. The
     * progress set here is programmatic, so the listener does not write the mix; strength 1
     * reaches the part through applyFilter instead. Selection flags are then recomputed and the
     * whole list is redrawn.
     */
    private fun onFilterClicked(binding: FilterBinding, filterBean: FilterBean) {
        viewLifecycleOwner.lifecycleScope.launch {
            planePart.applyFilter(filterBean, 1f)
            binding.seekBar.progress = binding.seekBar.max
            selectedFilterIndex()
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    private fun setupFilterList() {
        // This first access to planePart records the snapshot before the progress is set below.
        // With no renderer the bar shows full opacity.
        val paramOpacity = planePart.renderer?.filterMix ?: 1f
        // Maps a mix in 0..1 to bar steps; for example, 0.5 with a max of 100 gives progress 50.
        binding.seekBar.progress = (paramOpacity / 1.0F * binding.seekBar.max).toInt()
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Computed before the adapter is attached, so the selection flags are already set when the
        // items first bind.
        val selectedFilterIndex = selectedFilterIndex()
        binding.recyclerView.adapter = FilterAdapter(filters) { onFilterClicked(binding, it) }
        binding.recyclerView.scrollToPosition(selectedFilterIndex)
    }

    private fun setupEvents() {
        binding.btnClose.setOnIntervalClickListener { onCloseClicked() }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Converts progress back to 0..1; for example, 30 of 100 gives 0.3. A null bar
                // counts as full strength.
                val value = seekBar?.run { this.progress.toFloat() / max } ?: 1f
                // Only user drags write the mix and show the number popup; the programmatic set in
                // setupFilterList leaves the part's mix as it is.
                if (fromUser) {
                    planePart.filterMix = value
                    planePart.renderer?.filterMix = value
                    seekPanel.showNumber(value.toString())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun onCloseClicked() {
        // No back stack entry is added, so the removal destroys the fragment and runs onDestroy,
        // which reports any change.
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /**
     * Marks only the bean whose filterType matches the part and returns its index; for example,
     * "coral" gives 6. For "origin" only bean 0 is marked. A type not in the list leaves every
     * bean unmarked and returns 0.
     */
    private fun selectedFilterIndex(): Int {
        var selectedFilterIndex = 0
        if (planePart.filterType != "origin") {
            for (i in filters.indices) {
                filters[i].isSelect = filters[i].filterType == planePart.filterType
                if (filters[i].isSelect) selectedFilterIndex = i
            }
        } else {
            filters.forEach { filterBean -> filterBean.isSelect = false }
            filters[0].isSelect = true
        }
        return selectedFilterIndex
    }

    override fun onDestroy() {
        super.onDestroy()
        activityViewModel.pageFragment.postValue(this)
        // If planePart is first created here, the snapshot equals the current values, so no
        // message is sent.
        if (savedFilterType != planePart.filterType || savedStrength != planePart.filterMix) {
            activityViewModel.postMessage("ChangeFilter")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupEvents only registers the listener, so the programmatic progress set in
        // setupFilterList arrives with fromUser false.
        setupEvents()
        setupFilterList()
    }
}
