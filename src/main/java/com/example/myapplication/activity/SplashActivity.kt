/*
 * Launch screen that reads a stored privacy-consent flag on a background coroutine. If consent is
 * stored, InitViewModel.initApp runs at once. Otherwise a PrivacyPolicyDialog is shown, and
 * agreeing runs initApp and then stores the flag. onCreate also observes the view model's login
 * state, and any emitted value opens HomeActivity and closes this screen.
 */
package com.example.myapplication.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui2.SingleFragmentActivity
import com.blankj.utilcode.util.AppUtils
import com.brarotia.xz.garvenix.soloud.FilterType
import app.ui.common.PlayerLog
import dialog.PrivacyPolicyDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.SpUtil
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R
import app.viewmodel.InitViewModel

class SplashActivity : SingleFragmentActivity() {
    /**
     * Despite its name, this holds the InitViewModel, obtained through ViewModelProvider and
     * scoped to this Activity.
     */
    private val binding by lazy {
        ViewModelProvider(this).get(InitViewModel::class.java)
    }

    fun navigateToHome(t: Boolean?) {
        // t is never checked, so any emitted value, null included, leads to the home screen.
        startActivity(Intent(baseContext, HomeActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        binding.getLoginState().observe(this) {
            navigateToHome(it)
        }
        // The !! throws if the layout has no view with this id.
        findViewById<TextView>(R.id.tv_version_2)!!.text =
            baseContext.getString(R.string.str_version) + ":" + AppUtils.getAppVersionName()
        showPrivacyPolicy()
        PlayerLog.error("SplashActivity onCreate " + FilterType.getEq())
    }

    fun showPrivacyPolicy() {
        // 未同意隐私政策时在主线程弹出对话框，否则直接初始化
        lifecycleScope.launch(Dispatchers.IO) {
            // The default of false means a first launch, with nothing saved, shows the dialog.
            val hasShowPrivacyPolicy =
                SpUtil.get(applicationContext, R.string.sp_is_read_privacy_policy, false)
            PlayerLog.error("showPrivacyPolicy,$hasShowPrivacyPolicy")
            if (hasShowPrivacyPolicy) {
                // On this path initApp is called from the IO coroutine, not the main thread.
                binding.initApp()
            } else {
                withContext(Dispatchers.Main) {
                    val privacyPolicyDialog = PrivacyPolicyDialog()
                    privacyPolicyDialog.setOnAgreeListener { onPrivacyPolicyAgreed() }
                    privacyPolicyDialog.show(
                        supportFragmentManager,
                        "PrivacyPolicyDialogFragment"
                    )
                }
            }
        }
    }

    fun onPrivacyPolicyAgreed() {
        // initApp starts before the flag is saved; the saved flag is what lets later launches skip
        // the dialog.
        binding.initApp()
        SpUtil.put(applicationContext, R.string.sp_is_read_privacy_policy, true)
    }
}
