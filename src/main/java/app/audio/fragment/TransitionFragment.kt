/*
 * Lets the user pick one of two fixed transitions for the editor's selected part from a horizontal
 * list. Each tap passes the part and the chosen TransitionBean straight to
 * EditorViewModel.setTransition. The close button removes the fragment, and onDestroy posts it to
 * pageFragment. Nothing is compared or reported on close.
 */
package app.audio.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.TransitionAdapter
import app.binding.TransitionBinding
import app.ui2.BaseFragment
import app.util2.setOnIntervalClickListener
import app.viewmodel.EditorViewModel
import com.brarotia.xz.garvenix.bean.TransitionBean
import com.brarotia.xz.garvenix.bean.TransitionType

class TransitionFragment : BaseFragment() {

    private val editorViewModel by lazy { createEditorViewModel() }
    private val binding by lazy { createBinding() }

    /**
     * The same two entries are offered for every part, each a transition type with a colour
     * string.
     */
    private val transitions = arrayListOf(
        TransitionBean(TransitionType.TRANSITION_NONE, "#000000"),
        TransitionBean(TransitionType.TRANSITION_1, "#FF0000")
    )

    /**
     * Resolved lazily on the first tap, so it is the part selected at that moment.
     */
    private val transitionPart by lazy { createTransitionPart() }

    override fun createContentView(): LinearLayout = binding.root

    private fun createBinding() = TransitionBinding.inflate(layoutInflater)

    private fun setupTransitionList() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        binding.recyclerView.adapter =
            TransitionAdapter(transitions) { onTransitionSelected(it) }
    }

    /**
     * Applied on every tap, including a repeat of the current choice, with no check against the
     * part's existing transition.
     */
    private fun onTransitionSelected(bean: TransitionBean) {
        editorViewModel.setTransition(transitionPart, bean)
    }

    private fun bindListeners() {
        binding.btnClose.setOnIntervalClickListener {
            onCloseClick()
        }
    }

    private fun onCloseClick() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    private fun createEditorViewModel() =
        ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)

    private fun createTransitionPart() = editorViewModel.getSelectedPart()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        setupTransitionList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts this fragment to pageFragment in the same way as the animation and speed
        // fragments.
        editorViewModel.pageFragment.postValue(this)
    }
}
