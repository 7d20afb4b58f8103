/*
 * A dialog fragment that shows the size of five cache locations and deletes the files in the ones
 * the user ticks. In onCreate it wires the two buttons and starts an IO coroutine that measures
 * the recorder, wave, Giphy and preview directories from SettingsStore and then Glide's photo
 * cache. Each size label is posted on the main thread as soon as its own measurement finishes. OK
 * deletes on IO for each ticked box, then returns to the main thread to show a toast and dismiss.
 * Dismissing also hides the soft keyboard.
 */
package app.clear

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.binding.ClearCacheBinding
import app.ui.common.AppConfig
import app.ui.common.BaseLoadingFragment
import app.util2.SettingsStore
import app.util2.SizeUtils
import app.util2.setOnThrottleClickListener
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class ClearCacheDialog : BaseLoadingFragment() {
    /**
     * Lazy, so the first access inflates the layout, and onCreate and createContentView then share
     * that one binding.
     */
    private val binding by lazy {
        ClearCacheBinding.inflate(layoutInflater)
    }
    public var listener: ((filePath: String) -> Unit)? = null

    override fun getWidth(): Int {
        return SizeUtils.dpToPx(280)
    }


    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The match ignores case, so "cn" also hides the view; for any other country its
        // visibility stays as the layout sets it.
        if (AppConfig.country.equals("CN", true)) {
            binding.viewHiddenInCn.visibility = View.GONE
        }

        binding.btnCancel.setOnThrottleClickListener {
            dismiss()
        }
        binding.btnOk.setOnThrottleClickListener {
            // lifecycleScope cancels this job when the fragment's lifecycle is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                // Records only whether any box was ticked, not whether anything was removed; a
                // ticked location that does not exist still reports success.
                var ischeck = false
                if (binding.cbImageCache.isChecked) {
                    // When Glide returns null, no deletion happens, but the box still counts as
                    // ticked.
                    val file = Glide.getPhotoCacheDir(requireContext())
                    file?.let {
                        deleteFiles(file)
                    }
                    ischeck = true
                }

                if (binding.cbSettingE.isChecked) {
                    deleteFiles(File(SettingsStore.recorderDir))
                    ischeck = true
                }
                if (binding.cbSettingI.isChecked) {
                    deleteFiles(File(SettingsStore.waveDir))
                    ischeck = true
                }
                if (binding.cbSettingJ.isChecked) {
                    deleteFiles(File(SettingsStore.getGiphyPath()))
                    ischeck = true
                }
                if (binding.cbSettingF.isChecked) {
                    deleteFiles(File(SettingsStore.previewDir))
                    ischeck = true
                }

                withContext(Dispatchers.Main) {
                    if (ischeck) {
                        ToastUtils.showShort(getString(R.string.str_clear_success))
                        dismiss()
                    } else {
                        ToastUtils.showShort(getString(R.string.str_please_select_clear))
                    }

                }

            }


        }
        // The five sizes are measured one after another, so earlier labels can appear before later
        // ones; the image cache label is left unchanged if Glide returns null.
        lifecycleScope.launch(Dispatchers.IO) {
            val sizeF = computeSize(File(SettingsStore.recorderDir))
            withContext(Dispatchers.Main) {
                // Shown with two decimals, for example "1.50mb".
                binding.tvSettingESize.text = "${sizeF}mb"
            }
            val sizeI = computeSize(File(SettingsStore.waveDir))
            withContext(Dispatchers.Main) {
                binding.tvSettingISize.text = "${sizeI}mb"
            }
            val sizeJ = computeSize(File(SettingsStore.getGiphyPath()))
            withContext(Dispatchers.Main) {
                binding.tvSettingJSize.text = "${sizeJ}mb"
            }
            val sizeK = computeSize(File(SettingsStore.previewDir))
            withContext(Dispatchers.Main) {
                binding.tvSettingFSize.text = "${sizeK}mb"
            }
            val fileG = Glide.getPhotoCacheDir(requireContext())
            fileG?.let {
                val sizeG = computeSize(fileG)
                withContext(Dispatchers.Main) {
                    binding.tvImageCacheSize.text = "${sizeG}mb"
                }

            }
        }


    }

    override fun createContentView(): ConstraintLayout {
        return binding.root
    }

    // Size in MB of a file, or of a directory's files plus the files directly inside its subdirectories
    private fun computeSize(file: File): String {
        // A missing path gives "0", whereas an existing empty directory gives "0.00".
        if (!file.exists()) {
            return "0"
        }
        if (file.isDirectory) {
            var presentSize = 0L
            // listFiles returns null for an unreadable directory, and such a directory adds
            // nothing to the total.
            file.listFiles()?.forEach { file1 ->
                if (file1.isDirectory) {
                    val listFiles = file1.listFiles()
                    listFiles?.forEach { file2 ->
                        presentSize += file2.length()
                    }
                } else {
                    presentSize += file1.length()
                }
            }
            // Example: 3,145,728 bytes / 1,048,576 = 3.0, formatted as "3.00"; String.format uses
            // the default locale, so the decimal separator may be a comma.
            val size = presentSize.toFloat() / (1024 * 1024).toFloat()
            return String.format("%.2f", size)

        } else {
            val s = file.length().toFloat() / (1024 * 1024).toFloat()
            return String.format("%.2f", s)
        }
    }

    /**
     * Deletes only regular files directly inside the directory; subdirectories, their contents and
     * the directory itself remain, and failed deletes are ignored.
     */
    private fun deleteFiles(file: File) {
        if (file.exists()) {
            file.listFiles()?.forEach { child ->
                if (child.exists()) {
                    if (child.isFile) {
                        child.delete()
                    }

                }
            }
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        KeyboardUtils.hideSoftInput(requireActivity().window)
    }

}
