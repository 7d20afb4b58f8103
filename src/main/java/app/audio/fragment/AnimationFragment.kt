/*
 * Lets the user choose start, overall and end animations for the editor's selected part and adjust
 * their timing on a seek bar. A horizontal tab list picks which of the three slots is being
 * edited. A grid of animations for that tab binds the tapped item to the matching slot of the
 * part, refreshes the seek bar and updates the activity-scoped EditorViewModel. The class names of
 * the three animations are captured in onViewCreated and compared again in onDestroy, which
 * decides whether a "change anim" message is posted. Every collaborator is created lazily on first
 * use, so the part is resolved when the view is first set up.
 */
package app.audio.fragment

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.AnimationAdapter
import app.text.TextNavAdapter
import app.binding.AnimFragmentBinding
import app.clear.NumberPopup
import app.text3.PlanePart
import app.ui2.BaseFragment
import app.util2.SizeUtils
import app.util2.setOnIntervalClickListener
import app.viewmodel.AnimViewModel
import app.viewmodel.EditorViewModel
import com.example.myapplication.main.fragment.bean.TextNavBean
import com.brarotia.xz.garvenix.bean.AnimationBean
import kotlin.math.max

class AnimationFragment : BaseFragment() {

    private val binding by lazy { createBinding() }
    /**
     * EditorViewModel is scoped to the activity, so this fragment shares it with the rest of the
     * editor; AnimViewModel below is scoped to this fragment alone.
     */
    private val editorViewModel by lazy { createEditorViewModel() }

    private val animViewModel by lazy { createAnimViewModel() }
    /**
     * Resolved once, so the fragment keeps editing the part that was selected when it was first
     * accessed, even if the selection later changes.
     */
    private val planePart by lazy { createPlanePart() }
    private val navAdapter by lazy { createNavAdapter() }
    /**
     * Starts with the animations for tab 0, matching the start slot that setupRecyclerViews marks
     * as selected.
     */
    private val animAdapter by lazy { createAnimAdapter() }
    private val timelineSelector by lazy { createTimelineSelector() }

    /**
     * The animation class names captured in onViewCreated; null means that slot had no animation.
     */
    private var startAnimClass: String? = null
    private var centerAnimClass: String? = null
    private var endAnimClass: String? = null

    override fun createContentView(): FrameLayout = binding.root

    private fun createBinding() = AnimFragmentBinding.inflate(layoutInflater)
    private fun createEditorViewModel() =
        ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)
    private fun createAnimViewModel() = ViewModelProvider(this).get(AnimViewModel::class.java)
    /**
     * Throws ClassCastException if the selected part is not a PlanePart.
     */
    private fun createPlanePart() = editorViewModel.getSelectedPart() as PlanePart
    private fun createNavAdapter() = TextNavAdapter(animViewModel.getNavTabs())
    private fun createAnimAdapter() = AnimationAdapter(animViewModel.getAnimationsForPart(0, planePart))
    private fun createTimelineSelector() = NumberPopup(binding.root)

    private fun setupRecyclerViews() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = navAdapter

        // Example: with a density where 40 dp is 120 px and 54 dp is 162 px, a 1080 px wide screen
        // gives (1080 - 120) / 162, which comes to 5 columns; max keeps at least one column on
        // very narrow screens.
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val width = dm.widthPixels
        // Number of grid columns that fit the screen width, at least one
        val span = max(
            1.0,
            ((width - SizeUtils.dpToPx(40)).toInt() / SizeUtils.dpToPx(54)).toInt().toDouble()
        ).toInt()

        binding.recyclerViewAnimation.layoutManager =
            GridLayoutManager(requireContext(), span, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewAnimation.adapter = animAdapter

        // The seek bar range spans the part's duration, so drag progress is in the same units as
        // the part's times.
        binding.seekbarView.maxPosition = planePart.duration.toLong()
        // The start handle is selected first, in line with tab 0 and the initial animation list.
        binding.seekbarView.startSelect = true
        binding.seekbarView.applyPart(planePart)
        binding.seekbarView.invalidate()
    }

    private fun bindListeners() {
        binding.btnClose.setOnIntervalClickListener { onCloseClick() }

        // sel names the dragged handle: 0 and 1 set the part's start and end time, and 2 and 3 its
        // start and end overall. Any other value returns the progress unchanged. The time returned
        // by the part is shown in the popup and handed back to the seek bar.
        binding.seekbarView.onTouchDrag = { sel, progress ->
            val time = progress

            val newTime = when (sel.toInt()) {
                0 -> planePart.startTime(time)
                1 -> planePart.endTime(time)
                2 -> planePart.startOverall(time)
                3 -> planePart.endOverall(time)
                else -> time
            }

            timelineSelector.showNumber(SizeUtils.formatMillisTime(newTime))
            newTime
        }

        navAdapter.onItemClick = { onNavSelected(it) }
        animAdapter.onItemClick = { onAnimSelected(it) }
    }

    /**
     * Removing the fragment leads to onDestroy, which reports any animation change.
     */
    private fun onCloseClick() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    private fun onNavSelected(bean: TextNavBean) {
        animAdapter.list = animViewModel.getAnimationsForPart(bean.type, planePart)
        // selectedIndex records the tab, not a grid position; onAnimSelected reads it to choose
        // which slot to bind.
        animAdapter.selectedIndex = bean.type
        animAdapter.notifyDataSetChanged()

        navAdapter.items.forEach { it.isSelect = false }
        navAdapter.items[bean.type].isSelect = true
        navAdapter.notifyDataSetChanged()

        // All three flags are cleared first, so exactly one handle is selected for types 0 to 2
        // and none for any other type.
        binding.seekbarView.startSelect = false
        binding.seekbarView.cSelect = false
        binding.seekbarView.endSelect = false

        when (bean.type) {
            0 -> binding.seekbarView.startSelect = true
            1 -> binding.seekbarView.cSelect = true
            2 -> binding.seekbarView.endSelect = true
        }

        binding.seekbarView.invalidate()
    }

    private fun onAnimSelected(item: AnimationBean) {
        // Tab 1 writes the overall animation, which the seek bar shows through cSelect.
        when (animAdapter.selectedIndex) {
            0 -> planePart.bindStartAnim(item.technique)
            1 -> planePart.bindOverallAnim(item.technique)
            2 -> planePart.bindEndAnim(item.technique)
        }

        binding.seekbarView.applyPart(planePart)
        binding.seekbarView.invalidate()

        // selectTechnique returns the adapter position of the chosen technique, and the grid
        // scrolls to it.
        binding.recyclerViewAnimation.scrollToPosition(
            animAdapter.selectTechnique(item.technique)
        )

        // Only a non-null technique moves the editor. Example: position 2000 and visibleDuration
        // 4000 send setVolumeState the pair (true, 4000), the middle of the visible span.
        item.technique?.let {
            editorViewModel.setSpeed(planePart.getPosition())
            editorViewModel.setVolumeState(Pair(true, planePart.getPosition() + planePart.visibleDuration / 2))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captured before any listener can change the part, so onDestroy compares against the
        // state at opening.
        startAnimClass = planePart.startAnim?.javaClass?.name
        centerAnimClass = planePart.overallAnim?.javaClass?.name
        endAnimClass = planePart.endAnim?.javaClass?.name

        bindListeners()
        setupRecyclerViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Report a change only if one of the animations differs from the one at start
        if (startAnimClass != planePart.startAnim?.javaClass?.name) {
            editorViewModel.postMessage("change anim")
        } else if (centerAnimClass != planePart.overallAnim?.javaClass?.name) {
            editorViewModel.postMessage("change anim")
        } else if (endAnimClass != planePart.endAnim?.javaClass?.name) {
            editorViewModel.postMessage("change anim")
        }
        // Posted whether or not anything changed, after at most one message from the chain above.
        editorViewModel.pageFragment.postValue(this)
    }
}
