package km

import com.hjq.http.config.IRequestServer

/** The app's request server; the address points at this machine. */
class ApiServer : IRequestServer {
    override fun getHost(): String = "http://127.0.0.1/"
}
