/*
 * Downloads a file through a DownloadViewModel while showing a percentage, then passes the saved
 * path to the caller's callback. The source url and target path are read lazily from the "url" and
 * "path_file" arguments. onCreate starts the download and observes progress and the finished path.
 * When a path arrives, the dialog dismisses itself and delivers the path 100 ms later on the main
 * looper. Cancel stops the download and closes without delivering anything.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import databinding.AudioPart
import download.DownloadViewModel
import app.ui2.CenteredDialogFragment
import app.util2.SizeUtils
import app.util2.setOnThrottleClickListener

class GiphyDownloadDialog : CenteredDialogFragment() {
    private val viewModel: DownloadViewModel by lazy { createViewModel() }
    var callback: ((String) -> Unit)? = null

    private val url: String? by lazy { readUrl() }
    private val pathFile: String? by lazy { readPathFile() }
    private val binding: AudioPart by lazy { createBinding() }

    private fun createBinding() = AudioPart.inflate(layoutInflater)

    /**
     * ViewModelProvider(this) scopes the view model to this dialog fragment, so it lives and is
     * cleared with the dialog.
     */
    private fun createViewModel(): DownloadViewModel {
        val provider = ViewModelProvider(this)
        return provider[DownloadViewModel::class.java]
    }

    private fun readPathFile(): String? = arguments?.getString("path_file")
    private fun readUrl(): String? = arguments?.getString("url")

    private fun showPercent(integer: Int?) {
        // For example, a progress of 42 is shown as "42%".
        binding.tvProgress.text = "$integer%"
    }

    private fun dismissAndDeliver(path: String?) {
        dismiss()
        // Hand the result over shortly after the dialog has been dismissed
        Handler(Looper.getMainLooper()).postDelayed({
            deliverResult(path)
        }, 100)
    }

    private fun deliverResult(path: String?) {
        callback?.invoke(path!!)
    }

    private fun onCancelClicked(v: View) {
        viewModel.cancelDownload()
        dismiss()
    }

    override fun createContentView(): LinearLayout = binding.root
    override fun getWidth(): Int = SizeUtils.dpToPx(250).toInt()
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments must be present. Observers attach after the download has started, and
        // LiveData still hands a newly attached observer the latest value already set.
        viewModel.download(url!!, pathFile!!, this)
        viewModel.progress.observe(this) { showPercent(it) }
        viewModel.filePath.observe(this) { dismissAndDeliver(it) }
        binding.tvCancel.setOnThrottleClickListener { onCancelClicked(it) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        KeyboardUtils.hideSoftInput(requireActivity().window)
    }
}
