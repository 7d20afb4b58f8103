/*
 * Offers the ways to add an audio track to the editor: a file picker, text-to-speech, a local
 * audio list, an online search dialog, extracting from a video, and a recorder. Sources that
 * return a path or result within this panel send it to EditorViewModel.postEffectParam. They pair
 * it with the playback position from VideoProjectViewModel, 0.0 when it has none, and then remove
 * the panel. The file picker and online search close the panel right away and hand off the work,
 * while the recorder is added through addFragment and leaves the panel open. onDestroy always
 * posts this fragment to pageFragment.
 */
package app.audio.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audio.ui.AudioPickerFragment
import app.audio.ui.AudioRecorderFragment
import app.binding.FragmentAudioNavBinding
import app.clear.TtsDialogFragment
import app.engine.SelectorImageEngine
import app.ui.common.PlayerLog
import app.ui2.LoadingFragment
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import app.viewmodel.EditorViewModel
import app.viewmodel.VideoProjectViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.quaverio.pexels.MusicSearchDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.rosuh.filepicker.config.FilePickerManager
import me.rosuh.filepicker.filetype.AudioFileType

class AudioNavFragment : LoadingFragment() {

    private val binding : FragmentAudioNavBinding by lazy { inflateBinding() }

    private val editorViewModel: EditorViewModel by lazy { createEditorViewModel() }
    /**
     * Its progressLive value gives the playback position each new audio clip is placed at.
     */
    private val playerViewModel: VideoProjectViewModel by lazy { createPlayerViewModel() }

    private fun inflateBinding(): FragmentAudioNavBinding = FragmentAudioNavBinding.inflate(layoutInflater)
    private fun createEditorViewModel(): EditorViewModel {
        return ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)
    }
    private fun createPlayerViewModel(): VideoProjectViewModel {
        return ViewModelProvider(requireActivity()).get(VideoProjectViewModel::class.java)
    }

    private fun closeFragment() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /**
     * Takes realPath from the chosen media and inserts it at the current playback position, then
     * closes the panel.
     */
    fun applySelectedMedia(selection: LocalMedia) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Wait briefly when returning from the picker before the fragment is resumed
            if (!isResumed) { delay(500) }
            val path = selection.realPath
            val resumePosition = playerViewModel.progressLive.value
            editorViewModel.postEffectParam(path, resumePosition ?: 0.0)
            closeFragment()
        }
    }

    override fun createContentView(): FrameLayout {
        return binding.root
    }


    fun setupExtras() {

    }

    fun setupClickListeners() {
        binding.closeButton.setOnThrottleClickListener {
            closeFragment()
        }

        binding.layoutFileSelect.setOnThrottleClickListener {
            closeFragment()
            // The panel closes before the picker opens, and the picker is tied to the host
            // activity with request code 1040211, so this fragment receives no result from it.
            FilePickerManager.from(activity as Activity).registerFileType(arrayListOf(AudioFileType())).forResult(1040211)
        }
        binding.layoutTts.setOnThrottleClickListener {
            it.playClickAnimation()
            val dialogFragment = TtsDialogFragment()
            val bundle = Bundle()
            bundle.putString("type", "edit")
            dialogFragment.arguments = bundle
            // The dialog lives in the child manager, so it goes away with this panel once the
            // result closes it.
            dialogFragment.resultCallback = { result ->
                val resumePosition = playerViewModel.progressLive.value
                editorViewModel.postEffectParam(result, resumePosition ?: 0.0)
                closeFragment()
            }
            dialogFragment.show(childFragmentManager, "TTSDialogFragment")
        }
        binding.layoutLocal.setOnThrottleClickListener {
            val dialog = AudioPickerFragment()
            dialog.onItemSelected = {
                val resumePosition = playerViewModel.progressLive.value
                editorViewModel.postEffectParam(it, resumePosition ?: 0.0)
                closeFragment()
            }
            // Shown on the parent manager so the picker is not tied to this panel's child
            // fragments.
            dialog.show(parentFragmentManager, "OnlineMusicFragment")
        }
        binding.layoutEffect.setOnThrottleClickListener {
        }
        binding.layoutOnline.setOnThrottleClickListener {
            // The dialog is shown on the parent manager before the panel removes itself, so the
            // search stays open on its own.
            val dialog = MusicSearchDialog()
            dialog.show(parentFragmentManager, "OnlineMusicFragment")
            closeFragment()
        }
        binding.layoutExtract.setOnThrottleClickListener {
            openVideoPicker()
        }
        binding.layoutRecorder.setOnThrottleClickListener {
            // Adds the recorder through the view model without closing this panel.
            editorViewModel.addFragment(AudioRecorderFragment())
        }

    }

    /**
     * Opens the gallery for exactly one video with no camera entry, and passes it to
     * applySelectedMedia.
     */
    private fun openVideoPicker() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(SelectorImageEngine.getInstance())
            .isWithSelectVideoImage(true)
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .setMaxVideoSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    PlayerLog.error("result: $result")
                    // An empty result is ignored, leaving the panel open.
                    val selection = result.firstOrNull() ?: return
                    PlayerLog.error("result realPath: ${selection.realPath}")
                    applySelectedMedia(selection)
                }

                override fun onCancel() {
                }
            })
    }
    override fun onDestroy() {
        super.onDestroy()
        // Tells the editor the panel is closed, so its bar comes back.
        editorViewModel.pageFragment.postValue(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Click handlers are attached before setupExtras runs.
        setupClickListeners()
        setupExtras()
    }

}
