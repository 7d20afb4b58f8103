/*
 * Shows a horizontal list of output sizes. Tapping one sets it as the proportion in the shared
 * EditorViewModel and then posts a "Change Video Size" message. The close button removes the
 * fragment, and onDestroy posts it to pageFragment.
 */
package app.audio.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ProportionAdapter
import app.binding.AddFragmentBinding
import app.ui2.BaseFragment
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import com.blankj.utilcode.util.Utils
import com.example.myapplication.main.fragment.bean.ProportionBean
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class ProportionFragment : BaseFragment() {
    private val viewModel: EditorViewModel by lazy { ViewModelProvider(requireActivity()).get(EditorViewModel::class.java) }
    private val binding: AddFragmentBinding by lazy { AddFragmentBinding.inflate(layoutInflater) }

    override fun createContentView(): ConstraintLayout = binding.root

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The tapped bean is passed on unchanged, and the proportion is set before the message is
        // posted.
        binding.recyclerView.adapter = ProportionAdapter(proportions) {
            viewModel.setProportion(it)
            viewModel.postMessage("Change Video Size")
        }
    }

    private fun setupCloseButton() {
        binding.btnClose.setOnThrottleClickListener {
            parentFragmentManager.beginTransaction().remove(this@ProportionFragment).commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCloseButton()
        setupRecyclerView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy, so observers get the fragment once it has been destroyed.
        viewModel.pageFragment.postValue(this)
    }

    /**
     * Each width and height pair keeps its label's ratio: 1920/1080 = 16:9 and 1080/810 = 4:3. The
     * original entry has zero for both. Labels are read from the application's resources when the
     * fragment is constructed.
     */
    var proportions = arrayListOf<ProportionBean>(
        ProportionBean(Utils.getApp().getString(R.string.str_original), 0, 0),
        ProportionBean("16:9", 1920, 1080),
        ProportionBean(Utils.getApp().getString(R.string.str_tiktok), 1080, 1920),
        ProportionBean("1:1", 1080, 1080),
        ProportionBean("4:3", 1080, 810),
    )
}
