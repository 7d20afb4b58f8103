/*
 * Keeps an undo/redo history of project drafts on disk and runs each file operation on one
 * background thread. Each project has a folder under SettingsStore.draftDir named by its
 * createTime. The folder holds JSON snapshots named draft_<millis>.draft, and it may hold a
 * subdirectory whose name matches one snapshot, which marks that snapshot as current. The public
 * async methods only post work to the handler, so saves, revokes (undo), restores (redo), loads,
 * copies and deletes run one after another in posting order. Their callbacks run on that thread,
 * not the main thread. Saving drops snapshots newer than the marked one and removes the mark, so
 * the newest file becomes current again.
 */
package app.viewmodel

import android.os.Handler
import android.os.HandlerThread
import app.ui.common.PlayerLog
import app.util2.SettingsStore
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import garvenix.graphics.VideoProject
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R
import json.AudioPart
import java.io.File

object DraftManage {
    /**
     * Orders draft files newest first, because parseTimestamp(o2) is compared with
     * parseTimestamp(o1). For draft_100 and draft_300, the 300 file sorts to index 0. doRevoke
     * relies on index + 1 being the next older snapshot.
     */
    private class SortFileTimeComparator : Comparator<File> {
        override fun compare(o1: File?, o2: File?): Int {
            return parseTimestamp(o2!!).compareTo(parseTimestamp(o1!!))
        }
    }

    /**
     * Uses the same newest-first order as the other file comparators. queryRevokeState's index
     * checks assume index 0 is the newest snapshot and the last index is the oldest.
     */
    private class RevokeFileTimeComparator : Comparator<File> {
        override fun compare(o1: File?, o2: File?): Int {
            return parseTimestamp(o2!!).compareTo(parseTimestamp(o1!!))
        }
    }

    /**
     * Newest-first order used by loadAllDrafts, where index 0 is taken as current whenever no
     * pointer directory exists.
     */
    private class DraftFileTimeComparator : Comparator<File> {
        override fun compare(o1: File?, o2: File?): Int {
            return parseTimestamp(o2!!).compareTo(parseTimestamp(o1!!))
        }
    }

    /**
     * Sorts loaded drafts by project createTime, largest first, so the most recently created
     * projects come first. It ignores the snapshot timestamps.
     */
    private class DraftCreateTimeComparator : Comparator<VideoProjectDraft> {
        override fun compare(o1: VideoProjectDraft?, o2: VideoProjectDraft?): Int {
            return o2!!.createTime.compareTo(o1!!.createTime)
        }
    }

    /**
     * Newest-first order used by doRestore, where index - 1 is the next newer snapshot.
     */
    private class RestoreFileTimeComparator : Comparator<File> {
        override fun compare(o1: File?, o2: File?): Int {
            return parseTimestamp(o2!!).compareTo(parseTimestamp(o1!!))
        }
    }

    /**
     * Handler on a dedicated thread, so tasks posted through it run one after another and never
     * overlap each other.
     */
    private val handler: Handler

    init {
        val mHT = HandlerThread("DraftManageThread")
        // The thread must be started before its looper is read, because HandlerThread gives no
        // looper for a thread that is not running.
        mHT.start()
        handler = Handler(mHT.looper)
    }

    /**
     * The callback is invoked on the background thread, so UI work must be posted back to the main
     * thread.
     */
    fun queryRevokeStateAsync(project: VideoProject, call: ((Pair<Boolean, Boolean>) -> Unit)? = null) {
        handler.post{
            queryRevokeState(project, call)
        }
    }

    /**
     * @return <可以撤回，可以恢复>
     */
    fun queryRevokeState(
            project: VideoProject,
            call: ((Pair<Boolean, Boolean>) -> Unit)?
    ) {
        // The project folder is located only by createTime, so the VideoProject must carry the
        // createTime its drafts were saved under.
        val createDirNameStr = SettingsStore.draftDir + File.separator + project.createTime
        val createTime = File(createDirNameStr)

        val draftListFile = createTime.listFiles()?.filter {
            it.isFile
        }?.sortedWith(RevokeFileTimeComparator())
        // At least two snapshots are needed to step anywhere. A missing folder or a single
        // snapshot reports (false, false).
        if (draftListFile != null && draftListFile.size > 1) {
            // The pointer directory's name equals the marked file's name without the .draft
            // extension.
            val thisDraftFileName = createTime.listFiles()?.firstOrNull {
                it.isDirectory
            }?.name

            if (!thisDraftFileName.isNullOrEmpty()) {
                for (i in draftListFile.indices) {
                    val file = draftListFile[i]
                    if (file.nameWithoutExtension == thisDraftFileName) {
                        // Pair is (can revoke, can restore). With files 300, 200, 100: the pointer
                        // on 100 (last index) allows only restore, on 300 (index 0) only revoke,
                        // and on 200 both. If no file matches the pointer name, the loop ends
                        // without invoking the callback.
                        if (i == draftListFile.size - 1) {
                            call?.invoke(Pair(false, true))
                        } else if (i < 1) {
                            call?.invoke(Pair(true, false))
                        } else {
                            call?.invoke(Pair(true, true))
                        }
                        break
                    }
                }
            } else {
                // Without a pointer the newest snapshot counts as current, so there is something
                // older to revoke to but nothing newer to restore.
                call?.invoke(Pair(true, false))
            }
        } else {
            call?.invoke(Pair(false, false))
        }
    }

    /**
     * Posts doRestore. The callback gets the next newer draft, or null when there is none.
     */
    fun restoreDraft(project: VideoProject, call: ((VideoProjectDraft?) -> Unit)? = null) {
        handler.post{
            doRestore(project, call)
        }
    }

    /**
     * Redo step: moves the pointer one snapshot newer and hands back that snapshot's draft.
     */
    private fun doRestore(
            project: VideoProject,
            call: ((VideoProjectDraft?) -> Unit)?
    ) {
        val t1 = System.currentTimeMillis()
        val createDirNameStr = SettingsStore.draftDir + File.separator + project.createTime
        val createTime = File(createDirNameStr)

        val curDraftName = createTime.listFiles()?.firstOrNull {
            it.isDirectory
        }?.name
        val draftListFile = createTime.listFiles()?.filter {
            it.isFile
        }?.sortedWith(RestoreFileTimeComparator())
        if (draftListFile != null && draftListFile.size > 1) {
            if (!curDraftName.isNullOrEmpty()) {
                for (i in draftListFile.indices) {
                    val file = draftListFile[i]
                    if (file.nameWithoutExtension == curDraftName) {
                        // Index - 1 is the next newer file. When the pointer is already on index
                        // 0, getOrNull(-1) is null and the callback gets null.
                        val draftFile = draftListFile.getOrNull(i - 1)
                        if (draftFile == null) { call?.invoke(null); break }
                        val draft = AudioPart.gson().fromJson(
                                draftFile.readText(),
                                VideoProjectDraft::class.java
                        )
                        // The pointer is moved only after the JSON was read and parsed, so the
                        // marked snapshot and the returned draft agree.
                        val draftDir = prepareDraftDir(createTime, draftFile)
                        PlayerLog.debug("1 btnRevoke createTime:${draftDir.absoluteFile} ")
                        call?.invoke(draft)
                        break
                    }
                }
            } else {
                // Without a pointer the newest file is current, so there is nothing newer to
                // restore.
                call?.invoke(null)
            }
        } else {
            call?.invoke(null)
        }
        val cost = System.currentTimeMillis() - t1
        PlayerLog.debug("restore time：${cost}")
    }

    /*
    * 回撤当前project到之前的状态
    *
    * @return 当没有工程可恢复时回调 null,否则为具体的 VideoProjectDraft
    * */
    fun revoke(project: VideoProject, call: ((VideoProjectDraft?) -> Unit)? = null) {
        handler.post{
            doRevoke(project, call)
        }
    }

    /**
     * Undo step: mirrors doRestore but walks toward older snapshots. It also handles a folder that
     * has no pointer yet.
     */
    private fun doRevoke(
            project: VideoProject,
            call: ((VideoProjectDraft?) -> Unit)?
    ) {
        val t1 = System.currentTimeMillis()
        val createDirNameStr = SettingsStore.draftDir + File.separator + project.createTime
        val createTime = File(createDirNameStr)

        val curDraftName = createTime.listFiles()?.firstOrNull {
            it.isDirectory
        }?.name
        val draftListFile = createTime.listFiles()?.filter {
            it.isFile
        }?.sortedWith(SortFileTimeComparator())
        if (draftListFile != null && draftListFile.size > 1) {
            if (!curDraftName.isNullOrEmpty()) {
                // 当存在记录的指针时
                for (i in draftListFile.indices) {
                    val file = draftListFile[i]
                    if (file.nameWithoutExtension == curDraftName) {
                        // Index + 1 is the next older file; on the oldest file the callback gets
                        // null. For example, files 300, 200, 100 with the pointer on 200 load
                        // draft_100 and move the pointer there.
                        val draftFile = draftListFile.getOrNull(i + 1)
                        if (draftFile == null) { call?.invoke(null); break }
                        val draft = AudioPart.gson().fromJson(
                                draftFile.readText(),
                                VideoProjectDraft::class.java
                        )
                        val draftDir = prepareDraftDir(createTime, draftFile)
                        PlayerLog.debug("1 btnRevoke createTime:${draftDir.absoluteFile} ")
                        call?.invoke(draft)
                        break
                    }
                }
            } else {
                // 怎么可能不保存指针呢
                val draftFile = draftListFile[1]
                // With no pointer, index 0 is the implicit current state, so undo loads index 1.
                // The size > 1 check above guarantees index 1 exists.
                val draft = AudioPart.gson().fromJson(
                        draftFile.readText(),
                        VideoProjectDraft::class.java
                )
                val draftDir = prepareDraftDir(createTime, draftFile)
                PlayerLog.debug("0 btnRevoke createTime:${draftDir.absoluteFile} ")
                call?.invoke(draft)
            }
        } else {
            call?.invoke(null)
        }
        val cost = (System.currentTimeMillis() - t1)
        PlayerLog.debug("revoke time：${cost}")
    }

    /**
     * Reads the digits of a file or directory name as a millisecond stamp: draft_12345.draft and a
     * directory named draft_12345 both give 12345. All digits in the name are joined into one
     * number. A name with no digits, digits beyond Long range, or a null file gives 0.
     */
    private fun parseTimestamp(file: File?): Long {
        try {
            if (file != null) {
                val timeStr = file.nameWithoutExtension.replace("\\D".toRegex(), "")
                return timeStr.toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * Flags the draft as damaged when any material or audio path is set but its file no longer
     * exists. Null or empty paths are skipped, and the flag is only set here, never cleared.
     */
    fun markDamaged(draft: VideoProjectDraft) {
        draft.materialList.forEach {
            if (!it.path.isNullOrEmpty() && !File(it.path).exists()) {
                draft.isDamage = true
            }
        }
        draft.audioList.forEach {
            if (!it.path.isNullOrEmpty() && !File(it.path).exists()) {
                draft.isDamage = true
            }
        }
    }

    /**
     * Posts the scan to the background thread. The callback receives the list there, or an empty
     * list when the draft root is missing.
     */
    fun loadDrafts(function: (List<VideoProjectDraft>) -> Unit) {
        handler.post {
            loadAllDrafts(function)
        }
    }

    /**
     * Picks one draft per project folder: the only snapshot if there is just one, the newest when
     * there is no pointer, and otherwise the snapshot the pointer names.
     */
    private fun loadAllDrafts(function: (List<VideoProjectDraft>) -> Unit) {
        val root = File(SettingsStore.draftDir)
        if (!root.exists()) {
            function(arrayListOf())
            return
        }

        val ret = ArrayList<VideoProjectDraft>()
        // Every entry of the root is treated as a project folder. A plain file lists as null and
        // is dropped by the emptiness check below.
        root.listFiles()?.forEach { createTime ->
            if (createTime.exists()) {
                val fileList = createTime.listFiles()
                if (!fileList.isNullOrEmpty()) {
                    val draftListFile = createTime.listFiles()?.filter {
                        it.isFile
                    }?.sortedWith(DraftFileTimeComparator())
                    if (!draftListFile.isNullOrEmpty()) {
                        // draftListFile is non-empty here, so size <= 1 means exactly one
                        // snapshot, loaded regardless of any pointer.
                        if (draftListFile.size <= 1) {
                            AudioPart.gson().fromJson(
                                    draftListFile[0]?.readText(),
                                    VideoProjectDraft::class.java
                            )?.let {
                                markDamaged(it)
                                ret.add(it)
                            }
                        } else {
                            val curDraftName = createTime.listFiles()?.firstOrNull {
                                it.isDirectory
                            }?.name

                            if (curDraftName.isNullOrEmpty()) {
                                AudioPart.gson().fromJson(
                                        draftListFile[0]?.readText(),
                                        VideoProjectDraft::class.java
                                )?.let {
                                    markDamaged(it)
                                    ret.add(it)
                                }

                            } else {
                                // Loads the snapshot whose name matches the pointer. If none
                                // matches, this project adds nothing to the list.
                                for (i in draftListFile.indices) {
                                    val file = draftListFile[i]
                                    if (file.nameWithoutExtension == curDraftName) {
                                        AudioPart.gson().fromJson(
                                                file?.readText(),
                                                VideoProjectDraft::class.java
                                        )?.let {
                                            markDamaged(it)
                                            ret.add(it)
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
        // Sorting is skipped for zero or one entries, where the order cannot change.
        if (ret.size > 1) {
            ret.sortWith(DraftCreateTimeComparator())
        }
        function(ret)
    }

    fun deleteDraft(projectDraft: VideoProjectDraft,
                    call: (() -> Unit)? = null
    ) {
        handler.post {
            deleteDraftFolder(projectDraft, call)
        }
    }

    /**
     * Removes the whole project folder, with every snapshot and the pointer. A missing folder
     * still invokes the callback but shows the not-found message instead of the success one.
     */
    private fun deleteDraftFolder(draft: VideoProjectDraft,
                                  call: (() -> Unit)?
    ) {
        val path = SettingsStore.draftDir + File.separator + draft.createTime
        val dir = File(path)
        if (dir.exists()) {
            FileUtils.delete(dir)
            ToastUtils.showShort(R.string.str_del_success)
            call?.invoke()
        } else {
            call?.invoke()
            ToastUtils.showShort(R.string.str_del_error_file_not_exits)
        }
    }

    /**
     * Posts writeDraft. On success the callback receives the saved draft; on failure it is not
     * called and a toast shows the error.
     */
    fun saveDraft(videoProject: VideoProject, msg: String, call: ((VideoProjectDraft?) -> Unit)? = null) {
        handler.post{
            writeDraft(videoProject, msg, call)
        }
    }

    /**
     * Appends a snapshot and, if a pointer exists, discards the redo branch. For example, with
     * snapshots 100, 200, 300 and the pointer on 200 after one revoke, saving at 400 deletes 300
     * and keeps 100, 200 and 400. It then deletes the pointer, so 400 is current and the next
     * revoke goes to 200.
     */
    private fun writeDraft(
            project: VideoProject,
            msg: String,
            call: ((VideoProjectDraft?) -> Unit)?
    ) {
        val t1 = System.currentTimeMillis()
        try {

            val createDirNameStr = SettingsStore.draftDir + File.separator + project.createTime
            val createTime = File(createDirNameStr)
            if (!createTime.exists()) {
                createTime.mkdirs()
            }
            val t2 = System.currentTimeMillis()
            // The name carries the write time in milliseconds, which parseTimestamp later reads to
            // order the snapshots.
            val draftFile = File(createTime, "draft_$t2.draft")
            draftFile.createNewFile()
            val draft = project.createDraft()
            draft.msg = msg
            draftFile.writeText(AudioPart.gson().toJson(draft))

            val curDraftName = createTime.listFiles()?.firstOrNull {
                it.isDirectory
            }
            if (curDraftName != null) {
                // Matching by name without extension may find either the pointer directory itself
                // or its draft file. Both yield the same timestamp.
                val thisFi = createTime.listFiles()?.firstOrNull {
                    it.nameWithoutExtension == curDraftName.nameWithoutExtension
                }?.let {
                    parseTimestamp(it)
                }

                // A pointer name without digits gives 0. In that case no files are deleted, though
                // the pointer is still removed below.
                if (thisFi != null && thisFi > 0) {
                    createTime.listFiles()?.run {
                        val willDelete = ArrayList<File>()
                        this.forEach {
                            if (it.isFile) {
                                val time = parseTimestamp(it)
                                // The new file's stamp is larger than the pointer's, so it must be
                                // excluded here or it would be deleted along with the redo branch.
                                if (time > thisFi && time != parseTimestamp(draftFile)) {
                                    willDelete.add(it)
                                }
                            }
                        }
                        willDelete.forEach {
                            PlayerLog.debug("del draft：${it.name} thisFi:${thisFi} time:${parseTimestamp(it)}")
                            FileUtils.delete(it)
                        }
                    }
                }
                // Removing the pointer makes the newest file, the one just written, the current
                // snapshot.
                FileUtils.delete(curDraftName)
            }

            call?.invoke(draft)
        } catch (e: Exception) {
            // Any failure, such as a folder that cannot be created, is reported by toast, and the
            // callback is not invoked.
            e.printStackTrace()
            val error = e.message
            ToastUtils.showShort(
                    Utils.getApp().getString(R.string.str_save_draft_fail) + "：$error"
            )
        }

        val cost = (System.currentTimeMillis() - t1)
        PlayerLog.debug("save draft time：${cost}")
    }

    /**
     * Copies a project folder to a new folder named by the current time, then rewrites createTime
     * in every snapshot to that same time. This way the copy is found by the same
     * draftDir/createTime path rule as any other project.
     */
    private fun duplicateDraftFolder(projectDraft: VideoProjectDraft,
                                     call: (() -> Unit)?
    ) {
        val t1 = System.currentTimeMillis()

        val sep = File.separator
        val srcDir = File("${SettingsStore.draftDir}$sep${projectDraft.createTime}")
        val destDir = File("${SettingsStore.draftDir}$sep$t1")
        if (srcDir.exists()) {
            FileUtils.copy(srcDir, destDir)
            destDir.listFiles()?.forEach {
                // the copy may contain the pointer directory, which holds no draft
                if (it.isFile) {
                    val dr = AudioPart.gson().fromJson(it.readText(), VideoProjectDraft::class.java)
                    dr.createTime = t1
                    it.writeText(AudioPart.gson().toJson(dr))
                }
            }
            call?.invoke()
        } else {
            // A missing source folder still invokes the callback, with nothing copied.
            call?.invoke()
        }
    }

    fun duplicateDraft(projectDraft: VideoProjectDraft,
                       call: (() -> Unit)? = null
    ) {
        handler.post{
            duplicateDraftFolder(projectDraft, call)
        }
    }

    /**
     * Moves the pointer: deletes every subdirectory in the project folder, then creates one named
     * after newDraft without its extension and returns it. For example, draft_200.draft gives a
     * directory draft_200. Callers run this before handing the draft back, so the next undo or
     * redo starts from that snapshot.
     */
    fun prepareDraftDir(
            createTime: File,
            newDraft: File
    ): File {
        createTime.listFiles()?.forEach {
            if (it.isDirectory) {
                FileUtils.delete(it)
            }
        }
        val path =
                "${createTime.absoluteFile}${File.separator}${newDraft.nameWithoutExtension}"
        val draftDir = File(path)
        if (!draftDir.exists()) {
            draftDir.mkdirs()
        }
        return draftDir
    }
}
