/*
 * Shows the bundled privacy policy HTML from the app's assets in a WebView, with a back button
 * that finishes the Activity. onCreate inflates the binding, sets it as content, attaches the back
 * listener and then calls setupWebView. onStop calls releaseWebView, whose body is empty.
 */
package com.example.myapplication.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import app.ui2.SingleFragmentActivity
import app.binding.ActivityWebBinding
import app.util2.setOnThrottleClickListener
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/**
 * 隐私政策展示页，通过 WebView 读取本地 HTML 文档。
 */
class WebActivity : SingleFragmentActivity() {
    /**
     * Lazily inflated on first access in onCreate; setContentView and setupWebView both use this
     * one instance.
     */
    val binding by lazy { ActivityWebBinding.inflate(layoutInflater) }

    /**
     * 点击返回按钮关闭当前页面。
     *
     * @param view 被点击的按钮视图。
     */
    fun onBackClick(view: View) {
        finish()
    }

    /**
     * 页面创建时绑定视图并初始化 WebView。
     *
     * @param savedInstanceState Activity 被系统销毁时保存的状态。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.title_bar_color)
        setContentView(binding.root)
        binding.btnBack.setOnThrottleClickListener { onBackClick(it) }
        setupWebView()
    }

    /**
     * 页面停止时调用 releaseWebView。
     */
    override fun onStop() {
        super.onStop()
        // Runs every time the Activity stops, including when another screen covers it, not only
        // when it closes.
        releaseWebView()
    }

    /**
     * 页面停止时的回调，目前没有额外操作。
     */
    fun releaseWebView() {

    }

    /**
     * 配置 WebView 并加载离线的隐私政策页面。
     */
    fun setupWebView() {
        binding.webView.settings.defaultTextEncodingName = "utf-8"
        // 启用JavaScript
        binding.webView.settings.javaScriptEnabled = true
        // 设置WebView客户端
        binding.webView.webViewClient = WebViewClient()

        // 加载离线网页
        binding.webView.loadUrl("file:///android_asset/privacy_policy_zh.html")
    }
}
