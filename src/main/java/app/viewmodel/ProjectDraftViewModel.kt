package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui2.ResourceViewModel
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import garvenix.graphics.VideoProject

/**
 * Runs DraftManage draft operations and republishes their results through LiveData.
 */
class ProjectDraftViewModel(application: Application)
	: ResourceViewModel(application) {

	private val projects = MutableLiveData<List<VideoProjectDraft>>()
	private val operationResult = MutableLiveData<Pair<Boolean,Boolean>>()

	fun loadProjects() {
		DraftManage.instance.loadDrafts {
			projects.postValue(it)
		}
	}

	/**
	 * Results are delivered with postValue, so this can be called from a background callback.
	 */
	fun fetchProject(project: VideoProject){
		DraftManage.instance.queryRevokeStateAsync(project){
			operationResult.postValue(it)
		}
	}

	fun loadProjectDraft(project: VideoProject, callback: ((VideoProjectDraft?) -> Unit)? = null){
		// After a restore, revoke or save, the revoke state is queried again, so operationResult
		// follows the current draft.
		DraftManage.instance.restore(project) { it ->
			fetchProject(project)
			callback?.invoke(it)
		}
	}

	fun updateProjectDraft(project: VideoProject, callback: ((VideoProjectDraft?) -> Unit)? = null){
		DraftManage.instance.revoke(project) {it->
			fetchProject(project)
			callback?.invoke(it)
		}
	}

	fun confirmProjectAction( project: VideoProject, msg: String, callback: ((VideoProjectDraft) -> Unit)?=null){
		DraftManage.instance.saveDraft(project,msg){it->
			fetchProject(project)
			callback?.invoke(it)
		}
	}

	fun getOperationResult(): LiveData<Pair<Boolean, Boolean>> = operationResult

	fun getProjects(): LiveData<List<VideoProjectDraft>> = projects

	fun addDraft(projectDraft: VideoProjectDraft) {
		// Duplicating or deleting a draft reloads the whole draft list.
		DraftManage.instance. duplicateDraft(projectDraft){
			loadProjects()
		}
	}

	fun removeDraft(projectDraft: VideoProjectDraft) {
		DraftManage.instance. deleteDraft(projectDraft) {
			loadProjects()
		}
	}
}
