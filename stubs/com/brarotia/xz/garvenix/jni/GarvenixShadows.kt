// Stand-in for libgarvenix as the host wires it: Robolectric shadows of NativeLib and AudioBusManage that route
// their native methods to GarvenixStandIn (named in src/test/resources/robolectric.properties).
package com.brarotia.xz.garvenix.jni

import android.view.Surface
import com.brarotia.xz.garvenix.jni.GarvenixStandIn as G
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Routes NativeLib's externals to the stand-in of libgarvenix (stubs/…/GarvenixStandIn); the rest return 0/null */
@Implements(NativeLib::class)
class ShadowNativeLib {
    @Implementation fun init(dataPath: String): Int = if (java.io.File(dataPath).run { isDirectory || mkdirs() }) 0 else -1
    @Implementation fun avFormat(path: String): Long = G.open(path)
    @Implementation fun formatCheckFile(h: Long): Boolean = G.media(h)?.valid == true
    @Implementation fun formatGetVideoStreamIndex(h: Long): Int = if ((G.media(h)?.width ?: 0) > 0) 0 else -1
    @Implementation fun formatGetAudioStreamIndex(h: Long): Int = G.media(h)?.let { if (!it.hasAudio) -1 else if (it.width > 0) 1 else 0 } ?: -1
    @Implementation fun formatRelease(h: Long) = G.release(h)
    @Implementation fun videoGrabber(path: String, uuid: String, isCache: Boolean): Long = G.open(path)
    @Implementation fun videoThumbnail(path: String, outPath: String, uuid: String, w: Int, h: Int): Long = G.open(path)
    @Implementation fun thumbnailPrepare(h: Long): Int = if (G.media(h)?.valid == true) 0 else -3
    @Implementation fun thumbnailReadFrameToArray(h: Long, pixs: ByteArray, time: Long): Long = G.readFrame(h, pixs, time)
    @Implementation fun thumbnailRelease(h: Long) = G.release(h)
    @Implementation fun prepare(h: Long): Int = if (G.media(h)?.valid == true) 0 else -3
    @Implementation fun readFrameToArray(h: Long, pixs: ByteArray, time: Long): Long = G.readFrame(h, pixs, time)
    @Implementation fun setOutImageSize(h: Long, w: Int, hh: Int) { G.media(h)?.run { outW = w; outH = hh } }
    @Implementation fun getLengthInTime(h: Long): Long = G.media(h)?.durationMs ?: 0
    @Implementation fun getFps(h: Long): Float = G.media(h)?.fps ?: 0f
    @Implementation fun getImageWidth(h: Long): Int = G.media(h)?.width ?: 0
    @Implementation fun getImageHeight(h: Long): Int = G.media(h)?.height ?: 0
    @Implementation fun setVideoSpeed(h: Long, speed: Float) { G.media(h)?.speed = speed }
    @Implementation fun setTimestamp2(h: Long, time: Long) { G.media(h)?.time = time }
    @Implementation fun setTimestamp3(h: Long, time: Long) { G.media(h)?.time = time }
    @Implementation fun renderFrame(h: Long, time: Long, isSkip: Boolean) { G.media(h)?.run { this.time = time; frame++ } }
    @Implementation fun renderFrameNoCache(h: Long, isSkip: Boolean) { G.media(h)?.run { frame++ } }
    @Implementation fun getRenderTime(h: Long): Long = G.media(h)?.time ?: 0
    @Implementation fun release(h: Long) = G.release(h)
    @Implementation fun audioGrabber(path: String): Long = G.open(path)
    @Implementation fun audioGetDuration(h: Long): Long = G.media(h)?.durationMs ?: 0
    @Implementation fun audioGetSampleRate(h: Long): Int = G.media(h)?.sampleRate ?: 0
    @Implementation fun audioGetSampleSize(h: Long): Int = G.media(h)?.let { it.pcm.size / (2 * it.channels.coerceAtLeast(1)) } ?: 0
    @Implementation fun audioGetCurrentTime(h: Long): Long = G.media(h)?.time ?: 0
    @Implementation fun audioSetTimestamp(h: Long, time: Long) { G.media(h)?.time = time }
    @Implementation fun audioSetVolume(h: Long, v: Float) { G.media(h)?.volume = v }
    @Implementation fun audioSetSpeed(h: Long, v: Float) { G.media(h)?.speed = v }
    @Implementation fun audioSetPitch(h: Long, v: Float) { G.media(h)?.pitch = v }
    @Implementation fun readAudioSampleData(h: Long, samplesSize: Int): ByteArray? = G.readSamples(h, samplesSize)
    @Implementation fun audioCrabberRelease(h: Long) = G.release(h)
    @Implementation fun audioAddMixGrabber(h: Long, g: Long) { G.media(h)?.mix?.add(g) }
    @Implementation fun audioClearMixGrabber(h: Long) { G.media(h)?.mix?.clear() }
    @Implementation fun audioComparisonMixAudios(h: Long, ids: LongArray?): Boolean {
        val m = G.media(h) ?: return false
        val same = m.mix == (ids?.toList() ?: emptyList<Long>())
        m.mix.clear(); ids?.let { m.mix.addAll(it.toList()) }
        return same
    }
    @Implementation fun AudioToWav(path: String): Long = G.open(path)
    @Implementation fun startConvert(h: Long) = G.toWav(h)
    @Implementation fun videoRecorder(path: String, w: Int, h: Int, exportType: Int, encoder: Int, vbr: Int, abr: Int, frameRate: Int, sampleRate: Int): Long =
        G.recorder(path, w, h, exportType, frameRate, sampleRate)
    @Implementation fun recorderPrepare(h: Long): Boolean = G.recorders.containsKey(h)
    @Implementation fun putVideoFrame(h: Long, data: ByteArray): Int = G.putVideo(h, data)
    @Implementation fun putAudioFrame(h: Long, data: ByteArray): Int = G.putAudio(h, data)
    @Implementation fun getVideoQueueSize(h: Long): Int = G.videoQueueSize(h)
    @Implementation fun getAudioQueueSize(h: Long): Int = G.audioQueueSize(h)
    @Implementation fun getVideoRenderTime(h: Long): Double = G.videoTime(h)
    @Implementation fun getAudioRenderTime(h: Long): Double = G.audioTime(h)
    @Implementation fun endRecorder(h: Long): Int = G.endRecorder(h)
    @Implementation fun videoRecorderRelease(h: Long) = G.releaseRecorder(h)
    @Implementation fun setSurface(h: Long, surface: Surface?) {}
}

@Implements(AudioBusManage::class)
class ShadowAudioBusManage {
    @Implementation fun init(sampleRate: Int, channels: Int, type: Boolean) { G.busRate = sampleRate; G.busChannels = channels; G.busPlaying = false }
    @Implementation fun play(h: Long) { if (h == -1L) G.busPlaying = true else G.media(h)?.playing = true }
    @Implementation fun pause(h: Long) { if (h == -1L) G.busPlaying = false else G.media(h)?.playing = false }
    @Implementation fun playPart(h: Long) { G.media(h)?.playing = true }
    @Implementation fun stopPart(h: Long) { G.media(h)?.playing = false }
    @Implementation fun releasePart(h: Long) = G.release(h)
    @Implementation fun release() { G.busPlaying = false }
    @Implementation fun addAudio(path: String): Long = G.open(path)
    @Implementation fun getDuration(h: Long): Long = G.media(h)?.durationMs ?: 0
    @Implementation fun getSampleRate(h: Long): Int = G.media(h)?.sampleRate ?: G.busRate
    @Implementation fun seek(h: Long, time: Double) { G.media(h)?.time = time.toLong() }
    @Implementation fun setVolume(h: Long, v: Float) { G.media(h)?.volume = v }
    @Implementation fun setSpeed(h: Long, v: Float) { G.media(h)?.speed = v }
    @Implementation fun setPitch(h: Long, v: Float) { G.media(h)?.pitch = v }
    @Implementation fun addFilter(h: Long, type: Int): Int = G.addFilter(h, type)
    @Implementation fun removeFilter(h: Long, type: Int): Int = G.removeFilter(h, type)
    @Implementation fun setFilterParams(h: Long, filterId: Int, attr: Int, v: Float) = G.setParam(h, filterId, attr, v)
    @Implementation fun getFilterParams(h: Long, filterId: Int, attr: Int): Float = G.getParam(h, filterId, attr)
    @Implementation fun readAudioSampleData(frameSize: Int): ByteArray? = G.mix(frameSize)
}
