// Stand-in for EasyHttp (com.github.getActivity:EasyHttp, not on Maven Central): only the members
// this app calls, handing the work to OkHttp.
package com.hjq.http

import androidx.lifecycle.LifecycleOwner
import com.hjq.http.request.DownloadRequest

object EasyHttp {
    @JvmStatic
    fun download(owner: LifecycleOwner): DownloadRequest = DownloadRequest(owner)
}
