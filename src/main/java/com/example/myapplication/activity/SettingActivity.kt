/*
 * Settings screen that wires its buttons and two switches in initEvent, which onCreate calls after
 * setting the layout. Each switch saves its state to SpUtil preferences and mirrors it into
 * AppConfig. initEvent restores both saved states by reading them on a background coroutine and
 * applying them on the main thread. Feedback goes through a ConfirmDialog whose OK callback
 * reaches sendEmail, which opens a mailto chooser with an address picked by AppConfig.country. The
 * privacy button opens WebActivity.
 */
package com.example.myapplication.activity

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui2.SingleFragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import app.ui.common.AppConfig
import app.binding.ActivitySettingBinding
import app.clear.ClearCacheDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialog.ConfirmDialog
import util.SpUtil
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/**
 * 应用设置页，管理清理、吸附等配置。
 *
 * @property binding 通过 ViewBinding 获取的界面绑定对象。
 */
class SettingActivity : SingleFragmentActivity() {
    /**
     * Lazy, so the layout is inflated on first access, which is setContentView in onCreate; every
     * later use shares that same view tree.
     */
    private val binding by lazy { ActivitySettingBinding.inflate(layoutInflater) }

    /**
     * 返回点击事件，播放按压动画后关闭当前页面。
     *
     * @param view 被点击的返回按钮视图。
     */
    fun onBackClick(view: View) {
        view.playClickAnimation()
        finish()
    }

    /**
     * 点击“清理缓存”按钮时的回调，展示清理对话框。
     *
     * @param view 被点击的清理按钮视图。
     */
    fun onClearClick(view: View) {
        val clearDialog = ClearCacheDialog()
        clearDialog.show(supportFragmentManager, "ClearDialogFragment")
    }

    /**
     * 吸附开关状态改变时持久化配置并更新内存配置。
     *
     * @param isChecked 吸附开关的最新状态。
     */
    fun onAdsorptionChanged(isChecked: Boolean) {
        // The preference key is a string resource id; initEvent reads it back with a default of
        // true, so a switch that was never toggled shows as on.
        SpUtil.put(this, R.string.sp_setting_adsorption, isChecked)
        // Updated together with the preference, so the in-memory value matches what initEvent
        // restores on the next visit.
        AppConfig.enabled = isChecked
    }

    /**
     * 震动开关状态改变后更新偏好与配置。
     *
     * @param isChecked 震动开关当前的选中状态。
     */
    fun onVibratorChanged(isChecked: Boolean) {
        SpUtil.put(this, R.string.sp_setting_adsorption_vibrator, isChecked)
        AppConfig.visible = isChecked
    }

    /**
     * 发起邮件反馈的确认流程。
     *
     * @param view 被点击的邮件按钮视图。
     */
    fun onEmailClick(view: View) {
        val confirmDialog = ConfirmDialog()
        // The country comparison ignores case, so "cn" and "CN" both pick the first address.
        // sendEmail repeats the same choice, so the address shown here and the one sent must be
        // changed together.
        confirmDialog.setTitle(getString(R.string.str_please_send_email) + "：\n" + if (AppConfig.country.equals("CN", true)) "feedback@mail.example" else "support@mail.example")
        confirmDialog.setOkText(getString(R.string.str_go_to_email))
        confirmDialog.setCancelText(getString(R.string.str_close))
        // Sending is deferred to this callback; showing the dialog alone sends nothing.
        confirmDialog.okListener = { sendEmailFromDialog() }
        confirmDialog.show(supportFragmentManager, "ConfirmDialogFragment")
    }

    /**
     * 在确认对话框点击确定后执行邮件发送。
     */
    fun sendEmailFromDialog() {
        sendEmail()
    }

    /**
     * 打开隐私政策页面。
     *
     * @param view 被点击的“隐私政策”按钮视图。
     */
    fun onPrivacyPolicyClick(view: View) {
        val intent = Intent(this, WebActivity::class.java)
        startActivity(intent)
    }

    /**
     * 将字符串内容复制到系统剪贴板，便于用户粘贴。
     *
     * @param text 待复制的文本内容。
     */
    fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "label" is only the clip's description; what gets pasted is the text itself.
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
    }

    /**
     * 初始化所有点击事件和开关组件的监听逻辑。
     */
    fun initEvent() {
        // Listeners are attached before the saved states are applied below. The setChecked calls
        // there may therefore fire onAdsorptionChanged and onVibratorChanged, which write the same
        // values back.
        binding.btnBack.setOnThrottleClickListener { onBackClick(it) }
        binding.btnClear.setOnThrottleClickListener { onClearClick(it) }
        binding.switcher.setOnCheckedChangeListener { onAdsorptionChanged(it) }
        binding.switcherVibrator.setOnCheckedChangeListener { onVibratorChanged(it) }
        binding.btnEmail.setOnThrottleClickListener { onEmailClick(it) }
        binding.btnPrivacyPolicy.setOnThrottleClickListener { onPrivacyPolicyClick(it) }

        // 读取已保存的开关配置，再切回主线程更新开关状态
        lifecycleScope.launch(Dispatchers.IO) {
            // Utils.getApp() supplies the application context, so the background read does not
            // hold this Activity. Both keys default to true when nothing was saved.
            val isEnable = SpUtil.get(Utils.getApp(), R.string.sp_setting_adsorption, true)
            val isVibrator = SpUtil.get(Utils.getApp(), R.string.sp_setting_adsorption_vibrator, true)
            // Views are changed only on the main thread, hence the switch back before setChecked.
            withContext(Dispatchers.Main) {
                binding.switcher.setChecked(isEnable)
                binding.switcherVibrator.setChecked(isVibrator)
            }
        }
    }

    /**
     * 根据地区选择反馈邮箱并打开邮件应用选择器，若未安装邮件客户端会给出提示。
     */
    fun sendEmail() {
        try {
            val email = if (AppConfig.country.equals("CN", true)) "feedback@mail.example" else "support@mail.example"
            // ACTION_SENDTO with a bare mailto: URI restricts matches to email apps. The recipient
            // is passed in EXTRA_EMAIL as a one-element array.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            }
            // The chooser shows a picker every time instead of using a default app. An
            // ActivityNotFoundException from this call is turned into a short toast below.
            startActivity(Intent.createChooser(intent, getString(R.string.str_select_email_app)))
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(R.string.str_no_email)
        }
    }

    /**
     * Activity 创建时的初始化逻辑。
     *
     * @param savedInstanceState Activity 重建时的状态备份，可为空。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.main_color)
        setContentView(binding.root)
        // Runs after setContentView, so the listeners and restored switch states apply to the
        // views now on screen.
        initEvent()
        // The version name is read from the installed package at runtime.
        binding.tvVersion.text = AppUtils.getAppVersionName()
    }
}
