/*
 * Dialog that turns typed text into a speech file through TTSViewModel, with sliders for pitch and
 * rate, playback of the result and, in edit mode, a button that returns the file path. onCreate
 * registers the LiveData observers and click handlers, then starts TTS initialization; a
 * successful init fills the language spinner, and a failed one shows an error. Start validates the
 * text and the language, then speaks. When isSpeaking is true the progress layout is swapped in;
 * when it is false the form is restored, the save path is shown and the file is scanned into the
 * media store. A report link opens a confirmation dialog that leads to an email chooser.
 */
package app.clear

import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import app.binding.DialogTtsBinding
import app.dialog.ConfirmDialog
import app.ui.common.AppConfig
import app.ui2.CenteredDialogFragment
import app.util.stripEmulatedPrefix
import app.util2.getResString
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import app.viewmodel.TTSViewModel
import com.blankj.utilcode.util.ToastUtils
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class TtsDialogFragment : CenteredDialogFragment() {

    private val binding by lazy { DialogTtsBinding.inflate(layoutInflater) }
    private val viewModel by lazy {
        ViewModelProvider(this)[TTSViewModel::class.java]
    }
    /**
     * Created on the first slider change and anchored to the dialog root to show the current
     * slider value.
     */
    private val popupWindow by lazy { NumberPopup(binding.root) }
    /**
     * Receives viewModel.filePath when OK is tapped, just before the dialog dismisses.
     */
    var resultCallback: ((String) -> Unit)? = null
    /**
     * A missing argument gives an empty type, which never equals edit, so the OK button stays
     * hidden.
     */
    private val type by lazy {
        arguments?.getString("type") ?: ""
    }

    override fun createContentView(): LinearLayout {
        return binding.root
    }

    /**
     * Picks the feedback address by AppConfig.country, matching CN in any case. It uses
     * ACTION_SENDTO with a mailto: URI so that only mail handlers match, and shows a toast if no
     * activity can take the chooser.
     */
    fun sendEmail() {
        try {
            // 创建邮件意图
            val email = if (AppConfig.country.equals("CN", ignoreCase = true)) {
                "feedback@cn-support.example"
            } else {
                "feedback@support.example"
            }
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            }

            // 启动邮件应用
            startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.str_select_email_app)
                )
            )
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(R.string.str_no_email)
        }
    }

    private fun setupListeners() {
        // Observers are bound to the fragment's own lifecycle, since they are registered in
        // onCreate.
        viewModel.ttsInitialized.observe(this) { isSuccess ->
            if (isSuccess) {
                binding.niceSpinner.attachDataSource(viewModel.getLocaleNames())
            } else {
                binding.errorText.visibility = View.VISIBLE
            }
        }

        viewModel.isSpeaking.observe(this) { isSpeaking ->
            if (isSpeaking) {
                binding.successLayout.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE
                // While speaking, Start is disabled and greyed out so that a second conversion
                // cannot begin.
                binding.btnStart.isEnabled = false
                binding.btnStart.setBackgroundResource(R.drawable.shape_main_btn_1_gay)
                binding.btnOk.visibility = View.INVISIBLE

            } else {
                // A false value ends the conversion; only a file that was written counts as a
                // success (toast, OK button).
                if (java.io.File(viewModel.filePath).exists()) ToastUtils.showShort(R.string.str_conversion_successful)
                binding.successLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                binding.btnStart.isEnabled = true
                binding.btnStart.setBackgroundResource(R.drawable.shape_main_btn_1)
                binding.fileNameText.text =
                    getResString(R.string.str_save_path) + viewModel.filePath.stripEmulatedPrefix()
                // OK appears only in edit mode, and only when the output file exists on disk.
                if (type == "edit" && java.io.File(viewModel.filePath).exists()) {
                    binding.btnOk.visibility = View.VISIBLE
                } else {
                    binding.btnOk.visibility = View.INVISIBLE
                }
                // Runs on every false value so that the written file shows up in media apps. The
                // completion callback is empty.
                MediaScannerConnection.scanFile(
                    requireContext(),
                    arrayOf(viewModel.filePath),
                    null
                ) { _, _ -> }
            }
        }

        viewModel.playbackCompleted.observe(this) {
            binding.btnPlay.setImageResource(R.drawable.ic_play_gay)
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Pitch is offset by 0.5: progress 500 gives 1.0 and progress 0 gives 0.5.
                // fromUser is not checked, so programmatic progress changes also set the pitch and
                // show the popup.
                val progressValue = progress / 1000f + 0.5f
                viewModel.setPitch(progressValue)
                popupWindow.showNumber(progressValue.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.seekBar2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Rate has no offset: progress 1000 gives 1.0 and progress 0 gives 0.0.
                val progressValue = progress / 1000f
                viewModel.setSpeechRate(progressValue)
                popupWindow.showNumber(progressValue.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.btnStart.setOnThrottleClickListener {
            val input = binding.editContent.text.toString().trim()
            if (input.isEmpty()) {
                ToastUtils.showShort(R.string.str_input_conversion_text_empty)
                return@setOnThrottleClickListener
            }
            // The language is looked up by the spinner's displayed name. setLocale must come
            // before speak so that the chosen voice is used.
            val locale = viewModel.findLocale(binding.niceSpinner.selectedItem.toString())
            if (locale == null) {
                ToastUtils.showShort(R.string.str_no_language)
                return@setOnThrottleClickListener
            }
            viewModel.setLocale(locale)
            viewModel.speak(input)
        }

        binding.btnPlay.setOnThrottleClickListener { view ->
            view.playClickAnimation()
            // The result picks the icon: true shows pause and false shows play.
            val isPlay = viewModel.play()
            if (isPlay) {
                binding.btnPlay.setImageResource(R.drawable.ic_pause_gay)
            } else {
                binding.btnPlay.setImageResource(R.drawable.ic_play_gay)
            }
        }

        binding.btnBack.setOnThrottleClickListener { view ->
            view.playClickAnimation()
            dismiss()
        }

        binding.btnOk.setOnThrottleClickListener { view ->
            view.playClickAnimation()
            resultCallback?.invoke(viewModel.filePath)
            dismiss()
        }

        binding.btnReportComplaints.setOnThrottleClickListener {
            // The address in the title uses the same country rule as sendEmail. Tapping OK on the
            // confirmation calls sendEmail.
            val dialog = ConfirmDialog()
            dialog.setTitle("${getString(R.string.str_please_send_email)}：\n${if (AppConfig.country.equals("CN", ignoreCase = true)) "feedback@cn-support.example" else "feedback@support.example"}")
            dialog.setOkText(getString(R.string.str_go_to_email))
            dialog.setCancelText(getString(R.string.str_close))
            dialog.okListener = {
                sendEmail()
            }
            dialog.show(childFragmentManager, "ConfirmDialogFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupListeners()
        // Started after setupListeners, so the ttsInitialized observer is already in place when
        // the result arrives.
        viewModel.initTts()
        // Underlines the report label by wrapping it in <u> markup.
        binding.btnReportComplaints.text =
            Html.fromHtml("<u>${getResString(R.string.str_report_complaints)}</u>")
    }
}
