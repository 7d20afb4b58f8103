/*
 * Loads the garvenix native library on first use and declares the JNI calls for media work:
 * transcoding, format probing, video frame grabbing and thumbnails, audio grabbing with mixing,
 * fades, pitch and speed, and recording. Calls such as avFormat, videoGrabber, audioGrabber,
 * videoRecorder and ffmpegTranscode return a Long handle, which later calls take as objectId.
 * Release calls such as formatRelease and transcodeRelease take that handle back. audioWrite,
 * audioRelease and cacheManageRelease take no handle.
 */
package com.brarotia.xz.garvenix.jni

import android.view.Surface

import androidx.annotation.Keep

@Keep
object NativeLib {
    init {
        // Runs once, when NativeLib is first touched, which AudioBusManage also triggers. If
        // loading fails, loadLibrary throws UnsatisfiedLinkError and the object cannot be used.
        System.loadLibrary("garvenix")
    }

    @Keep
    external fun init(dataPath: String): Int

    /**
     * Takes no arguments; transcodeSetPath pairs the returned handle with an input path and an
     * output path.
     */
    @Keep
    external fun ffmpegTranscode():Long

    @Keep
    external fun transcodeSetPath(objectId: Long,inPath:String,outPath:String)


    @Keep
    external fun transcodeRelease(objectId: Long)


    /**
     * The returned handle feeds formatCheckFile, the two stream-index getters and formatRelease.
     */
    @Keep
    external fun avFormat(path:String):Long

    @Keep
    external fun formatCheckFile(objectId: Long):Boolean


    @Keep
    external fun formatGetVideoStreamIndex(objectId: Long):Int

    @Keep
    external fun formatGetAudioStreamIndex(objectId: Long):Int


    @Keep
    external fun formatRelease(objectId: Long)




    @Keep
    external fun videoGrabber(path:String,fileUUid:String,isCache:Boolean):Long


    @Keep
    external fun thumbnailPrepare(objectId: Long):Int


    @Keep
    external fun thumbnailGetRotate(objectId: Long):Int

    /**
     * The caller allocates pixs and passes it in, whereas readAudioSampleData returns its own
     * nullable array.
     */
    @Keep
    external fun thumbnailReadFrameToArray(objectId: Long,pixs: ByteArray,time:Long):Long

    @Keep
    external fun thumbnailRelease(objectId: Long)




    @Keep
    external fun prepare(objectId: Long):Int



    @Keep
    external fun readFrameToArray(objectId: Long,pixs: ByteArray,time:Long):Long


    /**
     * surface is nullable, so passing null is allowed from Kotlin.
     */
    @Keep
    external fun setSurface(objectId: Long,surface: Surface?)



    @Keep
    external fun setOutImageSize(objectId: Long,w:Int,h:Int)

    @Keep
    external fun setBuffersGeometry(objectId: Long,surface:Surface?,width:Int,height:Int)


    @Keep
    external fun setSurface2(objectId: Long,surface: Surface?)


    @Keep
    external fun getLengthInTime(objectId: Long):Long


    @Keep
    external fun setSourceStartTime(objectId: Long,volume: Double)



    @Keep
    external fun getFps(objectId: Long):Float





    @Keep
    external fun getVideoRotate(objectId: Long):Int




    @Keep
    external fun getImageWidth(objectId: Long):Int


    @Keep
    external fun getImageHeight(objectId: Long):Int


    @Keep
    external fun setVideoSpeed(objectId: Long,speed: Float)


    @Keep
    external fun audioGrabber(path:String):Long


    @Keep
    external fun audioGetCurrentTime(objectId: Long):Long


    /**
     * Takes no handle, and size is passed on its own, apart from the length of by.
     */
    @Keep
    external fun audioWrite(by: ByteArray,size: Int)


    @Keep
    external fun audioSetTimestamp(objectId: Long,time: Long)


    @Keep
    external fun playAudioFrame(objectId: Long)



    @Keep
    external fun audioSetVolume(objectId: Long,volume:Float)


    @Keep
    external fun audioRelease()


    @Keep
    external fun audioGetDuration(objectId: Long):Long




    @Keep
    external fun audioSetPitch(objectId: Long,volume:Float)





    @Keep
    external fun audioSetSpeed(objectId: Long,speed:Float)

    @Keep
    external fun getVideoQueueSize(objectId: Long):Int


    @Keep
    external fun getVideoRenderTime(objectId: Long):Double


    @Keep
    external fun getAudioQueueSize(objectId: Long):Int


    @Keep
    external fun getAudioRenderTime(objectId: Long):Double



    @Keep
    external fun setTimestamp2(objectId: Long,time: Long)


    @Keep
    external fun setTimestamp3(objectId: Long,time: Long)

    @Keep
    external fun audioSetFadeInTime(objectId: Long,startFadeInTime:Float, fadeInTime: Float)


    @Keep
    external fun audioSetFadeOutTime(objectId: Long,startFadeOutTime:Float, fadeOutTime: Float)



    @Keep
    external fun audioGetSampleRate(objectId: Long):Int

    @Keep
    external fun audioGetSampleSize(objectId: Long):Int


    @Keep
    external fun audioCrabberRelease(objectId: Long)

    /**
     * mixIds is nullable, so null can be passed in place of an array of handles.
     */
    @Keep
    external fun audioComparisonMixAudios(objectId: Long,mixIds:LongArray? ):Boolean

    /**
     * grabber is a second Long handle, passed alongside the one in objectId.
     */
    @Keep
    external fun audioAddMixGrabber(objectId: Long,grabber:Long)


    @Keep
    external fun audioConfigureFilters(objectId: Long)

    @Keep
    external fun AudioToWav(path:String):Long


    /**
     * The result is nullable, so callers must check for null before reading samples.
     */
    @Keep
    external fun readAudioSampleData(objectId: Long,samplesSize: Int):ByteArray?


    @Keep
    external fun getRenderTime(objectId: Long):Long

    @Keep
    external fun releasePrepare(objectId: Long)


    @Keep
    external fun audioClearMixGrabber(objectId: Long)



    /**
     * Takes a path and eight Int settings. The returned handle is what putVideoFrame,
     * putAudioFrame, endRecorder and videoRecorderRelease take as objectId.
     */
    @Keep
    external fun videoRecorder(path:String,width:Int,height:Int,exportType:Int,encoder:Int,videoBitRate:Int,audioBitRate:Int,frameRate:Int,sampleRate:Int):Long

    @Keep
    external fun putVideoFrame(objectId: Long,byteArray: ByteArray):Int



    @Keep
    external fun putAudioFrame(objectId: Long,byteArray: ByteArray):Int

    @Keep
    external fun endRecorder(objectId: Long):Int



    @Keep
    external fun videoRecorderRelease(objectId: Long)

    @Keep
    external fun cacheManageRelease()


    external fun recorderPrepare(objectId: Long):Boolean
    @Keep
    external fun renderFrame(objectId: Long,time:Long,isSkip:Boolean)


    @Keep
    external fun videoThumbnail(path:String,outPath:String,uuid:String,width:Int,height:Int):Long


    @Keep
    external fun renderFrameNoCache(objectId: Long,isSkip: Boolean)



    @Keep
    external fun refreshRender(objectId: Long)

    @Keep
    external fun startConvert(objectId: Long)


    @Keep
    external fun release(objectId: Long)

}
