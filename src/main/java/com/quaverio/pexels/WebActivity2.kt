/*
 * Shows a browser screen that starts on a grid of preset links, loads pages in a WebView, and
 * passes media links, file downloads and long-pressed images to DownloadViewModel. Grid clicks and
 * the URL box both go through openUrl, which hides the home layout and loads the page. showHome
 * tears down the current WebView and builds a fresh one through setupWebView, so each visit home
 * starts with empty history. atHome and the WebView's own history decide what the back button
 * does. Picking an entry in the download list dialog sends its type and JSON back to the caller
 * and finishes the activity.
 */
package com.quaverio.pexels

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog2.DownloadListDialogFragment
import app.dialog2.PickImageDialog
import app.download2.DownloadViewModel
import app.download2.WebViewModel
import app.ui.common.PlayerLog
import app.ui2.AudioItemAdapter
import app.ui2.SingleFragmentActivity
import app.util2.ToastUtils2
import app.util2.playClickAnimation
import app.util2.setOnIntervalClickListener
import app.util2.setOnThrottleClickListeners
import com.google.gson.Gson
import databinding.ActivityWebBinding
import databinding.ItemUrlBinding
import com.zennonex.DownloadModel
import pexels.FileType

class WebActivity2 : SingleFragmentActivity()
{
    val binding by lazy {
        ActivityWebBinding.inflate(layoutInflater)
    }
    /**
     * Created in setupWebView and replaced on every trip home, so other code must not keep a
     * reference to an older instance.
     */
    private lateinit var webView : WebView
    private val downloadViewModel by lazy { ViewModelProvider(this).get(DownloadViewModel::class.java) }
    private val pageViewModel by lazy { ViewModelProvider(this).get(WebViewModel::class.java) }
    /**
     * Counts onLoadResource calls since the last onPageStarted and drives the progress bar.
     */
    private var loadCount = 0
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Built once from a snapshot of pageViewModel.getUrls(). showHome reattaches this same adapter
     * instead of rebuilding it.
     */
    val urlAdapter by lazy {
        AudioItemAdapter(
            pageViewModel.getUrls().toMutableList(),
            { inflater, parent, viewType ->
                ItemUrlBinding.inflate(inflater, parent, false)
            },
            { binding, item, _, _ ->
                binding.tvName.text = item.name
                // Both icon views are hidden before one is shown again, because recycled item
                // views could still show the previous item's icon.
                binding.tvIcon.visibility = View.GONE
                binding.ivIcon.visibility = View.GONE
                // An icon of -1 means no drawable, so the first character of the name is shown
                // instead. For example, the name "Music" shows "M".
                if(item.icon == -1) {
                    binding.tvIcon.visibility = View.VISIBLE
                    binding.tvIcon.text = item.name.substring(0, 1)
                } else {
                    binding.ivIcon.visibility = View.VISIBLE
                    binding.ivIcon.setImageResource(item.icon)
                }
                binding.root.setOnIntervalClickListener { v -> // item被點，打開對應網址
                    v.playClickAnimation()
                    openUrl(item.url)
                }
            }
        )
    }
    /**
     * Cleared by openUrl and set by showHome. goBackOrExit reads it once the WebView has no
     * history left.
     */
    private var atHome = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置状态栏颜色
        setStatusBarColor(R.color.Bd)

        setContentView(binding.root)

        // 设置关闭按钮点击事件
        binding.btnClose.setOnIntervalClickListener { finish() }

        // 初始化RecyclerView和WebView
        setupRecyclerView()

        // 初始化事件监听
        setupListeners()
    }

    // 初始化RecyclerView
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = urlAdapter
        // The WebView is created here, inside onCreate, so it already exists before any listener
        // or back press can use it.
        setupWebView()
    }

    // 设置各种事件监听
    private fun setupListeners() {
        // Both buttons share one handler. The hasActiveDownload observer keeps only one of them
        // visible at a time.
        setOnThrottleClickListeners(listOf(binding.btnDownload,binding.btnDownloading)) { view ->
            // 打开下载列表对话框
            val listDialog = DownloadListDialogFragment()
            listDialog.onActionListener = { type, item ->
                listDialog.dismiss()
                returnResult(type, item)
            }
            listDialog.show(supportFragmentManager, "DownloadListDialogFragment")
        }

        binding.btnHome.setOnIntervalClickListener { view ->
            view.playClickAnimation()
            showHome()
        }

        binding.btnBack.setOnIntervalClickListener { view ->
            view.playClickAnimation()
            goBackOrExit()
        }

        // 观察下载状态变化
        downloadViewModel.hasActiveDownload.observe(this) { isLoading ->
            if (isLoading) {
                binding.btnDownloading.visibility = View.VISIBLE
                binding.btnDownload.visibility = View.GONE
            } else {
                binding.btnDownloading.visibility = View.GONE
                binding.btnDownload.visibility = View.VISIBLE
            }
        }

        // 监听URL输入框的编辑完成事件
        binding.etUrl.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                openUrl(v.text.toString().trim())
                hideKeyboard()
                true
            } else {
                false
            }
        }

        binding.btnCloseHint.setOnIntervalClickListener { view ->
            binding.layoutHint.visibility = View.GONE
        }
    }

    // 设置WebView
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        webView = WebView(this)
        binding.webViewPar.addView(webView)

        // 设置WebView的监听器
        webView.setOnLongClickListener {
            // hitTestResult describes the element under the last touch. For the image types, extra
            // holds the URL that gets downloaded.
            val result = webView.hitTestResult
            when (result.type) {
                WebView.HitTestResult.IMAGE_TYPE -> {
                    PlayerLog.error("setOnLongClickListener url:${result.extra}")
                    // Open image download dialog
                    showImageDialog(result)
                }
                WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                    // Open image download dialog
                    showImageDialog(result)
                    PlayerLog.error("1 setOnLongClickListener url:${result.extra}")
                }
                7 -> {
                    PlayerLog.error("2 setOnLongClickListener url:${result.extra}")
                }
                else -> {}
            }
            // Returning false leaves the long press unconsumed, so the WebView's default handling
            // still runs.
            false
        }

        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            PlayerLog.error("setDownloadListener url:${url}")
            // URLs that start with "blob" get a toast and are never passed to the view model.
            if (url.startsWith("blob")) {
                ToastUtils2.showShortResAsync(R.string.W4)
                return@setDownloadListener
            }
            downloadViewModel.download(url)
        }

        webView.webViewClient = object : WebViewClient() {

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)

                // The counter goes up for every resource, but the bar only changes for the first
                // ten. For example, the 11th resource leaves the bar at 10.
                if(++loadCount <= 10) {
                    binding.progressBar.progress = loadCount
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // The flag is set before the hint is scheduled, so a later check that reads it
                // skips the hint. The hint then appears 1000 ms after the page finishes.
                pageViewModel.getDownloadImgIsHint {
                    if(!it) {
                        pageViewModel.setDownloadImgIsHint()
                        handler.postDelayed({
                            binding.layoutHint.visibility = View.VISIBLE
                        }, 1000)
                    }
                }
                super.onPageFinished(view, url)
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // about:blank is kept out of the URL box. The counter is reset for every new page.
                if(!url.equals("about:blank")) {
                    binding.etUrl.setText(url ?: "")
                }
                loadCount = 0
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                PlayerLog.error("0 url:${request.url} userAgent")
                val url = request.url.toString()
                return if (url.matches(".*\\.(mp4|avi|mkv|mov|wmv|jpg|png|gif|flac|wav|mp3|aac|ttf|otf)([\\?#].*)?$".toRegex(RegexOption.IGNORE_CASE))) {
                    // 文件类型URL，触发下载
                    PlayerLog.error("1 url:${request.url} userAgent")
                    downloadViewModel.download(request.url.toString())
                    true
                } else {
                    // 非文件类型URL，继续加载
                    PlayerLog.error("2 url:${request.url} userAgent")
                    false
                }
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.settings.databaseEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.pluginState = WebSettings.PluginState.ON
    }


    /**
     * Nothing is downloaded unless the user makes a choice in the dialog. An empty extra shows a
     * toast instead.
     */
    private fun showImageDialog(result: WebView.HitTestResult) {
        val dialog = PickImageDialog()
        dialog.onImageSelected = {
            if(result.extra.isNullOrEmpty()) {
                ToastUtils2.showShortResAsync(R.string.F7)
            } else {
                downloadViewModel.download(result.extra!!)
            }
        }
        dialog.show(supportFragmentManager, "DownloadImageDialogFragment")
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        goBackOrExit()
    }

    /**
     * The back action works in three steps. First it goes back in the WebView's history, then it
     * returns to the home grid, and only when already home does it use the default back, which
     * closes the activity.
     */
    private fun goBackOrExit() {
        PlayerLog.error("onBackPressed 0")

        if (webView.canGoBack()) {
            PlayerLog.error("onBackPressed 1")
            webView.goBack()
        } else if(!atHome) {
            PlayerLog.error("onBackPressed 2")
            showHome()
        } else {
            PlayerLog.error("onBackPressed 3")
            super.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseWebView()
    }

    private fun releaseWebView() {
        webView.stopLoading()
        webView.destroy()
    }

    /**
     * The text is passed to loadUrl exactly as given. The home layout and grid are hidden before
     * the page starts loading.
     */
    fun openUrl(url: String) {
        atHome = false
        PlayerLog.error("openUrl: $url")
        binding.layoutHome.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        webView.visibility = View.VISIBLE
        webView.loadUrl(url)
    }

    /**
     * The body only runs when the home layout is hidden, so repeated calls while already home do
     * nothing.
     */
    private fun showHome() {
        atHome = true
        if(binding.layoutHome.visibility != View.VISIBLE) {
            binding.layoutHome.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            binding.etUrl.setText("")
            webView.visibility = View.GONE
            binding.recyclerView.adapter = urlAdapter
            // The old WebView is detached and destroyed, then setupWebView adds a new one. Because
            // the new one has no history, the next back press from home exits.
            binding.webViewPar.removeAllViews()
            webView.stopLoading()
            webView.onPause()
            webView.destroy()
            setupWebView()
        }
    }

    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etUrl.windowToken, 0)
    }

    /**
     * The whole string must end in .png or .jpg, in any letter case. For example, "a.PNG" matches
     * but "a.png?x=1" does not.
     */
    fun isImageUrl(url: String?): Boolean {
        return url != null && url.matches("(?i).*\\.(png|jpg)".toRegex())
    }



    /**
     * The extras are added to the activity's own launch intent, so that intent's existing extras
     * also go back with RESULT_OK.
     */
    private fun returnResult(type: FileType?, item: DownloadModel) {
        intent.putExtra("type", type)
        intent.putExtra("data", Gson().toJson(item))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
