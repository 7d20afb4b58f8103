/*
 * A centered dialog where the user picks export settings for video, GIF or audio and then starts
 * the export. It keeps no settings of its own: it reads and writes them through an
 * ExportParameterViewModel that belongs to the hosting activity. onCreate first wires an observer
 * and the click listeners, then asks the view model to load the parameter, and every parameter the
 * LiveData delivers is drawn by showParameters. Each drop-down button opens an ArgumentsDialog
 * that gets its options as JSON under the key "data", and the chosen option goes back to a
 * matching view-model change method. Export passes the current export type to exportCallback and
 * then closes the dialog.
 */
package app.clear

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.DialogExportParameterBinding
import app.ui2.CenteredDialogFragment
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import app.viewmodel.ExportParameterViewModel
import com.example.myapplication.dialog.ExportParameter
import com.google.gson.Gson
import com.brarotia.xz.garvenix.bean.ArgumentsBean
import com.brarotia.xz.garvenix.bean.ExportType
import kotlin.jvm.internal.FunctionAdapter

class ExportDialogFragment : CenteredDialogFragment() {

    /**
     * Lazy, so the layout is inflated on first access, and the same binding instance is reused by
     * createContentView, bindListeners and showParameters.
     */
    private val binding by lazy { DialogExportParameterBinding.inflate(layoutInflater) }

    /**
     * Lazy as well; its first access happens in onCreate through bindListeners, which is why
     * requireActivity is already safe to call there.
     */
    private val viewModel by lazy { createViewModel() }

    /**
     * 导出回调
     */
    var exportCallback: ((ExportType) -> Unit)? = null

    private fun createViewModel(): ExportParameterViewModel {
        // Scoping the provider to the activity means the dialog receives the same view model
        // instance as other ViewModelProvider(activity) lookups of this class. Its state also
        // outlives each show and dismiss of this dialog.
        return ViewModelProvider(requireActivity())[ExportParameterViewModel::class.java]
    }

    private fun onParameterChanged(parameter: ExportParameter) {
        // Runs for every value the LiveData emits, so the screen always redraws from the full
        // parameter rather than from a single changed field.
        showParameters(parameter)
    }

    private fun showVideoBitRatePicker(view: View) {
        view.playClickAnimation()
        val dialog = ArgumentsDialog()
        dialog.arguments = Bundle().apply {
            // Each picker follows the same steps: play the click animation, serialize the option
            // list with Gson, store it under "data", register a selection callback, then show the
            // picker as a child fragment.
            val string = Gson().toJson(videoBitRateItems())
            putString("data", string)
        }
        // The picked value only goes to the view model. The text field is updated later, when the
        // observer receives the new parameter, not here.
        dialog.setOnArgumentsSelected { onVideoBitRatePicked(it) }
        dialog.show(childFragmentManager, "ArgumentsDialogFragment")
    }

    private fun onVideoBitRatePicked(arguments: ArgumentsBean) {
        viewModel.changeVideoBitRate(arguments)
    }

    private fun showResolutionPicker(view: View) {
        view.playClickAnimation()
        val dialog = ArgumentsDialog()
        dialog.arguments = Bundle().apply {
            // resolutionItems depends on the export type at click time. For an audio export this
            // puts "[]" into the arguments.
            val string = Gson().toJson(resolutionItems())
            putString("data", string)
        }
        dialog.setOnArgumentsSelected { onResolutionPicked(it) }
        dialog.show(childFragmentManager, "ArgumentsDialogFragment")
    }

    private fun onResolutionPicked(arguments: ArgumentsBean) {
        viewModel.changeResolutionRatio(arguments)
    }

    private fun showAudioSampleRatePicker(view: View) {
        view.playClickAnimation()
        val dialog = ArgumentsDialog()
        dialog.arguments = Bundle().apply {
            val string = Gson().toJson(audioSampleRateItems())
            putString("data", string)
        }
        dialog.setOnArgumentsSelected { onAudioSampleRatePicked(it) }
        dialog.show(childFragmentManager, "ArgumentsDialogFragment")
    }

    private fun onAudioSampleRatePicked(arguments: ArgumentsBean) {
        viewModel.changeSampleRate(arguments)
    }

    private fun showFrameRatePicker(view: View) {
        view.playClickAnimation()
        val dialog = ArgumentsDialog()
        dialog.arguments = Bundle().apply {
            // Like resolutionItems, this list is chosen by the current export type, so switching
            // between video and GIF changes the options offered.
            val string = Gson().toJson(frameRateItems())
            putString("data", string)
        }
        dialog.setOnArgumentsSelected { onFrameRatePicked(it) }
        dialog.show(childFragmentManager, "ArgumentsDialogFragment")
    }

    private fun onFrameRatePicked(arguments: ArgumentsBean) {
        viewModel.changeFrameRate(arguments)
    }

    private fun showEncoderPicker(view: View) {
        view.playClickAnimation()
        val dialog = ArgumentsDialog()
        dialog.arguments = Bundle().apply {
            val string = Gson().toJson(encoderItems())
            putString("data", string)
        }
        dialog.setOnArgumentsSelected { onEncoderPicked(it) }
        dialog.show(childFragmentManager, "ArgumentsDialogFragment")
    }

    private fun onEncoderPicked(arguments: ArgumentsBean) {
        viewModel.changeEncoder(arguments)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onExportClicked(view: View) {
        // The callback receives only the export type; the detailed arguments stay in the shared
        // view model. When no callback is set, the click just dismisses.
        exportCallback?.invoke(viewModel.currentParameter.exportType)
        dismiss()
    }

    private fun onVideoTypeClicked(view: View) {
        // The three type buttons only change the type in the view model, and the layout switch
        // then follows through the observer.
        viewModel.changeExportParameter(ExportType.VIDEO)
    }

    private fun onGifTypeClicked(view: View) {
        viewModel.changeExportParameter(ExportType.GIF)
    }

    private fun onAudioTypeClicked(view: View) {
        viewModel.changeExportParameter(ExportType.AUDIO)
    }

    private fun onTransparentChanged(checked: Boolean) {
        viewModel.changeGifTransparent(checked)
    }

    /**
     * Top gravity, height that wraps the content, and closing on an outside touch are the layout
     * settings that CenteredDialogFragment asks for.
     */
    override fun getGravity(): Int = Gravity.TOP

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun createContentView(): LinearLayout {
        return binding.root
    }

    private fun showParameters(parameter: ExportParameter) {
        // Every render first resets all rows and the three indicator lines to a base state,
        // because earlier renders of another type may have hidden them. The `when` below then
        // changes only what differs for the selected type.
        binding.layoutVideoEncoder.visibility = View.VISIBLE
        binding.layoutAudio0.visibility = View.VISIBLE
        binding.layoutAudio1.visibility = View.VISIBLE
        binding.layoutVideo0.visibility = View.VISIBLE
        binding.layoutVideo1.visibility = View.VISIBLE
        binding.layoutGif.visibility = View.GONE

        binding.lineVideo.visibility = View.INVISIBLE
        binding.lineGif.visibility = View.INVISIBLE
        binding.lineAudio.visibility = View.INVISIBLE
        when (parameter.exportType) {
            ExportType.VIDEO -> {
                binding.lineVideo.visibility = View.VISIBLE
                // The video branch is the only one that fills in all six fields, including the
                // encoder and the audio bit rate.
                binding.editTextVideoEncoder.setText(parameter.videoArguments.encoder.getShowName())
                binding.editTextVideoFrameRate.setText(parameter.videoArguments.videoFrameRate.getShowName())
                binding.editTextAudioSampleRate.setText(parameter.videoArguments.sampleRate.getShowName())
                binding.editTextVideoResolutionRatio.setText(parameter.videoArguments.resolutionRatio.getShowName())
                binding.editTextVideoBitRate.setText(parameter.videoArguments.videoBitRate.getShowName())
                binding.editTextAudioBitRate.setText(parameter.videoArguments.audioBitRate.getShowName())
            }

            ExportType.GIF -> {
                binding.lineGif.visibility = View.VISIBLE
                // In GIF mode the encoder row is INVISIBLE, so it still takes up its space, while
                // the audio rows and the second video row are GONE. Fields that are not set here
                // keep whatever text an earlier render gave them.
                binding.layoutVideoEncoder.visibility = View.INVISIBLE
                binding.layoutGif.visibility = View.VISIBLE
                binding.layoutAudio0.visibility = View.GONE
                binding.layoutAudio1.visibility = View.GONE
                binding.layoutVideo1.visibility = View.GONE

                binding.switcherTransparent.setChecked(parameter.gifArguments.isTransparent)
                binding.editTextVideoFrameRate.setText(parameter.gifArguments.videoFrameRate.getShowName())
                binding.editTextVideoResolutionRatio.setText(parameter.gifArguments.resolutionRatio.getShowName())
                binding.editTextVideoBitRate.setText(parameter.gifArguments.videoBitRate.getShowName())
            }

            ExportType.AUDIO -> {
                binding.lineAudio.visibility = View.VISIBLE
                // In audio mode every row except layoutAudio1 is GONE, and only the sample rate
                // and the audio bit rate are refreshed.
                binding.layoutVideo0.visibility = View.GONE
                binding.layoutVideo1.visibility = View.GONE
                binding.layoutAudio0.visibility = View.GONE
                binding.editTextAudioSampleRate.setText(parameter.audioArguments.sampleRate.getShowName())
                binding.editTextAudioBitRate.setText(parameter.audioArguments.audioBitRate.getShowName())
            }
        }
    }

    fun audioBitRateItems(): ArrayList<ArgumentsBean> {
        // Every option is an ArgumentsBean made from a number and a unit label. This list has four
        // audio bit rates, from 32 to 320 Kbps, and it is the same for every export type.
        return arrayListOf(
            ArgumentsBean(32f, "Kbps"),
            ArgumentsBean(128f, "Kbps"),
            ArgumentsBean(256f, "Kbps"),
            ArgumentsBean(320f, "Kbps"),
        )
    }

    fun encoderItems(): ArrayList<ArgumentsBean> {
        return arrayListOf(
            ArgumentsBean(null, "H.265/HEVC"),
            ArgumentsBean(null, "H.264/AVC")
        )
    }

    fun frameRateItems(): ArrayList<ArgumentsBean> {
        // Video offers 5 frame rates (20 to 60 Fps) and GIF offers 6 (5 to 30 Fps). For any other
        // type an empty list comes back.
        if (viewModel.currentParameter.exportType == ExportType.VIDEO) {
            return arrayListOf(
                ArgumentsBean(20f, "Fps"),
                ArgumentsBean(25f, "Fps"),
                ArgumentsBean(30f, "Fps"),
                ArgumentsBean(50f, "Fps"),
                ArgumentsBean(60f, "Fps"),
            )
        }
        if (viewModel.currentParameter.exportType == ExportType.GIF) {
            return arrayListOf(
                ArgumentsBean(5f, "Fps"),
                ArgumentsBean(10f, "Fps"),
                ArgumentsBean(12f, "Fps"),
                ArgumentsBean(15f, "Fps"),
                ArgumentsBean(20f, "Fps"),
                ArgumentsBean(30f, "Fps"),
            )
        }
        return arrayListOf()
    }

    fun resolutionItems(): ArrayList<ArgumentsBean> {
        if (viewModel.currentParameter.exportType == ExportType.VIDEO) {
            // The video list mixes units: three "P" entries and then 2 and 4 with the unit "K".
            // GIF offers five sizes from 64 to 1080 "P", and any other type gets an empty list.
            return arrayListOf(
                ArgumentsBean(320f, "P"),
                ArgumentsBean(720f, "P"),
                ArgumentsBean(1080f, "P"),
                ArgumentsBean(2f, "K"),
                ArgumentsBean(4f, "K"),
            )
        }
        if (viewModel.currentParameter.exportType == ExportType.GIF) {
            return arrayListOf(
                ArgumentsBean(64f, "P"),
                ArgumentsBean(240f, "P"),
                ArgumentsBean(320f, "P"),
                ArgumentsBean(720f, "P"),
                ArgumentsBean(1080f, "P"),
            )
        }
        return arrayListOf()
    }

    fun audioSampleRateItems(): ArrayList<ArgumentsBean> {
        // Eleven sample rates from 8000 to 96000 Hz, the same for every export type.
        return arrayListOf(
            ArgumentsBean(8000f, "Hz"),
            ArgumentsBean(11025f, "Hz"),
            ArgumentsBean(12000f, "Hz"),
            ArgumentsBean(16000f, "Hz"),
            ArgumentsBean(24000f, "Hz"),
            ArgumentsBean(32000f, "Hz"),
            ArgumentsBean(44100f, "Hz"),
            ArgumentsBean(48000f, "Hz"),
            ArgumentsBean(64000f, "Hz"),
            ArgumentsBean(88200f, "Hz"),
            ArgumentsBean(96000f, "Hz"),
        )
    }

    fun videoBitRateItems(): ArrayList<ArgumentsBean> {
        // Eight video bit rates from 0.5 to 12 Mbps. The same list is used for video and GIF.
        return arrayListOf(
            ArgumentsBean(0.5f, "Mbps"),
            ArgumentsBean(1f, "Mbps"),
            ArgumentsBean(2f, "Mbps"),
            ArgumentsBean(4f, "Mbps"),
            ArgumentsBean(6f, "Mbps"),
            ArgumentsBean(8f, "Mbps"),
            ArgumentsBean(10f, "Mbps"),
            ArgumentsBean(12f, "Mbps"),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindListeners()
        // The load request comes after bindListeners, so the observer is already registered when
        // the view model publishes the loaded parameter.
        viewModel.getExportParameter()
    }

    private fun bindListeners() {
        // The fragment itself is the lifecycle owner, so updates are delivered only while the
        // fragment is at least started, and the observer is removed when the fragment is
        // destroyed.
        viewModel.getExportParameterLiveData().observe(this, ObserverWrapper(::onParameterChanged))
        binding.btnDownAudioBitRate.setOnThrottleClickListener(::showAudioBitRatePicker)
        binding.btnDownVideoBitRate.setOnThrottleClickListener(::showVideoBitRatePicker)
        binding.btnDownVideoResolutionRatio.setOnThrottleClickListener(::showResolutionPicker)
        binding.btnDownAudioSampleRate.setOnThrottleClickListener(::showAudioSampleRatePicker)
        binding.btnDownVideoFrameRate.setOnThrottleClickListener(::showFrameRatePicker)
        binding.btnDownVideoEncoder.setOnThrottleClickListener(::showEncoderPicker)
        binding.btnCancel.setOnThrottleClickListener(::onCancelClicked)
        binding.btnExport.setOnThrottleClickListener(::onExportClicked)
        binding.btnVideo.setOnThrottleClickListener(::onVideoTypeClicked)
        binding.btnGif.setOnThrottleClickListener(::onGifTypeClicked)
        binding.btnAudio.setOnThrottleClickListener(::onAudioTypeClicked)
        // The switch listener gets the new checked state directly and forwards it to the view
        // model as the GIF transparency flag.
        binding.switcherTransparent.setOnCheckedChangeListener { isChecked ->
            onTransparentChanged(isChecked)
        }
    }

    private fun showAudioBitRatePicker(view: View) {
        view.playClickAnimation()
        val dialog = ArgumentsDialog()
        dialog.arguments = Bundle().apply {
            val string = Gson().toJson(audioBitRateItems())
            putString("data", string)
        }
        dialog.setOnArgumentsSelected { onAudioBitRatePicked(it) }
        dialog.show(childFragmentManager, "ArgumentsDialogFragment")
    }

    private fun onAudioBitRatePicked(arguments: ArgumentsBean) {
        viewModel.changeAudioBitRate(arguments)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling on every dismiss, whether it came from cancel,
        // export or an outside touch.
        viewModel.printf()
    }

    /**
     * Turns a Kotlin function reference into a LiveData Observer. Exposing the function through
     * FunctionAdapter means two wrappers around equal function references compare as equal
     * observers.
     */
    class ObserverWrapper(private val function: Function1<ExportParameter, Unit>) :
        Observer<ExportParameter>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(t: ExportParameter) {
            function(t)
        }

        override fun equals(other: Any?): Boolean {
            // Equality needs the other object to be both an Observer and a FunctionAdapter with an
            // equal delegate. hashCode uses the same function, so the two stay consistent.
            return (other is Observer<*>) && (other is FunctionAdapter) && this.getFunctionDelegate() == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
