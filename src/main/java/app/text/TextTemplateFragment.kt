/*
 * Shows saved text templates in a three-column grid, marks the one whose font matches the
 * project's current font, applies a tapped template to the project, and deletes a template after
 * the user confirms. onViewCreated sets the layout manager, subscribes to getTemplates() and only
 * then calls loadAllTemplates(). Every later load, including the one after a delete, arrives
 * through the same observer and rebuilds the adapter. The view models are the activity's shared
 * instances.
 */
package app.text

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.TextTemplateBinding
import app.dialog.ConfirmDialog
import app.text3.TextPart
import app.ui2.BaseFragment
import app.viewmodel.EditorViewModel
import app.viewmodel.TextViewVideoModel
import com.blankj.utilcode.util.Utils
import com.brarotia.xz.garvenix.bean.TextBean
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class TextTemplateFragment : BaseFragment() {

    val binding by lazy { provideBinding() }
    val editorViewModel by lazy { provideEditorViewModel() }
    val templateViewModel by lazy { provideTemplateViewModel() }
    /**
     * Resolved once, on first use in onTemplateSelected, by casting the editor's selected part;
     * later selection changes do not replace it.
     */
    val textPart by lazy { provideTextPart() }

    private fun provideBinding(): TextTemplateBinding {
        return TextTemplateBinding.inflate(layoutInflater)
    }

    private fun provideEditorViewModel(): EditorViewModel {
        return ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }

    private fun provideTextPart(): TextPart {
        return editorViewModel.getSelectedPart() as TextPart
    }

    private fun provideTemplateViewModel(): TextViewVideoModel {
        return ViewModelProvider(requireActivity())[TextViewVideoModel::class.java]
    }

    override fun createContentView(): LinearLayout {
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupGrid()
        observeTemplates()
        refreshTemplates()

    }


    fun setupGrid() {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
    }


    fun observeTemplates() {
        templateViewModel.getTemplates().observe(viewLifecycleOwner) {
            onTemplatesLoaded(it)
        }
    }

    fun refreshTemplates() {
        templateViewModel.loadAllTemplates()
    }

    private fun onTemplatesLoaded(templates: ArrayList<TextBean>) {
        // ✅ 自动设置选中项（由外部 font 决定）
        val selectedFontStyle = templateViewModel.project?.drawData?.font ?: ""
        templates.forEach { t ->
            t.isSelect = t.data?.font == selectedFontStyle
        }

        // A new adapter is built for each emitted list instead of updating the old one.
        binding.recyclerView.adapter =
            TextTemplateAdapter(templates,
                { onTemplateSelected(it) },
                {
                    onDeleteRequested(it)
                }
            )
    }

    private fun onDeleteRequested(template: TextBean) {
        val dialogFragment = ConfirmDialog()
        dialogFragment.setTitle(Utils.getApp().getString(R.string.str_del_text_template_hint))
        dialogFragment.setOkText(Utils.getApp().getString(R.string.str_confirm))
        dialogFragment.setCancelText(Utils.getApp().getString(R.string.cancel_easy_photos))
        dialogFragment.okListener = { confirmDelete(template, dialogFragment) }
        dialogFragment.cancelListener = { dismissDialog(dialogFragment) }
        dialogFragment.show(
            childFragmentManager,
            "ConfirmDialogFragment"
        )
    }

    private fun confirmDelete(template: TextBean, dialogFragment: ConfirmDialog) {
        // The dialog stays open until deleteTemplate reports true; a false result leaves it
        // showing and the list unchanged.
        templateViewModel.deleteTemplate(template) {
            onDeleteConfirmed(dialogFragment, it)
        }
    }

    private fun onDeleteConfirmed(dialogFragment: ConfirmDialog, it: Boolean) {
        if (it) {
            dialogFragment.dismiss()
            // Reloading pushes a fresh list to the observer, which runs the selection marking
            // again.
            templateViewModel.loadAllTemplates()
        }
    }


    private fun dismissDialog(dialogFragment: ConfirmDialog) {
        dialogFragment.dismiss()
    }

    private fun onTemplateSelected(template: TextBean) {
        // 应用模板
        templateViewModel.project?.applyTemplate(template.data)
        editorViewModel.confirm()
        // 模板应用后，强制刷新当前部分
        editorViewModel.setVolumeState(Pair(false, -1.0))
        editorViewModel.setSpeed(textPart.getPosition())
        editorViewModel.setVolumeState(Pair(true, textPart.getPosition() + textPart.visibleDuration / 2))
    }


}
