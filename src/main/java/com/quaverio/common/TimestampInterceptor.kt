/*
 * Adds a "timestamp" header to each request it intercepts, holding the current epoch milliseconds
 * as a decimal string.
 */
package com.quaverio.common

import com.hjq.http.config.IRequestInterceptor
import com.hjq.http.model.HttpHeaders
import com.hjq.http.model.HttpParams
import com.hjq.http.request.HttpRequest

/**
 * desc: 请求参数拦截器
 */
class TimestampInterceptor : IRequestInterceptor {
	/**
	 * Only the headers are changed; the params are left as they are.
	 */
	override fun interceptArguments(
		httpRequest: HttpRequest<*>,
		params: HttpParams,
		headers: HttpHeaders
	) {

		// 添加动态请求头
		headers.put("timestamp", System.currentTimeMillis().toString())
	}
}
