/*
 * Gives subclasses application-level Resources, a Context and the file path separator, so they can
 * resolve strings without an Activity.
 */
package app.ui2

import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import java.io.File

open class ResourceViewModel(application: Application) : AndroidViewModel(application) {
    var resources: Resources = getApplication<Application>().resources
    var pathSeparator: String = File.separator
    /**
     * The application context can be kept for the ViewModel's whole life without holding an
     * Activity.
     */
    var context: Context = getApplication<Application>().applicationContext
    fun getString2(res: Int): String {
        return context.getString(res)
    }
}
