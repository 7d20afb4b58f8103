/*
 * Sets up the shared EasyHttp configuration once at app start: it wires in the server, the
 * response handler, the request interceptor and retry settings before the app runs any request.
 */
package com.quaverio.common

import android.app.Application
import com.hjq.http.EasyConfig
import km.ApiHandler
import km.ApiServer
import okhttp3.OkHttpClient

class MyApplication: Application() {
	override fun onCreate() {
		super.onCreate()
		EasyConfig.with(OkHttpClient.Builder().build())
			.setServer(ApiServer())
			// 设置请求处理策略
			.setHandler(ApiHandler(this))
			// 设置请求参数拦截器
			.setInterceptor(TimestampInterceptor())
			// 设置请求重试次数
			.setRetryCount(1)
			// 设置请求重试时间
			.setRetryTime(2000)
			// 启用配置
			.into()
	}
}
