/*
 * Shows the downloads held by the activity-scoped DownloadViewModel as a full-screen list in a
 * centered dialog, and lets the user delete, retry or hand off each one. The whole list arrives
 * through the downloadList LiveData, which is requested by getDownloadList. Single-item changes
 * arrive on the downloadEvents flow and are patched into the adapter in place. Each row's buttons
 * depend on the item's status. A search mode is tracked by the view model's filterMode and
 * searchKeyword, which this dialog sets from the search field.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.ConfirmDialog
import app.download2.DownloadViewModel
import pexels.FileType
import app.ui.common.PlayerLog
import app.ui2.AudioItemAdapter
import app.ui2.CenteredDialogFragment
import app.util2.ToastUtils2
import app.util2.getResString
import app.util2.setOnThrottleClickListener
import app.util2.playClickAnimation
import com.quaverio.pexels.R
import databinding.DownloadItemBinding
import databinding.DownloadListBinding
import com.zennonex.DownloadModel
import com.zennonex.Status
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DownloadListDialogFragment : CenteredDialogFragment() {

    /**
     * Called only from addDownload, and only when the file type is VIDEO, AUDIO, IMAGE or GIF, so
     * callers must set it before the user taps add.
     */
    var onActionListener: ((mediaType:FileType,item: DownloadModel) -> Unit)? = null

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun isCanceledOnTouchOutside() = true

    /**
     * Inflated on first access, from createContentView or onCreate, so it needs a fragment that
     * already has a layoutInflater.
     */
    private val binding by lazy { createBinding() }
    private val viewModel by lazy { createViewModel() }
    private val adapter by lazy { createAdapter() }


    override fun createContentView(): LinearLayout = binding.root

    private fun createBinding(): DownloadListBinding =
        DownloadListBinding.inflate(layoutInflater)

    /**
     * Scoped to the activity, so the list, filterMode and searchKeyword outlive this dialog; this
     * is why onDismiss resets filterMode.
     */
    private fun createViewModel(): DownloadViewModel =
        ViewModelProvider(requireActivity())[DownloadViewModel::class.java]


    /**
     * Starts empty; rows appear only once submitList receives the observed list.
     */
    private fun createAdapter() = AudioItemAdapter<DownloadModel, DownloadItemBinding>(
        ArrayList(),
        createBinding = { inflater, parent, _ ->
            createItemBinding(inflater, parent, false)
        },
        bindView = { binding, item, _, _ ->
            bindDownloadItem(binding, item)
        },
        autoRefresh = true
    )

    private fun createItemBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attach: Boolean
    ): DownloadItemBinding =
        DownloadItemBinding.inflate(inflater, parent, attach)

    private fun bindDownloadItem(
        binding: DownloadItemBinding,
        item: DownloadModel,
    ) {
        binding.tvTitle.text = item.fileName
        PlayerLog.error("qqqq DownloadManage addDownload id:${item.id} progress:${item.progress} state:${item.status} failureReason:${item.failureReason} path:${item.path}")
        // Every status view is hidden first, because a recycled row may still show the buttons of
        // the item it held before.
        binding.tvProgress.isVisible = false
        binding.btnAdd.isVisible = false
        binding.btnDel.isVisible = false
        binding.btnRestart.isVisible = false
        binding.tvFailed.isVisible = false

        if (item.status == Status.SUCCESS) {
            binding.btnAdd.isVisible = true
            binding.btnDel.isVisible = true
            // The existence check reports back through a callback; if the file is gone, the row
            // switches from add to restart and shows the missing-file text.
            viewModel.checkFileExists(item) { exists ->
                if (!exists) {
                    binding.btnRestart.isVisible = true
                    binding.btnAdd.isVisible = false
                    binding.tvFailed.isVisible = true
                    binding.tvFailed.text = getResString(R.string.file_missing)
                }
            }
        } else if (item.status == Status.FAILED) {
            binding.btnDel.isVisible = true
            binding.btnRestart.isVisible = true
            binding.tvFailed.isVisible = true
            binding.tvFailed.text = getResString(R.string.download_failed)
        } else {
            // Any other status counts as in progress, so a progress of 42 shows as "42%".
            binding.tvProgress.text = item.progress.toString() + "%"
            binding.tvProgress.isVisible = true
        }

        // Listeners are set again on every bind so that each one captures the item now in this
        // row.
        binding.btnDel.setOnThrottleClickListener {
            it.playClickAnimation()
            val confirmDialog = ConfirmDialog().apply {
                setTitle(getResString(R.string.confirm_delete))
            }
            // The item is deleted only after confirmation, and the confirm dialog then closes
            // itself.
            confirmDialog.okListener = {
                deleteFile(item)
                confirmDialog.dismiss()
            }
            confirmDialog.show(childFragmentManager, "ConfirmDialogFragment")
        }

        binding.btnAdd.setOnThrottleClickListener {
            addDownload(item)
        }

        binding.btnRestart.setOnThrottleClickListener {
            viewModel.retry(item)
        }

    }

    private fun submitList(it: List<DownloadModel>) {
        adapter.update(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter

        // Bound to this fragment's lifecycle, so updates stop once the dialog is destroyed.
        viewModel.downloadList.observe(this) {
            submitList(it)
        }

        viewModel.downloadEvents.onEach { item ->
            PlayerLog.error("||| DownloadManage addDownload id:${item.id} progress:${item.progress} state:${item.status} failureReason:${item.failureReason}")
            // Scans by id and replaces only the first match, refreshing just that row; an event
            // for an id not in the adapter is ignored.
            for (i in adapter.items.indices) {
                val dl = adapter.getItem(i)
                if (dl != null && dl.id == item.id) {
                    adapter.items[i] = item
                    adapter.notifyItemChanged(i)
                    break
                }
            }
        }.launchIn(lifecycleScope)

        // This call has no return value; the list reaches the adapter through the downloadList
        // observer above.
        viewModel.getDownloadList()


        // In search mode the back button only leaves search; otherwise it closes the dialog.
        binding.btnBack.setOnThrottleClickListener {
            it.playClickAnimation()
            hideSearch()
        }

        binding.btnSearch.setOnThrottleClickListener {
            it.playClickAnimation()

            // 0: full list, 1: search mode
            if (viewModel.filterMode == 0) {
                viewModel.filterMode = 1
                binding.etSearch.visibility = View.VISIBLE
                binding.btnSearch.visibility = View.GONE
                binding.btnBack.setImageResource(R.drawable.ic_back_search)
                binding.tvTitle.visibility = View.GONE
                // Entering search mode applies whatever text the field already holds, so a
                // leftover keyword takes effect at once.
                viewModel.searchKeyword = binding.etSearch.text.toString().trim()
            } else {
                viewModel.searchKeyword = binding.etSearch.text.toString().trim()
            }
        }


        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                PlayerLog.error("onTextChanged ${s.toString().trim()}")
                // Every keystroke sends the trimmed text, so "  abc " becomes "abc".
                viewModel.searchKeyword = s.toString().trim()
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only the mode is reset; searchKeyword keeps its last value in the shared view model.
        viewModel.filterMode = 0
    }

    private fun hideSearch() {
        if (viewModel.filterMode == 1) {
            viewModel.filterMode = 0
            binding.etSearch.visibility = View.GONE
            binding.btnSearch.visibility = View.VISIBLE
            binding.btnBack.setImageResource(R.drawable.ic_back_list)
            binding.tvTitle.visibility = View.VISIBLE
            // The field is hidden but not cleared, so its text is written back as the keyword
            // rather than emptied.
            viewModel.searchKeyword = binding.etSearch.text.toString().trim()
        } else {
            dismiss()
        }
    }

    private fun addDownload(item: DownloadModel) {
        // The type arrives through a callback and may be null; null falls to the else branch and
        // shows the unknown-type toast.
        viewModel.checkFileSupportedFormats(item) { fileType: FileType? ->
            when (fileType) {
                FileType.VIDEO, FileType.AUDIO, FileType.IMAGE, FileType.GIF -> {
                    onActionListener?.invoke(fileType, item)
                }
                FileType.NONE -> {
                    ToastUtils2.showShortResAsync(R.string.file_type_unsupported)
                }
                else -> {
                    ToastUtils2.showShortResAsync(R.string.file_type_unknown)
                }
            }
        }
    }


    private fun deleteFile(item: DownloadModel) {
        PlayerLog.error("delFile ${item.path}")
        // The row is removed at once, without waiting for the view model to report the deletion.
        viewModel.delFile(item)
        adapter.removeItem(item)
    }

}
