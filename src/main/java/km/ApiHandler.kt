package km

import android.app.Application
import com.hjq.http.config.IRequestHandler

/** The app's request handler, given the application at start. */
class ApiHandler(val application: Application) : IRequestHandler
