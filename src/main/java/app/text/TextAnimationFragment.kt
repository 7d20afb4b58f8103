/*
 * Shows a three-column grid of text animation choices for the part selected in the editor, and
 * applies the tapped choice to the project. Both view models are scoped to the activity, so this
 * fragment works on the same editor state as anything else that uses them. The text part is read
 * on first use and kept after that. onViewCreated wires the click callback first. It then gives
 * the adapter a clone of the part's drawData and the current aniType, so the matching cell starts
 * highlighted.
 */
package app.text

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.FragmentTextAnimationBinding
import app.text3.TextPart
import app.ui2.BaseFragment
import app.viewmodel.EditorViewModel
import app.viewmodel.TextViewVideoModel
import com.example.myapplication.main.fragment.text.AnimationData

@SuppressLint("ResourceType")
class TextAnimationFragment : BaseFragment() {
    private val binding by lazy { createBinding() }
    private val animViewModel by lazy { createAnimViewModel() }
    private val activityViewModel by lazy { createActivityViewModel() }
    private fun createBinding(): FragmentTextAnimationBinding = FragmentTextAnimationBinding.inflate(layoutInflater)
    private fun createActivityViewModel(): EditorViewModel = ViewModelProvider(requireActivity()).get<EditorViewModel>()
    /**
     * Precondition: the editor's selected part must be a TextPart, otherwise the cast fails when
     * textPart is first read.
     */
    private fun createTextPart(): TextPart{
        return  (activityViewModel.getSelectedPart() as TextPart)
    }
    private fun createAnimViewModel(): TextViewVideoModel = ViewModelProvider(requireActivity()).get<TextViewVideoModel>()

    override fun createContentView(): LinearLayout = binding.root

    private fun setupRecyclerView() {
        adapter.drawData = textPart.drawData.clone()
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        adapter.selectedType = textPart.drawData.aniType
        binding.recyclerView.adapter = adapter
    }

    private fun bindAdapterClicks() {
        adapter.onItemClick = {
            onAnimationSelected(it)
        }
    }
    private val textPart by lazy { createTextPart() }
    private fun onAnimationSelected(data: AnimationData) {
        // Order matters: state false/-1.0, then setSpeed to the part's start, then state true at
        // the middle of the visible span. A part at 1000 lasting 400 gives 1200.
        animViewModel.project?.setTextAnimation(data.aniType)
        // confirm() runs even when project is null and setTextAnimation was skipped.
        activityViewModel.confirm()

        activityViewModel.setVolumeState(Pair(false,-1.0))
        activityViewModel.setSpeed(textPart.getPosition())
        activityViewModel.setVolumeState(Pair(true,textPart.getPosition()+ (textPart.visibleDuration/2)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindAdapterClicks()
        setupRecyclerView()
    }

    /**
     * Built when the fragment is constructed, with five fixed entries that share one sample label
     * and a null second argument; the click callback is attached later in bindAdapterClicks.
     */
    private val adapter: AnimationListAdapter = AnimationListAdapter(
        arrayListOf(
            AnimationData("ABC123abc", 1, true),
            AnimationData("ABC123abc", 2),
            AnimationData("ABC123abc", 6),
            AnimationData("ABC123abc", 7),
            AnimationData("ABC123abc", 0)
        ),
        null
    )
}
