/*
 * Wraps asynchronous DraftManage calls for a screen of video project drafts. The draft list lives
 * in a private LiveData that loadProjects fills. Restore, revoke and save each call fetchProject
 * once DraftManage reports back, which refreshes operationResult, and then hand the draft to the
 * caller. Duplicating or deleting a draft reloads the whole list rather than editing it in place.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui2.ResourceViewModel
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import garvenix.graphics.VideoProject

class ProjectDraftViewModel(application: Application)
	: ResourceViewModel(application) {

	private val projects = MutableLiveData<List<VideoProjectDraft>>()
	val operationResult = MutableLiveData<Pair<Boolean,Boolean>>()

	fun loadProjects() {
		DraftManage.loadDrafts {
			projects.postValue(it)
		}
	}

	fun fetchProject(project: VideoProject){
		DraftManage.queryRevokeStateAsync(project){
			operationResult.postValue(it)
		}
	}

	fun loadProjectDraft(project: VideoProject, callback: ((VideoProjectDraft?) -> Unit)? = null){
		// fetchProject runs before the caller's callback, so the revoke state is re-queried even
		// when the restored draft is null.
		DraftManage.restoreDraft(project) { it ->
			fetchProject(project)
			callback?.invoke(it)
		}
	}

	fun updateProjectDraft(project: VideoProject, callback: ((VideoProjectDraft?) -> Unit)? = null){
		DraftManage.revoke(project) {it->
			fetchProject(project)
			callback?.invoke(it)
		}
	}

	fun confirmProjectAction( project: VideoProject, msg: String, callback: ((VideoProjectDraft) -> Unit)?=null){
		DraftManage.saveDraft(project,msg){it->
			fetchProject(project)
			// A null draft from saveDraft still refreshes operationResult, but the non-null
			// callback is skipped.
			if (it != null) callback?.invoke(it)
		}
	}

	fun sendMessage(project: VideoProject, msg: String) = confirmProjectAction(project, msg)

	fun getProjects(): LiveData<List<VideoProjectDraft>> = projects

	fun addDraft(projectDraft: VideoProjectDraft) {
		// The list is reloaded only after DraftManage reports the copy, so observers see the new
		// draft.
		DraftManage.duplicateDraft(projectDraft){
			loadProjects()
		}
	}

	fun removeDraft(projectDraft: VideoProjectDraft) {
		DraftManage.deleteDraft(projectDraft) {
			loadProjects()
		}
	}
}
