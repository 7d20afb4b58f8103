/*
 * Lets the user pick a background for the editor's selected content and passes each choice to the
 * shared EditorViewModel through setBackground. Choices come from two horizontal lists (preset
 * colors and tileable images) and from buttons for blur, no background (null), a gallery image and
 * a color picker dialog. onViewCreated wires the buttons first and then the lists. When destroyed,
 * the fragment posts itself to pageFragment.
 */
package app.audio.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.BackgroundAdapter
import app.adapters.ColorBackgroundAdapter
import background.BackgroundType
import app.binding.BackgroundFragmentBinding
import app.clear.ColorPickerDialogFragment
import app.engine.SelectorImageEngine
import app.ui.common.AppConfig
import app.ui2.BaseFragment
import app.util2.HexFormat
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.quaverio.common.bean.BackgroundBean
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/*背景编辑类*/
class BackgroundFragment : BaseFragment() {
    /**
     * Scoped to the activity, so the editor activity and its other fragments share this instance
     * and its background state.
     */
    private val editorViewModel: EditorViewModel by lazy { ViewModelProvider(requireActivity()).get(EditorViewModel::class.java) }

    /**
     * Inflated lazily on first access, which happens when createContentView hands the root to
     * BaseFragment.
     */
    private val binding: BackgroundFragmentBinding by lazy { BackgroundFragmentBinding.inflate(layoutInflater) }

    override fun createContentView(): LinearLayout = binding.root

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy; postValue delivers the fragment to pageFragment observers
        // later, on the main thread.
        editorViewModel.pageFragment.postValue(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        setupRecyclerViews()
    }

    /**
     * Builds four tileable backgrounds from bundled drawables, with no color and no path set. A
     * new list is made on each call.
     */
    private fun getTileableBackgrounds(): ArrayList<BackgroundBean> {
        val type = BackgroundType.IMAGE_TILEABLE

        return arrayListOf(
            BackgroundBean(type, null, null, R.drawable.tileable_1),
            BackgroundBean(type, null, null, R.drawable.tileable_2),
            BackgroundBean(type, null, null, R.drawable.tileable_3),
            BackgroundBean(type, null, null, R.drawable.tileable_4),
        )
    }

    private fun setupRecyclerViews() {
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // Both adapters pass the tapped bean to setBackground unchanged.
            recyclerView.adapter = ColorBackgroundAdapter(AppConfig.backgrounds) {
                editorViewModel.setBackground(it)
            }

            recyclerView2.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerView2.adapter = BackgroundAdapter(getTileableBackgrounds()) {
                editorViewModel.setBackground(it)
            }
        }
    }

    /**
     * Nested rather than inner, so it holds the fragment through its constructor; Kotlin still
     * lets it read the fragment's private view model.
     */
    class MediaResultListener(private val fragment: BackgroundFragment) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            // Only the first selected item is used; an empty result leaves the background as it
            // was.
            val media = result.firstOrNull() ?: return

            // The picked media's realPath becomes the background's path, with no color set.
            fragment.editorViewModel.setBackground(BackgroundBean(BackgroundType.IMAGE, null, media.realPath))
        }

        /**
         * Cancelling the gallery leaves the current background unchanged.
         */
        override fun onCancel() {}
    }

    private fun onCloseClicked(view: View) {
        // Removing the fragment leads to onDestroy, which reports it through pageFragment.
        parentFragmentManager.beginTransaction().remove(this@BackgroundFragment).commit()
    }

    private fun onBlurClicked(view: View) {
        view.playClickAnimation()
        editorViewModel.setBackground(BackgroundBean(BackgroundType.GAUSSIAN_BLUR))
    }

    private fun onProhibitClicked(view: View) {
        view.playClickAnimation()
        // Passing null clears the background.
        editorViewModel.setBackground(null)
    }

    private fun onImageClicked(view: View) {
        // Selection is capped at one image, which matches MediaResultListener reading only the
        // first result.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(SelectorImageEngine.getInstance())
            .isWithSelectVideoImage(true)
            .setMaxSelectNum(1)
            .forResult(MediaResultListener(this))
    }

    private fun onColorPickerClicked(view: View) {
        view.playClickAnimation()
        val pickerFragment = ColorPickerDialogFragment()
        // Runs for each color the dialog reports, so every change applies at once; the color int
        // is formatted by HexFormat and prefixed with "#".
        pickerFragment.onColorChanged = { color ->
            editorViewModel.setBackground(BackgroundBean(BackgroundType.COLOR, "#" + HexFormat.toHexString(color)))
        }
        pickerFragment.show(childFragmentManager, "ColorPickerFragment")
    }

    private fun setupClickListeners() {
        with(binding) {
            closeButton.setOnThrottleClickListener { onCloseClicked(it) }
            blurButton.setOnThrottleClickListener { onBlurClicked(it) }
            prohibitButton.setOnThrottleClickListener { onProhibitClicked(it) }
            imageButton.setOnThrottleClickListener { onImageClicked(it) }
            colorPickerButton.setOnThrottleClickListener { onColorPickerClicked(it) }
        }
    }
}
