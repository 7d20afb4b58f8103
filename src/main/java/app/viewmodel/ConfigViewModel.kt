/*
 * Declares a ResourceViewModel subclass whose getAppConfig launches a coroutine on the IO
 * dispatcher in viewModelScope, which is cancelled when the model is cleared.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.ui2.ResourceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class  ConfigViewModel (application: Application) : ResourceViewModel(application) {

    fun getAppConfig(){
        viewModelScope.launch(Dispatchers.IO) {
        }
    }
}
