/*
 * Lets the user set the current project's background color in three ways: a horizontal list of
 * preset colors, a color picker dialog, and a button that clears the color. Each path writes
 * through templateViewModel.project and then calls editorViewModel.confirm(). Both view models
 * come from the activity's ViewModelProvider, so other fragments of that activity get the same
 * instances. The binding is inflated lazily on first access, which createContentView triggers.
 */
package app.text

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ColorBackgroundAdapter
import app.binding.FragmentTextLabelBinding
import app.clear.ColorPickerDialogFragment
import app.ui.common.AppConfig
import app.ui2.BaseFragment
import app.util2.HexFormat
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import app.viewmodel.TextViewVideoModel
import com.quaverio.common.bean.BackgroundBean

class TextColorFragment : BaseFragment() {

    val binding by lazy { provideBinding() }
    val templateViewModel by lazy { provideTemplateViewModel() }
    val editorViewModel by lazy { provideEditorViewModel() }


    private fun provideBinding(): FragmentTextLabelBinding {
        return FragmentTextLabelBinding.inflate(layoutInflater)
    }

    private fun provideEditorViewModel(): EditorViewModel {
        return ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }


    private fun provideTemplateViewModel(): TextViewVideoModel {
        return ViewModelProvider(requireActivity())[TextViewVideoModel::class.java]
    }

    override fun createContentView(): LinearLayout {
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        setupColorList()

    }


    private fun onColorSelected(bean: BackgroundBean) {
        // A preset without a color passes an empty string, the same value the clear button sends;
        // confirm() still runs when project is null.
        templateViewModel.project?.setBackgroundColor(bean.color ?: "")
        editorViewModel.confirm()
    }

    private fun onColorPickerClicked(it: View) {
        // 创建并显示 ColorPickerDialogFragment
        val addViewToVideoFragment = ColorPickerDialogFragment()
        // Each color the dialog reports through onColorChanged is applied and confirmed right
        // away.
        addViewToVideoFragment.onColorChanged = {
            onColorPicked(it)

        }
        addViewToVideoFragment.show(
            childFragmentManager,
            "ColorPickerFragment"
        )
    }

    private fun onColorPicked(it: Int) {
        // The picker gives an Int color, which HexFormat turns into a string before it reaches the
        // project.
        templateViewModel.project?.setBackgroundColor(HexFormat.toHexString(it))
        editorViewModel.confirm()
    }

    private fun onProhibitClicked(it: View) {
        it.playClickAnimation()
        templateViewModel.project?.setBackgroundColor("")
        editorViewModel.confirm()
    }


    fun setupColorList() {
        // Presets come from AppConfig.backgrounds and scroll horizontally.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = ColorBackgroundAdapter(AppConfig.backgrounds,{
            onColorSelected(it)
        })
    }

    fun setupClickListeners() {
        binding.btnColorPicker.setOnThrottleClickListener{
            onColorPickerClicked(it)

        }

        binding.btnProhibit.setOnThrottleClickListener{
            onProhibitClicked(it)
        }
    }


}
