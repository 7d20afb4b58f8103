/*
 * Shows a scrollable list of audio entries and lets the user pick one. On view creation the list
 * is set up, the close button and an observer of the activity-scoped AudioListViewModel's
 * audioList are wired, and then a load is started behind a loading view. When a list arrives, the
 * loading view is dismissed and the list goes to the adapter. Tapping a row's add button passes
 * that entry's path to onItemSelected and dismisses the fragment.
 */
package app.audio.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AudioListBinding
import app.binding.ItemAudioListBinding
import app.ui.common.BaseLoadingFragment
import app.ui2.AudioItemAdapter
import app.util2.SizeUtils
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import app.viewmodel.AudioListViewModel
import app.viewmodel.EditorViewModel
import app.viewmodel.VideoProjectViewModel
import com.quaverio.common.http.AudioModel

class AudioPickerFragment : BaseLoadingFragment() {

    /**
     * Inflated once on first access, so createContentView and onViewCreated work on the same view
     * tree.
     */
    private val binding by lazy { createLayoutBinding() }
    /**
     * Taken from the activity's ViewModelProvider, so the instance and its loaded list are shared
     * with other screens of that activity; requireActivity throws if first touched before the
     * fragment is attached.
     */
    private val audioViewModel by lazy { createAudioViewModel() }
    private val playerViewModel by lazy { createPlayerViewModel() }
    private val listViewModel by lazy { createListViewModel() }
    /**
     * Built when the fragment is constructed, starting empty; rows are inflated by
     * createItemBinding and filled by bindItem.
     */
    private val itemAdapter = AudioItemAdapter(ArrayList(), ::createItemBinding, ::bindItem, autoRefresh = true)
    /**
     * Set by the host. If it is null, a tap still dismisses the picker but no path is delivered.
     */
    var onItemSelected: ((String) -> Unit)? = null

    /**
     * Fills one row from its AudioModel; the duration goes through SizeUtils.formatHourMinute
     * before display.
     */
    private fun bindItem(
        itemBinding: ItemAudioListBinding,
        bean: AudioModel,
        selected: Boolean?,
        adapter: AudioItemAdapter<AudioModel, ItemAudioListBinding>,
    ) {
        itemBinding.titleText.text = bean.title.toString()
        itemBinding.durationText.text = SizeUtils.formatHourMinute(bean.duration).toString()
        itemBinding.addButton.setOnThrottleClickListener { onItemAddClicked(bean, it) }
    }

    /**
     * The click animation starts and the path is handed over before the picker is dismissed.
     */
    private fun onItemAddClicked(bean: AudioModel, v: View) {
        v.playClickAnimation()
        onItemSelected?.invoke(bean.path)
        dismiss()
    }

    /**
     * attachToParent is false because the RecyclerView adds row views itself; the view type is not
     * used.
     */
    private fun createItemBinding(inflater: LayoutInflater, parent: ViewGroup, view: Int): ItemAudioListBinding {
        return ItemAudioListBinding.inflate(inflater, parent, false)
    }

    private fun createAudioViewModel(): AudioListViewModel {
        return ViewModelProvider(requireActivity())[AudioListViewModel::class.java]
    }

    private fun createLayoutBinding(): AudioListBinding {
        return AudioListBinding.inflate(layoutInflater)
    }

    private fun createPlayerViewModel(): EditorViewModel {
        return ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }

    private fun createListViewModel(): VideoProjectViewModel {
        return ViewModelProvider(requireActivity())[VideoProjectViewModel::class.java]
    }

    override fun createContentView(): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = itemAdapter
        bindListeners()
        loadAudios()
    }

    /**
     * The loading view set here is only dismissed in onAudioListLoaded, when the observed list
     * posts.
     */
    private fun loadAudios() {
        showLoading()
        audioViewModel.loadAudioList()
    }

    private fun bindListeners() {
        binding.btnClose.setOnThrottleClickListener(::onCloseClicked)
        // viewLifecycleOwner is the owner here, not the fragment, so this observer is removed when
        // the view is destroyed.
        audioViewModel.audioList.observe(viewLifecycleOwner, ::onAudioListLoaded)
    }

    /**
     * LiveData hands an observer its current value when it starts observing, so a list loaded
     * earlier in the shared view model shows at once. An empty list still dismisses loading and
     * empties the adapter.
     */
    private fun onAudioListLoaded(value: List<AudioModel>) {
        dismissLoading()
        itemAdapter.submitList(value)
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }
}
