/*
 * Runs the export of a video project draft passed in the launching intent, shows its progress,
 * then offers sharing and previewing of the output file. onCreate wires three LiveData streams
 * from ExportVideoViewModel to the UI: progress sets the percentage text, initFinished hides the
 * loading overlay, and recordingFinished switches to the completion layout and has the media
 * scanner index the file. Share and preview both read outputPath and exportParameter.exportType
 * from the view model and pick a MIME type, or an in-app dialog, by type. Back presses from the
 * button and from the hardware key both go through one handler that asks for confirmation while
 * export is running.
 */
package com.example.myapplication.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.binding.ExportVideoBinding
import app.dialog.ConfirmDialog
import app.dialog.ImageDialog
import app.ui2.LoadingActivity
import app.util2.ToastUtils2
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import app.viewmodel.ExportVideoViewModel
import com.brarotia.xz.garvenix.bean.ExportType
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import java.io.File
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class ExportVideoActivity : LoadingActivity() {
    private val binding by lazy { ExportVideoBinding.inflate(layoutInflater) }
    /**
     * ViewModelProvider scopes the view model to this activity, so it outlives configuration
     * changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(ExportVideoViewModel::class.java) }
    /**
     * The launching intent must carry a "Bundle" extra holding a serializable "data" draft.
     * Otherwise the cast fails on first access, which happens in onCreate.
     */
    private val draft by lazy {
        intent.getBundleExtra("Bundle")?.getSerializable("data") as VideoProjectDraft
    }

    companion object {
        fun ignoreFrame(bitmap: Bitmap) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops the device from sleeping while the export runs in the foreground.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setStatusBarColor(R.color.main_color)
        setContentView(binding.root)
        viewModel.progress.observe(this, ::updateProgress)
        viewModel.initFinished.observe(this, ::onExportFinished)
        viewModel.recordingFinished.observe(this, ::onExportSuccess)
        binding.btnShare.paintFlags =
            (binding.btnShare.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
        binding.btnShare.setOnThrottleClickListener(this::onShareClicked)
        binding.btnPlay.setOnThrottleClickListener(this::onPreviewClicked)
        binding.btnBack.setOnThrottleClickListener(this::onBackClicked)
        // This overlay is dismissed only when initFinished emits and onExportFinished runs.
        showLoading()
        viewModel.initExport(draft, ::ignoreFrame)
    }

    private fun updateProgress(progress: Double) {
        // Progress is treated as a fraction and truncated, so 0.427 becomes 42 and the text
        // becomes "42%".
        val alpha = (progress * 100).toInt()
        binding.tvProgress.text = "$alpha%"
    }

    private fun onExportFinished(isFinished: Boolean) {
        dismissLoading()
    }

    /**
     * The Boolean is ignored, so any emission counts as a finished export.
     */
    private fun onExportSuccess(isFinished: Boolean) {
        // Asks for the output file to be added to the media library. The scanFile call below
        // requests the same indexing through the newer API.
        sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(File(viewModel.outputPath))
            )
        )
        binding.layoutProgress.visibility = View.GONE
        binding.layoutComplete.visibility = View.VISIBLE
        binding.btnShare.visibility = View.VISIBLE
        // The uri is null when the scan fails
        MediaScannerConnection.scanFile(
            this, arrayOf(viewModel.outputPath), null
        ) { _: String?, _: Uri? -> }
    }

    private fun onShareClicked(view: View) {
        view.playClickAnimation()
        // The authority must match the FileProvider declared for the app, and the file must lie
        // under one of that provider's configured paths.
        val fileUri = FileProvider.getUriForFile(
            this,
            "video.editor.gif.music.image.cut.vlog.fast.demoapp.fileprovider",
            File(viewModel.outputPath)
        )
        if (fileUri != null) {
            // Any type other than VIDEO or GIF is shared as audio.
            val type = viewModel.exportParameter.exportType
            if (type == ExportType.VIDEO) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "video/*"
                intent.putExtra(Intent.EXTRA_STREAM, fileUri)
                startActivity(
                    Intent.createChooser(
                        intent,
                        getString(R.string.str_share_video)
                    )
                )
            } else if (type == ExportType.GIF) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/gif"
                intent.putExtra(Intent.EXTRA_STREAM, fileUri)
                startActivity(Intent.createChooser(intent, getString(R.string.str_share_gif)))
            } else {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "audio/*"
                intent.putExtra(Intent.EXTRA_STREAM, fileUri)
                startActivity(
                    Intent.createChooser(
                        intent,
                        getString(R.string.str_share_audio)
                    )
                )
            }
        }
    }

    private fun onPreviewClicked(view: View) {
        view.playClickAnimation()
        val type = viewModel.exportParameter.exportType
        // The VIDEO and audio branches open an external viewer, while a GIF is shown in-app by
        // ImageDialog from its path.
        try {
            if (type == ExportType.VIDEO) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(
                    FileProvider.getUriForFile(
                        this,
                        "video.editor.gif.music.image.cut.vlog.fast.demoapp.fileprovider",
                        File(viewModel.outputPath)
                    ),
                    "video/*"
                )
                // Without this grant, the receiving app could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(intent)
            } else if (type == ExportType.GIF) {
                val dialogFragment = ImageDialog()
                val arguments = Bundle()
                arguments.putString("path", viewModel.outputPath)
                arguments.putString("type", "gif")
                dialogFragment.arguments = arguments
                dialogFragment.show(supportFragmentManager, "GifPreviewDialogFragment")
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(
                    FileProvider.getUriForFile(
                        this,
                        "video.editor.gif.music.image.cut.vlog.fast.demoapp.fileprovider",
                        File(viewModel.outputPath)
                    ),
                    "audio/*"
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils2.showShortResAsync(R.string.str_preview_error)
        }
    }

    private fun onBackClicked(view: View) {
        view.playClickAnimation()
        handleBackPress()
    }

    private fun handleBackPress() {
        // While export is running, leaving needs confirmation. Confirming dismisses the dialog,
        // deletes the output file and then goes home.
        if (viewModel.running) {
            val confirmDialogFragment = ConfirmDialog()
            confirmDialogFragment.setTitle(getString(R.string.str_stop_exporting_hint))
            confirmDialogFragment.okListener = {
                confirmDialogFragment.dismiss()
                viewModel.deleteOutputFile()
                goHome()
            }
            confirmDialogFragment.show(supportFragmentManager, "ConfirmDialogFragment")
        } else if (viewModel.exportCompleted) {
            goHome()
        } else {
            goHome()
        }
    }

    private fun goHome() {
        // Finishing after starting HomeActivity keeps this export screen off the back stack.
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key, so the default back behaviour cannot close the activity
        // and bypass the confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()
        // stopHandler is called each time the activity leaves the foreground, not only when it is
        // destroyed.
        viewModel.stopHandler()
    }
}
