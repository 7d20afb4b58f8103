/*
 * Plays a video project using three handler threads for audio, video and control, plus a loop
 * thread started on each play. Every 16 ms the loop computes elapsed milliseconds from startTime,
 * posts them as MSG_UPDATE to the video and audio threads and publishes them on positionFlow until
 * the project duration is passed. Seeks are coalesced: seekTo stores only the latest target and
 * posts MSG_SEEK when none is in flight, and performSeek on the video thread drains targets until
 * none is left. Play and pause wait on the control thread until seekPending clears, and stop waits
 * on the syncing, adjusting and seekPending flags before releasing native audio.
 */
package player

import android.os.Handler
import android.os.HandlerThread
import android.os.Message

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.xz.garvenix.jni.AudioBusManage
import com.brarotia.xz.garvenix.jni.NativeLib

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

import app.ui.common.PlayerLog
import garvenix.graphics.VideoProject
import app.text3.AudioPart
import app.text3.VideoPart
import util.isListEqual
import util.releaseHandler
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

/**
 * 多轨播放器（支持时间线管理）
 *
 * 核心功能：
 * 1. 管理视频和音频轨道的时间线同步
 * 2. 处理播放、暂停、跳转与停止
 * 3. 处理播放事件及生命周期管理
 *
 */
class ProjectPlayer() {

  // 核心工程数据
  lateinit var project: VideoProject
  // 播放控制相关变量
  var lastPosition = 0.0
  @Volatile var startTime = 0.0
  /**
   * True from the moment seekTo posts MSG_SEEK until performSeek finds no newer target.
   */
  @Volatile var seekPending = false
  /**
   * True while syncAudioClips runs on the audio thread; stop spins until it is false.
   */
  @Volatile var syncing = false
  /**
   * True while updateVideoClips runs; stop spins until it is false.
   */
  @Volatile var adjusting = false
  // 播放状态控制
  @Volatile var playing = false
  var position = 0.0

  // 轨道管理
  val audioClips = mutableListOf<AudioPart>()
  /**
   * Active clips as of the previous sync, used to work out which clips to start and which to stop.
   */
  private var previousAudioClips = mutableListOf<AudioPart>()
  private val inactiveClips = mutableListOf<AudioPart>()
  /**
   * Scratch list for performSeek, so a seek does not refill audioClips, which syncAudioClips uses
   * on the audio thread.
   */
  private val tempClips = mutableListOf<AudioPart>()

  // 播放状态定义
  val positionFlow = MutableSharedFlow<Double>(
      replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  /**
   * Each flow replays its latest value to new collectors, and DROP_OLDEST makes tryEmit always
   * succeed, so emitters on any thread never block.
   */
  val stateFlow = MutableSharedFlow<Int>(
      replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  val timeFlow = MutableSharedFlow<Double>(
      replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
  @Volatile var state = STATE_IDLE
  // Seek管理
  var pendingSeek = -1.0

  // 异步处理线程
  private var audioHandler: Handler
  private var videoHandler: Handler
  private var playerHandler: Handler

  /**
   * 刷新音频轨道状态
   * @param clips 待刷新的音频轨道
   * @param time 当前时间戳
   */
  fun refreshClips(clips: MutableList<AudioPart>, time: Double) {
    // Locked on project because both the audio thread (syncAudioClips) and the video thread
    // (performSeek) call this and share inactiveClips.
    synchronized(project) {
      val size = clips.size + 1
      clips.clear()
      inactiveClips.clear()
      // A clip counts as active when its part contains time; audio attached to video parts is
      // gathered first, then standalone audio parts.
      project.videoParts.forEach { track ->
        if (track is VideoPart) {
          if (track.containsTime(time)) {
            val t = track.audioPart
            if (t != null){
              t.looping = false
              clips.add(t)
            }
          } else {
            track.audioPart?.let { inactiveClips.add(it)}
          }
        }
      }
      project.audioParts.forEach { part ->
        if (part.containsTime(time)) {
          part.looping = false
          clips.add(part)
        } else {
          inactiveClips.add(part)
        }
      }
      if(size != clips.size){
        clips.forEach { if (it.loaded) it.setVisible(true) }
      }
      // looping acts as a one-shot flag: an out-of-range clip is re-seeked to its own offset once,
      // and the flag is cleared when the clip becomes active again, so its next exit re-seeks it.
      inactiveClips.forEach {
        if (!it.looping) {
          it.looping = true
          it.seek(it.getPosition() - it.getStartTime())
        } }
    }
  }

  /**
   * 清空所有音频轨道状态
   */
  fun clearClips() {
    audioClips.clear()
    previousAudioClips.clear()
    inactiveClips.clear()
    tempClips.clear()
  }

  /**
   * 检查播放器是否包含活跃的音频轨道
   */
  private fun hasActiveClip(part: AudioPart): Boolean =
    part.isStreaming || audioClips.any { it.isStreaming }

  /**
   * 状态控制函数：
   * - togglePlayPause: 切换播放/暂停状态（处理seek pending逻辑）
   */
  fun togglePlayPause() {
    // While a seek is in flight the request is refused with a toast rather than queued.
    if (seekPending) {
      ToastUtils.showShort(R.string.seek_in_progress)
      return
    }
    // STATE_IDLE is ignored, so toggling does nothing until play, pause or a finished seek moves
    // the state; PLAYING and PREPARED both lead to a pause.
    when (state) {
      STATE_IDLE -> return
      STATE_PAUSED, STATE_STOPPED -> {
        playerHandler.sendEmptyMessage(MSG_PLAY)
      }
      else -> {
        playerHandler.sendEmptyMessage(MSG_PAUSE)
      }
    }
  }

  /**
   * 发送暂停指令
   */
  fun pause() {
    playerHandler.sendEmptyMessage(MSG_PAUSE)
  }

  /**
   * 播放控制函数：
   * - play: 播放入口（处理seek pending逻辑）
   * - startPlayback: 构建时间线同步管道，启动播放循环
   */
  fun play() {
    if (seekPending) {
      ToastUtils.showShort(R.string.seek_in_progress)
      return
    }
    playerHandler.sendEmptyMessage(MSG_PLAY)
  }
  private fun startPlayback() {
    // A second play message while already playing does not start a second loop thread.
    if (state == STATE_PLAYING) return
    playing = true
    state = STATE_PLAYING
    stateFlow.tryEmit(state)
    val playingRunnable = Runnable {
      // 初始化播放时间戳
      startTime = System.currentTimeMillis() - position
      AudioBusManage.play()// 启动音频总线
      // 渲染循环（每16ms一次）
      while (state == STATE_PLAYING) {
        val currentTime = System.currentTimeMillis() - startTime
        // 同步视频和音频轨道
        videoHandler.obtainMessage(MSG_UPDATE, currentTime).sendToTarget()
        audioHandler.obtainMessage(MSG_UPDATE, currentTime).sendToTarget()

        position = currentTime.toDouble()
        positionFlow.tryEmit(currentTime.toDouble())
        // 播放结束判断
        if (currentTime > project.duration) {
          playerHandler.sendMessageDelayed(playerHandler.obtainMessage(MSG_STOP, currentTime), 100)
          break
        }
        Thread.sleep(16)
      }
    }
    Thread(playingRunnable).start()
  }

  /**
   * 停止播放并清理资源：
   * 1. 暂停播放
   * 2. 释放异步处理线程
   * 3. 等待同步完成后释放音频资源
   */
  fun stop() {
    pause()
    PlayerLog.error("ProjectPlayer release 1")
    playing = false
    // 清理异步处理线程
    releaseHandler(audioHandler)
    releaseHandler(videoHandler)
    releaseHandler(playerHandler)
    // Busy-waits until no video update, audio sync or seek is running, so the native audio is not
    // released underneath them.
    while (adjusting || syncing || seekPending) { Thread.sleep(1) }
    NativeLib.audioRelease()
    AudioBusManage.release()
    PlayerLog.error("ProjectPlayer release 2")
  }

  /**
   * Seek控制模块：
   * - seekTo: 主入口（处理播放中状态跳转）
   * - performSeek: 在异步线程执行实际跳转
   */
  fun seekTo(sec: Double, emit: Boolean = true) {
    // Setting state directly ends the playback loop before the queued MSG_PAUSE is handled.
    if (state == STATE_PLAYING) {
      state = STATE_PAUSED
      pause()
    }
    synchronized(this) {
      // Only one MSG_SEEK is in flight at a time; later calls just overwrite the target, which
      // performSeek picks up before it finishes.
      if (seekPending) {
        pendingSeek = sec
      } else {
        seekPending = true
        pendingSeek = sec
        // Posted to the video thread, so seeks run in order with video updates; arg1 tells
        // performSeek whether to publish on positionFlow.
        videoHandler.obtainMessage(MSG_SEEK, if (emit) 1 else 0, 0, sec).sendToTarget()
      }
    }
  }

  // region === 异步处理线程 ===
  /**
   * 音频/视频同步线程：
   * - syncAudioClips: 管理音频轨道的增删
   * - updateVideoClips: 同步视频帧时间戳
   */
  private fun syncAudioClips(time: Double) {
    synchronized(audioClips) {
      syncing = true
      refreshClips(audioClips, time)
      // Each clip gets the timeline time relative to its own start; time 5000 with start 2000
      // gives 3000.
      audioClips.forEach { it.time = time - it.getStartTime(); it.refresh() }
      // With no active clip and none previously active, nothing is started or stopped.
      if (audioClips.isNotEmpty() || previousAudioClips.isNotEmpty()) {
        // Clips in the new list but not the previous one are started, and clips that dropped out
        // are stopped and rewound to 0.
        if (!audioClips.isListEqual(previousAudioClips)) {
          val diff = diffClipLists(audioClips, previousAudioClips)
          if (diff.added.isNotEmpty()) {
            diff.added.forEach {
              it.play()
            }
          }
          if (diff.removed.isNotEmpty()) {
            diff.removed.forEach {
              it.stop()
              it.seek(0.0)
            }
          }

          PlayerLog.error("added:${diff.added.size} removed:${diff.removed.size}")
        }
        previousAudioClips.clear()
        previousAudioClips.addAll(audioClips)
      }
      syncing = false
    }
  }

  private fun updateVideoClips(time: Double) {
    adjusting = true
    synchronized(project.videoParts) {
      for (track in project.videoParts) {
        if (track is VideoPart) {
          if (track.containsTime(time)) {
            // The offset simplifies to time minus the part's start time, so time 5000 with start
            // 2000 syncs the track to 3000.
            track.syncTo(time - track.getPosition() + (track.getPosition() - track.getStartTime()))
          } else {
            // An out-of-range track is seeked to its own offset once, then flagged with looping so
            // later ticks skip it while the flag stays set.
            if (!track.looping) {
              track.looping = true
              track.seekTo(track.getPosition() - track.getStartTime())
            }
          }
        }
      }
    }
    adjusting = false
  }

  /**
   * 播放中按当前进度重新同步视频轨道
   */
  fun resync() {
    if (playing) updateVideoClips(position)
  }

  private fun performSeek(emit: Int) {
    while (true) {
      // Takes the latest target and resets the slot to -1.0, which marks that no newer seek has
      // arrived.
      val todo = synchronized(this) {
        val t = pendingSeek
        pendingSeek = -1.0
        t
      }
      project.videoParts.forEach {
        if (it is VideoPart && it.containsTime(todo)) {
          val time = todo - it.getPosition() + (it.getPosition() - it.getStartTime())
          it.seekVideoTo(time)
        }
      }

      // tempClips receives the audio clips active at the target, and each is seeked to the target
      // minus its start time.
      refreshClips(tempClips, todo)
      tempClips.forEach {
        it.seek(todo - it.getPosition() + (it.getPosition() - it.getStartTime()))
      }
      lastPosition = todo
      position = todo
      if(emit == 1){
        positionFlow.tryEmit(todo)
      }
      timeFlow.tryEmit(todo)
      // seekPending is cleared under the same lock seekTo uses, so a target stored after this
      // check is either seen here or posted as a fresh MSG_SEEK.
      val again = synchronized(this) {
        if (pendingSeek == -1.0) seekPending = false
        pendingSeek != -1.0
      }
      if (again) {
        Thread.sleep(1)
        continue
      }
      // A seek at or past the duration stops playback after 100 ms; otherwise the player settles
      // in STATE_PAUSED.
      if (position >= project.duration) {
        playerHandler.sendEmptyMessageDelayed(MSG_STOP, 100)
      } else {
        state = STATE_PAUSED
        stateFlow.tryEmit(state)
      }
      break
    }
  }

  /**
   * Creates the audio bus and the three threads, and each handler forwards its messages, with this
   * player, to a dispatcher in the companion.
   */
  init {
    AudioBusManage.init(44100, 2, false)
    audioHandler = HandlerThread("project_player_audio").run {
      start()
      Handler(this.looper) { handleAudioMessage(this@ProjectPlayer,it) }
    }
    videoHandler = HandlerThread("project_player_video").run {
      start()
      Handler(this.looper) { handleVideoMessage(this@ProjectPlayer,it) }
    }
    playerHandler = HandlerThread("project_player").run {
      start()
      Handler(this.looper) { handlePlayerMessage(this@ProjectPlayer,it) }
    }
  }
  companion object {
    const val TAG = "ProjectPlayer"
    const val NO_POSITION = -1
    /**
     * The video thread handles MSG_UPDATE and MSG_SEEK, the audio thread handles MSG_UPDATE, and
     * the control thread handles MSG_PLAY, MSG_PAUSE and MSG_STOP.
     */
    const val MSG_PLAY = 0
    const val MSG_UPDATE = 1
    const val MSG_PAUSE = 2
    const val MSG_SEEK = 3
    const val MSG_STOP = 4
    const val STATE_IDLE = 10001     //空闲
    const val STATE_PAUSED = 10002   //暂停
    const val STATE_PLAYING = 10003  //播放
    const val STATE_PREPARED = 10004 //准备
    const val STATE_STOPPED = 10005  //停止

    private fun handleVideoMessage(player: ProjectPlayer, msg: Message): Boolean {
          when (msg.what) {
            MSG_UPDATE -> {
              val time= msg.obj
              player.updateVideoClips(time as Double)
            }
            MSG_SEEK -> player.performSeek(msg.arg1)
          }
          return true
        }

    private fun handleAudioMessage(player: ProjectPlayer, msg: Message): Boolean {
      when (msg.what) {
        MSG_UPDATE -> {
          val time = msg.obj
          player.syncAudioClips(time as Double)
        }
      }
      return true
    }

    private fun handlePlayerMessage(player: ProjectPlayer, msg: Message): Boolean {
      when (msg.what) {
        MSG_PLAY -> {
          // Play and pause block the control thread until the current seek finishes, so they act
          // on the position that seek set.
          while (player.seekPending) { Thread.sleep(2) }
          // A stopped player restarts from 0 instead of from its end position.
          if (player.state == STATE_STOPPED) {
            player.position = 0.0
            player.lastPosition = 0.0
            player.positionFlow.tryEmit(0.0)
          }
          player.startPlayback()
        }
        MSG_PAUSE -> {
          while (player.seekPending) { Thread.sleep(2) }
          player.state = STATE_PAUSED
          AudioBusManage.pause()
          player.stateFlow.tryEmit(player.state)
        }
        MSG_STOP -> {
          AudioBusManage.pause()
          player.project.audioParts.forEach {
            it.stop()
            it.seek(0.0)
          }
          player.project.videoParts.forEach {
            if (it is VideoPart) {
              it.audioPart?.stop()
              it.audioPart?.seek(0.0)
            }
          }
          // Emptying both lists under the audioClips lock makes the next sync treat every active
          // clip as added and start it again.
          synchronized(player.audioClips) {
            player.previousAudioClips.clear()
            player.audioClips.clear()
          }
          player.state = STATE_STOPPED
          player.stateFlow.tryEmit(player.state)
        }
      }
      return true
    }
  }
}
