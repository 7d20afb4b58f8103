/*
 * Shows a three-column grid of fonts and applies the tapped one to the current text project, using
 * view models shared through the hosting activity. After the view is created, the fragment sets up
 * the grid, observes `fontList` and then asks the font view model to load fonts, so each emission
 * rebuilds the adapter with the project's current font marked. The add button opens the system
 * picker, and a returned file is passed to the view model to store. Tapping a font writes it into
 * the project and calls `confirm()`, while deleting goes through a confirmation dialog first.
 */
package app.text

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentTextFontBinding
import app.dialog.ConfirmDialog
import app.ui.common.PlayerLog
import app.ui2.BaseFragment
import app.viewmodel.EditorViewModel
import app.viewmodel.TextViewVideoModel
import com.blankj.utilcode.util.Utils
import com.example.myapplication.main.fragment.text.FontData
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener

class TextFontFragment : BaseFragment() {


    /**
     * Inflated on first access, and `createContentView` returns its root, so the same binding
     * backs every later lookup in this fragment.
     */
    private val binding: FragmentTextFontBinding by lazy { FragmentTextFontBinding.inflate(layoutInflater) }

    /**
     * Scoped to the activity, so any caller using the same activity as owner gets this same
     * instance and its loaded font list.
     */
    private val fontViewModel by lazy {
        ViewModelProvider(requireActivity())[TextFontViewModel::class.java]
    }

    private val textViewModel: TextViewVideoModel by lazy {
        ViewModelProvider(requireActivity())[TextViewVideoModel::class.java]
    }

    private val editorViewModel: EditorViewModel by lazy {
        ViewModelProvider(requireActivity())[EditorViewModel::class.java]
    }


    override fun createContentView(): FrameLayout {
        return  binding.root
    }


    /**
     * Nothing is returned here; loaded fonts reach the screen only through the `fontList`
     * observer.
     */
    private fun refreshFonts() {
        fontViewModel.loadSdCardFonts()
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun observeFonts() {
        // Bound to `viewLifecycleOwner`, so the observer is dropped when the view is destroyed,
        // and each emission replaces the whole adapter.
        fontViewModel.fontList.observe(
            viewLifecycleOwner, ListObserver{ showFontList(it)  }
        )

        binding.btnAdd.setOnThrottleClickListener { v ->
            onAddClicked(v)
        }
    }


    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
    }


    /**
     * Registered as a property initializer, during construction, because the Activity Result API
     * needs registration before the fragment is created.
     */
    private val pickFontLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onFontPicked(it)
    }

    private fun launchFontPicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // The wildcard type lets the picker accept several types, while `EXTRA_MIME_TYPES` narrows
        // the choice to the listed TrueType and OpenType types.
        intent.type = "*/*"
        intent.putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf(
                "application/x-font-ttf",
                "application/x-font-otf",
                "font/ttf",
                "font/otf",
                "application/vnd.ms-opentype" // This is for OTF fonts
            )
        )
        pickFontLauncher.launch(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before any adapter arrives, and the observer is attached
        // before loading is triggered.
        setupRecyclerView()
        observeFonts()
        refreshFonts()
    }


    private fun onAddClicked(view: View) {
        view.playClickAnimation()
        launchFontPicker()
    }




    private fun onFontPicked(result: ActivityResult) {
        // A cancelled or failed pick does nothing; on success the URI may still be null and is
        // passed on unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            fontViewModel.saveUserSelectFontToPrivateSpace(result.data?.data)
        }
    }

    /**
     * Wraps a lambda as a LiveData observer. The `!!` means a null emission throws, and equality
     * and hash follow the wrapped function, so two wrappers of one lambda compare equal.
     */
    class ListObserver(private val function: (ArrayList<FontData>) -> Unit) : Observer<ArrayList<FontData>?>,
        FunctionAdapter {
        override fun onChanged(value: ArrayList<FontData>?) {
            function(value!!)
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun hashCode(): kotlin.Int {
            return getFunctionDelegate().hashCode()
        }
    }



    /**
     * Marks the row matching the project's font, then installs a fresh adapter over the same list
     * so taps and deletes act on it.
     */
    private fun showFontList(list: ArrayList<FontData>) {


        var font = ""
        // With no project, draw data or font, this stays empty, which matches the system-font row.
        textViewModel.project?.drawData?.font?.let { font = it }

            for (data in list) {
                PlayerLog.debug( "initEvent name=${data.name}." + data.extensionName+"    font="+font );

                // Fonts are matched as name plus extension, for example "Roboto" and "ttf" give
                // "Roboto.ttf"; the system font (empty path) as "". Only the first match is marked.
                if ((if (data.path.isEmpty()) "" else data.name + "." + data.extensionName) == font) {
                    data.isSelect = true
                    break
                }

            }


        // Both callbacks capture this list; a tap goes to `selectFont` and a delete to the
        // confirmation flow.
        binding.recyclerView.adapter = FontListAdapter(list,
            function = {
                selectFont(list, it)
            },
            functionDel = {
                confirmDeleteFont(it)
            }).apply {
            notifyDataSetChanged()
        }


    }

    /**
     * Builds the dialog texts from application string resources. OK deletes the font, and cancel
     * only dismisses the dialog.
     */
    private fun confirmDeleteFont(fontData: FontData) {
        val confirmDialog = ConfirmDialog()
        confirmDialog.setTitle(Utils.getApp().getString(R.string.str_del_font_hint))
        confirmDialog.setOkText(Utils.getApp().getString(R.string.str_confirm))
        confirmDialog.setCancelText(Utils.getApp().getString(R.string.cancel_easy_photos))
        confirmDialog.okListener = {
            deleteFont(fontData, confirmDialog)
        }

        confirmDialog.cancelListener = {
            confirmDialog.dismiss()
        }

        confirmDialog.show(childFragmentManager, "ConfirmDialogFragment")
    }

    private fun deleteFont(fontData: FontData, dialog: ConfirmDialog) {

        // The item is not removed from the shown list here; removing it is up to the view model.
        fontViewModel.deleteFont(fontData);


        dialog.dismiss();

    }

    private fun selectFont(list: ArrayList<FontData>, font: FontData) {

        // Clearing every flag first leaves exactly one row selected, even if the list held an
        // earlier mark.
        list.forEach { it.isSelect = false }//都改为未选中

        font.isSelect = true

        PlayerLog.error("12 initEvent name=${font.name}." + font.extensionName )

        // The font is stored in the same "name.extension" form that showFontList matches against;
        // the system font as "", which FontLoader reads as the default typeface.
        // confirm() then runs after the project is updated.
        textViewModel.project?.setFont(if (font.path.isEmpty()) "" else font.name + "." + font.extensionName)
        editorViewModel.confirm()

        // 通知RecyclerView数据已改变
        binding.recyclerView.adapter?.notifyDataSetChanged()

    }
}
