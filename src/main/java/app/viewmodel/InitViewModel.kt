/*
 * Sets up the app's storage layout and startup services on an IO coroutine, and keeps an account
 * record in settings as Base64-wrapped JSON. initApp fills SettingsStore with working folders
 * built from the external app files path and the public media folders. It unpacks bundled fonts
 * and text templates when files are missing, starts the third-party libraries and the native
 * layer, then posts false to loginState. saveLogin and checkLogin share one stored string under
 * sp_hw_login, so the encoding in one must match the decoding in the other. The callback methods
 * work on IO and switch to the main thread before calling back, while loginState and sdcardState
 * are filled with postValue for observers.
 */
package app.viewmodel

import android.app.Application
import android.os.Environment
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.common.AppConfig
import app.ui.common.PlayerLog
import app.ui2.ResourceViewModel
import app.util2.ImagePart
import app.util2.SettingsStore
import app.util2.ToastUtils2
import util.ZipUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.PathUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarotia.xz.garvenix.jni.NativeLib
import com.giphy.sdk.ui.Giphy
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.firebase.FirebaseApp
import org.rajawali3d.util.RajLog
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R
import java.io.File
import java.util.Locale

class InitViewModel(application: Application) : ResourceViewModel(application) {
    /**
     * Exposed only through getLoginState as read-only LiveData. initApp is the only writer here,
     * and it posts from a background thread.
     */
    private val loginState = MutableLiveData<Boolean?>()

    /**
     * Gets only the nonzero results of the native init in checkSdcard; a zero result goes to that
     * method's callback instead.
     */
    private val sdcardState = MutableLiveData<Int?>()


    fun getLoginState(): LiveData<Boolean?> {
        return loginState
    }

    fun getSdcardState(): LiveData<Int?> {
        return sdcardState
    }

    fun initApp() {
        // The steps below run in order on one IO coroutine, so loginState is posted only after
        // paths, assets and libraries are set up.
        viewModelScope.launch(Dispatchers.IO) {
//            初始化设置
            SettingsStore.setRootPath(PathUtils.getExternalAppFilesPath())
            // Each subfolder path reads the root back from SettingsStore, so the root must be
            // stored first. Each one is the root plus pathSeparator plus the folder name. These
            // are only path strings; of these, only the font and model folders are created below.
            SettingsStore.setAudioRecorderPath(SettingsStore.getRootPath() + pathSeparator +"audio_recorder")
            SettingsStore.setVideoPreviewPath(SettingsStore.getRootPath() + pathSeparator +"video_preview")
            SettingsStore.setVideoTranscodePath(SettingsStore.getRootPath() + pathSeparator +"video_transcode")
            SettingsStore.setVideoThumbnailPath(SettingsStore.getRootPath() + pathSeparator +"video_thumbnail")
            SettingsStore.setTextTemplatePath(SettingsStore.getRootPath() + pathSeparator +"text_template")
            SettingsStore.setWaveDataPath(SettingsStore.getRootPath() + pathSeparator +"wave_data_path")
            SettingsStore.setGiphyPath(SettingsStore.getRootPath() + pathSeparator +"giphy")
            SettingsStore.setOnlineMaterialPath(SettingsStore.getRootPath() + pathSeparator +"online_material")
            SettingsStore.setOnlinePexelsPath(SettingsStore.getRootPath() + pathSeparator +"online_pexels")
            SettingsStore.setMusicPath(SettingsStore.getRootPath() + pathSeparator +"music")
            SettingsStore.setDraftPath(SettingsStore.getRootPath() + pathSeparator +"draft")
            SettingsStore.setExportParameterPath(SettingsStore.getRootPath() + pathSeparator +"exportParameter")
            SettingsStore.setFontPath(SettingsStore.getRootPath() + pathSeparator +"fonts")
            SettingsStore.setVoskModelPath(SettingsStore.getRootPath() + pathSeparator +"vosk_model")
            SettingsStore.setDownloadRecordPath(SettingsStore.getRootPath() + pathSeparator +"download_record")

            val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
            val download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

            // The DCIM path and the DCIM export path get the same value, a folder named after the
            // app name under public DCIM. The TTS folder sits one level deeper, inside the music
            // export folder.
            SettingsStore.setDcimPath(dcim.toString() + pathSeparator + getString2(R.string.app_name))
            SettingsStore.setDcimExportPath(dcim.toString() + pathSeparator + getString2(R.string.app_name))
            SettingsStore.setMusicExportPath(music.toString() + pathSeparator + getString2(R.string.app_name))
            SettingsStore.setTtsExportPath(music.toString() + pathSeparator + getString2(R.string.app_name)+ pathSeparator +"tts")
            SettingsStore.setDownloadExportPath(download.toString() + pathSeparator + getString2(R.string.app_name))

            PlayerLog.debug("create rootPath:" + SettingsStore.getDcimPath())
            PlayerLog.debug("create rootPath:" + SettingsStore.getDcimExportPath())
            PlayerLog.debug("create rootPath:" + SettingsStore.getMusicExportPath())

//            判断资源目录是否新建成功
            if (!FileUtils.createOrExistsDir(SettingsStore.getFontPath())) {
                PlayerLog.error("create fontPath failed！")
            }

            if (!FileUtils.createOrExistsDir(SettingsStore.getVoskModelPath())) {
                PlayerLog.error("create rootPath failed！")
            }

            // Both copies read paths stored above, so they must stay after the path setup.
            copyTtfAssets(SettingsStore.getFontPath())
            copyTextTemplateAssets(SettingsStore.getTextTemplatePath())

            //            第三方依赖
            initThirdParty()

            //            全局配置
            AppConfig.enabled = ImagePart.getBoolean(Utils.getApp(), R.string.sp_setting_adsorption, true)
            AppConfig.visible = ImagePart.getBoolean(Utils.getApp(), R.string.sp_setting_adsorption_vibrator, true)

            // Takes the stored root path, so it has to run after the root is set.
            NativeLib.init(SettingsStore.getRootPath())
//          系统国家和语言
            val locale = Locale.getDefault()
            val language = locale.language
            val country = locale.country
            AppConfig.country = country
            AppConfig.language = language
            PlayerLog.debug("current language: " + language + ", current country: " + country)
            loginState.postValue(false)
        }
    }

    /**
     * Starts the crash reporter, Giphy and Firebase with the application context and turns off
     * Rajawali debug logging. Crashlytics collection is switched on only after FirebaseApp has
     * been initialized.
     */
    private suspend fun initThirdParty() {
        //        Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true)

        RajLog.setDebugEnabled(false)
        Giphy.configure(context, "YOUR_API_KEY")

        FirebaseApp.initializeApp(context)
        // 启动Crash
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
    }

    /**
     * The account is stored as JSON encoded with charset Charsets.UTF_8 and then Base64, under sp_hw_login.
     * checkLogin reverses this with the same charset. The callback and toast fire only when the
     * store reports success, so on failure the caller hears nothing.
     */
    fun saveLogin(hwAccount: HWAccount, callback: ((sucess: Boolean) -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // Base64.DEFAULT wraps long output with line breaks; checkLogin decodes with the same
            // DEFAULT flag, so the two stay compatible.
            val json = Gson().toJson(hwAccount)
            val encryptData =
                Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            val saveConfig = ImagePart.putString(
                context,
                R.string.sp_hw_login,
                encryptData)

            if(saveConfig){
                withContext(Dispatchers.Main) {
                    callback?.invoke(true)
                    ToastUtils2.showShortResAsync(R.string.str_login_success)
                }
            }
        }
    }

    /**
     * Checks every name in AppConfig.fontFiles under path. If even one is missing, the whole
     * ttf.zip from assets is extracted into path. For example, with three listed fonts and one
     * deleted, all three are unpacked again. With an empty list the flag stays true and nothing is
     * extracted.
     */
    private suspend fun copyTtfAssets(path:String) {
        FileUtils.createOrExistsDir(path)
        var fontFileExists = true
        for (item in AppConfig.fontFiles) {
            if (!FileUtils.isFileExists(path+ pathSeparator +item)) {
                fontFileExists =false
            }
        }
        if (!fontFileExists) {
            ZipUtils.unzip(
                context.assets.open("ttf"+ pathSeparator+"ttf.zip"),
                path,
                false)
        }
    }

    /**
     * Works like copyTtfAssets, but both the check and the extraction use the datas subfolder. So
     * each name in AppConfig.effectNames must match an entry placed in that folder by the zip.
     */
    private suspend fun copyTextTemplateAssets(path:String) {
        FileUtils.createOrExistsDir(path)
        var fontFileExists = true
        for (item in AppConfig.effectNames) {
            if (!FileUtils.isFileExists(path+ pathSeparator +"datas"+ pathSeparator+item)) {
                fontFileExists =false
            }
        }
        if (!fontFileExists) {
            ZipUtils.unzip(
                context.assets.open(
                    "text_template"+ pathSeparator+"text_template.zip"),
                path+ pathSeparator+"datas",
                false)
        }
    }


    /**
     * Reads the stored string, undoes the Base64 and parses the JSON into HWAccount. A parse
     * failure is logged and leaves the account null. The callback gets true only for a parsed
     * account with a non-empty openid, and it runs on the main thread.
     */
    fun checkLogin( b: ((result: Boolean) -> Unit?)? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val savedLogin = ImagePart.getString(
                context,
                R.string.sp_hw_login,
                ""
            )
            val decryptLogin =  Base64.decode(savedLogin.toByteArray(Charsets.UTF_8),Base64.DEFAULT)

            var savedAccount: HWAccount? = null
            val json = String(decryptLogin, Charsets.UTF_8)
            try {
                savedAccount =
                    Gson().fromJson<HWAccount?>(json, object : TypeToken<HWAccount?>() {}.getType() )
            } catch (e: Exception) {
                PlayerLog.error(json::class.java.toString() + ": " + e.message)
            }
            PlayerLog.error("saveLogin callback : " + savedAccount?.name)
            val account = savedAccount
            withContext(Dispatchers.Main) {
                if(account!=null && account.openid.isNotEmpty()){
                    b?.invoke(true)
                }else{
                    b?.invoke( false)
                }
            }
        }
    }

    /**
     * The newest draft's id (the creation time its folder under the draft root is named by), 0 when
     * there is none; the callback runs on the main thread.
     */
    fun getLatestProjectId(callback: (Long) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Keeps only the entries whose names parse as Long. For example, entries 1700, 1800
            // and tmp give 1800. A missing folder makes listFiles return null, which falls through
            // to 0.
            val id = File(SettingsStore.draftDir).listFiles()?.mapNotNull { it.name.toLongOrNull() }?.maxOrNull() ?: 0L
            withContext(Dispatchers.Main) {
                callback(id)
            }
        }
    }

    /**
     * Runs the native init again with the root path. A zero result goes to the optional callback
     * on the main thread, and sdcardState is left untouched. Any other value is posted to
     * sdcardState, and the callback is not called.
     */
    fun checkSdcard( b: (((Int)) -> Unit)?= null ){
        viewModelScope.launch(Dispatchers.IO) {
            val checkState = NativeLib.init(SettingsStore.getRootPath())
            if(checkState==0){
                withContext(Dispatchers.Main) {
                    b?.invoke(checkState)
                }
            }else{
                sdcardState.postValue(checkState)
            }
        }
    }
}
