/*
 * The home screen of the video editor: it shows saved project drafts in a two-column grid, starts
 * a new project from up to six picked gallery items, and opens a text-to-speech dialog once
 * storage permission is granted. onCreate binds the views, registers the observers and then asks
 * ProjectDraftViewModel to load drafts; the projects LiveData then fills the adapter and clears
 * the loading indicator. Picking media builds a VideoProjectDraft whose size comes from the first
 * selected item, passes it to MainActivity and finishes this activity. A separate sign-in path
 * tries a silent Huawei account sign-in, falls back to the interactive screen under request code
 * 1000, and both paths end in handleSignInAccount.
 */
package com.example.myapplication.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.list.VideoProjectAdapter
import base.BaseActivity
import app.dialog.ActionSheetDialog
import app.dialog.ConfirmDialog
import databinding.ActivityHomeBinding
import dialog.PermissionDescriptionDialogFragment
import app.clear.TtsDialogFragment
import engine.ImageLoaderEngine
import media.grabber.VideoGrabber
import app.ui.common.PlayerLog
import permission.PermissionRequester
import permission.PermissionResult
import app.util2.BitmapUtils
import app.util2.PermissionHelper
import app.util2.SizeUtils
import app.util2.ToastUtils2
import app.util2.getResString
import app.util2.playClickAnimation
import app.util2.setOnThrottleClickListener
import app.viewmodel.ConfigViewModel
import app.viewmodel.HWAccount
import app.viewmodel.InitViewModel
import app.viewmodel.ProjectDraftViewModel
import com.example.myapplication.main.MainActivity
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import pl.droidsonroids.gif.GifDrawable
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

class HomeActivity : BaseActivity() {

    /**
     * Inflated lazily; its first access is at setContentView in onCreate, so every later binding
     * use gets the same inflated views.
     */
    val binding: ActivityHomeBinding by lazy { ActivityHomeBinding.inflate(layoutInflater) }
    /**
     * Starts empty; the projects observer replaces its list wholesale.
     */
    val draftAdapter: VideoProjectAdapter by lazy { VideoProjectAdapter(mutableListOf()) }
    /**
     * ViewModelProvider(this) scopes these view models to the activity, so they survive
     * configuration changes.
     */
    val draftViewModel: ProjectDraftViewModel by lazy { ViewModelProvider(this).get(ProjectDraftViewModel::class.java) }
    val mediaViewModel: ConfigViewModel by lazy { ViewModelProvider(this).get(ConfigViewModel::class.java) }
    val homeViewModel: InitViewModel by lazy { ViewModelProvider(this).get(InitViewModel::class.java) }

    /**
     * Both storage permissions must be held before the gallery opens from layoutStart.
     */
    var permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started; its callback only logs each permission and its grant result.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionsResult ->
        permissionsResult.forEach { (permission, granted) ->
            PlayerLog.debug(" requestPermissions $granted $permission")
        }
    }


    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.main_color)
        setContentView(binding.root)
        // The adapter is attached and the observers are registered before loadDrafts, so the first
        // projects emission has a grid to fill and a listener to dismiss the loading indicator.
        setupRecyclerView()
        observeViewModels()
        loadDrafts()
    }


    /**
     * Filled by silentSignIn; onActivityResult uses the request code to tell the interactive
     * sign-in result apart from other results.
     */
    var accountAuthService: AccountAuthService? = null
    var accountAuthParams: AccountAuthParams? = null
    val signInRequestCode = 1000
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the sign-in result is handled here; any other request code, such as the settings
        // one, only reaches super.
        if (requestCode == signInRequestCode) {
            PlayerLog.debug("onActivitResult of sigInInIntent, request code: $signInRequestCode")
            // The result Intent is turned into a task whose isSuccessful decides between the
            // account and the error status code.
            val authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data)
            if (authAccountTask.isSuccessful) {
                // the account authorization is successfully and the authorized account information is obtained.
                val authAccount = authAccountTask.result
                handleSignInAccount(authAccount)
                PlayerLog.debug("onActivitResult of sigInInIntent, request code: $signInRequestCode")
            } else {
                // the account failed to be authorized.
                val exception = authAccountTask.exception as ApiException
                PlayerLog.debug("sign in failed : ${exception.statusCode}")
            }
        }
    }

    fun silentSignIn() {
        // The parameters request the email scope on top of the default authorization parameters.
        accountAuthParams = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setEmail()
            .createParams()
        accountAuthService = AccountAuthManager.getService(this, accountAuthParams)
        val task = accountAuthService?.silentSignIn()
        task?.addOnSuccessListener { account ->
            handleSignInAccount(account)
        }
        // Only an ApiException leads to the interactive sign-in screen; any other failure is
        // dropped.
        task?.addOnFailureListener { e ->
            // Silent sign-in failed, fall back to the interactive sign-in screen
            if (e is ApiException) {
                val signInIntent = accountAuthService?.signInIntent
                // Asks the sign-in page to open full screen; its result comes back to
                // onActivityResult under signInRequestCode.
                signInIntent?.putExtra("intent.extra.isfullscreen", true)
                startActivityForResult(signInIntent!!, signInRequestCode)
            }
        }
    }

    /**
     * Logs the account fields, then saves them through InitViewModel; only a successful save leads
     * to the storage permission request and the TTS dialog, the same flow as the btnTts button.
     */
    fun handleSignInAccount(account: AuthAccount) {
        PlayerLog.debug("display name:" + account.displayName)
        PlayerLog.debug("photo uri string:" + account.avatarUriString)
        PlayerLog.debug("photo uri:" + account.avatarUri)
        PlayerLog.debug("email:" + account.email)
        PlayerLog.debug("openid:" + account.openId)
        PlayerLog.debug("unionid:" + account.unionId)

        homeViewModel.saveLogin(
            HWAccount(
                account.displayName,
                account.avatarUriString,
                account.email,
                account.openId,
                account.unionId
            )
        ) { success ->
            if (success) {
                // requestEach emits one PermissionResult per requested permission, so with one
                // permission the subscriber runs once.
                val permissionFlow = PermissionRequester(this@HomeActivity).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissionFlow.subscribe { permiss: PermissionResult ->
                    if (permiss.granted) {
                        val dialog = TtsDialogFragment()
                        dialog.show(supportFragmentManager, "TTSDialogFragment")
                    } else {
                        ToastUtils2.showShortResAsync(R.string.str_storage_permission_request_failed)
                    }
                }
            }
        }
    }

    /**
     * Walks every codec index from 0 to getCodecCount minus one and each MIME type the codec
     * supports; types without video capabilities, such as audio, are logged without width and
     * height ranges.
     */
    fun logCodecs() {
        val numCodecs = android.media.MediaCodecList.getCodecCount()
        for (i in 0 until numCodecs) {
            val codecInfo = android.media.MediaCodecList.getCodecInfoAt(i)
            val types = codecInfo.supportedTypes
            types.forEach { type ->
                val capabilities = codecInfo.getCapabilitiesForType(type)
                val videoCapabilities = capabilities.videoCapabilities
                videoCapabilities?.let {
                    PlayerLog.debug("Found codec: ${codecInfo.name} supports type: $type Width range: ${it.supportedWidths} Height range: ${it.supportedHeights}")
                } ?: PlayerLog.debug("Found codec: ${codecInfo.name} supports type: $type")
            }
        }
    }

    /**
     * Opens the system app-details page for this package, reusing MainActivity's settings request
     * code.
     */
    fun openAppSettings() {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.fromParts("package", packageName, null)
        startActivityForResult(intent, MainActivity.REQUEST_CODE_SETTINGS)
    }

    fun setupRecyclerView() {
        binding.draftList.layoutManager = GridLayoutManager(this, 2)
        binding.draftList.adapter = draftAdapter
    }

    /**
     * showLoading here is paired with dismissLoading in the projects observer.
     */
    fun loadDrafts() {
        showLoading()
        draftViewModel.loadProjects()
    }

    fun observeViewModels() {
        // dismissLoading is called only from this observer, so every showLoading in this class
        // waits for the next projects emission.
        draftViewModel.getProjects().observe(this) { projects ->
            dismissLoading()
            if (projects.isNotEmpty()) {
                // The title is the draft string followed by the count in parentheses; with 3
                // projects, "(3)" is appended.
                binding.tvDraftTitle.text = getResString(R.string.str_draft) + "(" + projects.size + ")"
                draftAdapter.list = projects
                // The whole list is replaced, so the grid is rebound in full rather than item by
                // item.
                draftAdapter.notifyDataSetChanged()

                binding.layoutDraft.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the panel's layout space while hiding it.
                binding.layoutDraft.visibility = View.INVISIBLE
            }
        }

        // Every emission shows the dialog whatever the emitted value; OK exits the app and cancel
        // only closes the dialog.
        homeViewModel.getSdcardState().observe(this) { tmpRequiredMbs ->
            val dialog = ConfirmDialog()
            dialog.setTitle(getResString(R.string.str_insufficient_storage_space))
            dialog.setOkText(getResString(R.string.str_exit))
            dialog.setCancelText(getResString(R.string.str_close))
            dialog.okListener = {
                com.blankj.utilcode.util.AppUtils.exitApp()
            }
            dialog.show(supportFragmentManager, "ConfirmDialogFragment")
        }



        binding.btnSetting.setOnThrottleClickListener {
            it.playClickAnimation()
            startActivity(Intent(this, SettingActivity::class.java))
        }

        binding.layoutStart.setOnThrottleClickListener {
            it.playClickAnimation()
            val permissionHelper = PermissionHelper(this)
            // With both permissions already held the gallery opens at once; otherwise an
            // explanation dialog comes first, and the system request runs only after the user
            // confirms it.
            if (permissionHelper.hasPermissions(permissions)) {
                openGallery()
            } else {
                val dialog = PermissionDescriptionDialogFragment()
                dialog.setOnConfirm {
                    PermissionHelper(this).requestPermissions(permissions) { granted ->
                        if (granted) {
                            openGallery()
                        } else {
                            ToastUtils2.showShortResAsync(R.string.str_permission_denied)
                        }
                    }
                }
                dialog.show(supportFragmentManager, "PermissionDescriptionDialogFragment")
            }
        }

        binding.btnDrag.setOnThrottleClickListener {
            it.playClickAnimation()

            val layoutParams = binding.layoutDraft.layoutParams
            // Toggles the draft panel: at 180 dp a tap expands it to MATCH_PARENT with the down
            // icon, and at MATCH_PARENT a tap shrinks it back to 180 dp with the up icon.
            if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                binding.btnDrag.setImageResource(R.drawable.ic_up)
                layoutParams.height = SizeUtils.dpToPx(180)!!
            } else {
                binding.btnDrag.setImageResource(R.drawable.ic_down)
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Reassigning layoutParams makes the view apply the changed height; only editing the
            // object would not trigger a new layout pass.
            binding.layoutDraft.layoutParams = layoutParams
        }

        binding.btnTts.setOnThrottleClickListener {
            it.playClickAnimation()
            val permissionFlow = PermissionRequester(this@HomeActivity).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)

            permissionFlow.subscribe { permiss: PermissionResult ->
                if (permiss.granted) {
                    val dialog = TtsDialogFragment()
                    dialog.show(supportFragmentManager, "TTSDialogFragment")
                } else {
                    ToastUtils2.showShortResAsync(R.string.str_storage_permission_request_failed)
                }
            }

        }

        // Opening a draft waits for the view model's latest-id callback, then hands the draft to
        // MainActivity and finishes this screen.
        draftAdapter.itemClickListener = { project ->
            homeViewModel.getLatestProjectId { id ->
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("VideoProject", project)
                startActivity(intent)
                finish()
            }
        }

        // Copy and delete both show the loading indicator and rely on the next projects emission
        // to clear it and refresh the grid.
        draftAdapter.moreClickListener = { project ->
            val dialog = ActionSheetDialog()
            dialog.onCopy = {
                showLoading()
                draftViewModel.addDraft(project)
            }
            dialog.onDelete = {
                showLoading()
                draftViewModel.removeDraft(project)
            }
            dialog.show(supportFragmentManager, "DraftMoreDialogFragment")
        }
    }

    fun openGallery() {
        // The picker allows images and videos mixed, at most 6 items of which at most 3 are
        // videos, and hides the camera entry; cancelling leaves the home screen as it is.
        homeViewModel.getLatestProjectId { id ->
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(ImageLoaderEngine.getInstance())
                .isWithSelectVideoImage(true)
                .setMaxSelectNum(6)
                .isDisplayCamera(false)
                .setMaxVideoSelectNum(3)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                        startMainActivity(result)
                    }
                    override fun onCancel() {

                    }
                })
        }
    }

    /**
     * Nothing happens on an empty selection; otherwise the first item sets the project size and
     * every item is added to the project.
     */
    fun startMainActivity(list: java.util.ArrayList<LocalMedia>){
        val firstVideo = list.firstOrNull() ?: return
        for(m in list){
            PlayerLog.debug("startMainActivity,${m?.mimeType},${m?.realPath}")
        }
        // The project size is taken from the first selected item
        val project = VideoProjectDraft(System.currentTimeMillis())
        project.isDraft = false
        // Prefixes are matched ignoring case, and "image/gif" is tested before "image" so GIFs are
        // not read as still images.
        if(firstVideo.mimeType.startsWith("video",true)) {
            val grabber = VideoGrabber()
            try {
                grabber.open(firstVideo.realPath)
                project.projectWidth = grabber.getImageWidth()
                project.OProjectWidth = grabber.getImageWidth()
                project.projectHeight = grabber.getImageHeight()
                project.OProjectHeight = grabber.getImageHeight()
            } catch (e: Exception) {
                ToastUtils2.showShortResAsync(R.string.camera_temp_file_error_easy_photos)
                return
            } finally {
                grabber.releasePrepare()
                grabber.release()
            }
        }else if(firstVideo.mimeType.startsWith("image/gif",true)){
            // A GIF's size is read from its current frame, and both the frame and the drawable are
            // recycled once width and height are copied.
            val gifDrawable = GifDrawable(firstVideo.realPath)
            val bitmap = gifDrawable.currentFrame
            project.projectWidth = bitmap.width
            project.OProjectWidth = bitmap.width
            project.projectHeight = bitmap.height
            project.OProjectHeight = bitmap.height
            bitmap.recycle()
            gifDrawable.recycle()
        }else if(firstVideo.mimeType.startsWith("image",true)){
            val bitmap = BitmapFactory.decodeFile(firstVideo.realPath)
            // decodeFile returns null for a file it cannot decode, which aborts the project with
            // the same toast as a failed video.
            if (bitmap == null) {
                ToastUtils2.showShortResAsync(R.string.camera_temp_file_error_easy_photos)
                return
            }
            project.projectWidth = bitmap.width
            project.OProjectWidth = bitmap.width
            project.projectHeight = bitmap.height
            project.OProjectHeight = bitmap.height
            BitmapUtils.recycleBitmap(bitmap)
        }
        // Items are added in selection order by type; a selection of video, image/gif, image/jpeg
        // calls addVideo, addGif, addImage in turn, and an item matching no prefix is skipped.
        for(i in list){
            if(i?.mimeType?.startsWith("video",true)==true) {
                project.addVideo(i.realPath)
            }else if(i?.mimeType?.startsWith("image/gif",true)==true) {
                project.addGif(i.realPath)
            }else if(i?.mimeType?.startsWith("image",true)==true) {
                project.addImage(i.realPath)
            }
        }
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("VideoProject", project)
        startActivity(intent)
        // Finishing removes the home screen from the back stack, so going back from MainActivity
        // does not return here.
        finish()
    }
}
