/*
 * These tests cover the editor's model below the UI: media probing through the part classes,
 * building a project from a new draft, saving and restoring drafts, undo and redo over the draft
 * history, cutting a part, and playing to the end. Test media are built in code in the app cache:
 * an MP4 made only of header boxes, a silent WAV and a small PNG. Drafts are pointed at a cache
 * folder before each test. Callback APIs such as DraftManage's become blocking calls through
 * await. Across these tests, image passes each part's end to setGain and reads it back with
 * getGain.
 */
package model

import android.graphics.Bitmap
import app.text3.AudioPart
import app.text3.ImagePart
import app.text3.VideoPart
import app.util2.SettingsStore
import app.viewmodel.DraftManage
import app.viewmodel.VideoProjectViewModel
import com.brarotia.xz.garvenix.bean.PathType
import com.brarotia.xz.garvenix.graphics.draft.AudioDraft
import com.brarotia.xz.garvenix.graphics.draft.ImageDraft
import com.brarotia.xz.garvenix.graphics.draft.VideoDraft
import com.brarotia.xz.garvenix.graphics.draft.VideoProjectDraft
import com.brarotia.xz.garvenix.soloud.FilterType
import garvenix.graphics.VideoProject
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import player.ProjectPlayer

@RunWith(RobolectricTestRunner::class)
class EditorModelTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun drafts() {
        SettingsStore.setDraftPath(File(app.cacheDir, "drafts").absolutePath)
    }

    /**
     * An MP4 box is a big-endian 4-byte size that counts the 8-byte header, then the 4-letter
     * type, then the body; boxes nest by passing one box's bytes as another's body.
     */
    private fun box(type: String, body: ByteArray) =
        ByteBuffer.allocate(8 + body.size).putInt(8 + body.size).put(type.toByteArray()).put(body).array()

    /** An MP4 header: 3 s (mvhd), a 640x360 picture track (tkhd) and a sound track */
    private fun mp4() = File(app.cacheDir, "v.mp4").apply {
        // After version/flags and two zero times come a timescale of 1000 and a duration of 3000,
        // so the movie lasts 3000 / 1000 = 3 s.
        val mvhd = box("mvhd", ByteBuffer.allocate(96).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(3000).array())
        // Width and height sit at offsets 76 and 80 as 16.16 fixed point, hence the shift by 16.
        val tkhd = box("tkhd", ByteBuffer.allocate(84).apply { position(76); putInt(640 shl 16); putInt(360 shl 16) }.array())
        // The handler type at offset 8 is soun, marking the second track as sound.
        val hdlr = box("hdlr", ByteBuffer.allocate(12).apply { position(8); put("soun".toByteArray()) }.array())
        writeBytes(box("ftyp", "isom".toByteArray()) + box("moov", mvhd + box("trak", tkhd) + box("trak", hdlr)))
    }

    /** A 2 s mono 16-bit WAV at 22050 Hz */
    private fun wav() = File(app.cacheDir, "a.wav").apply {
        // 2 s × 22050 samples × 2 bytes = 88200 bytes of samples, all left zero.
        val pcm = 2 * 22050 * 2
        // A 44-byte header: PCM format 1, one channel, 22050 Hz, byte rate 44100, block align 2,
        // 16 bits.
        writeBytes(ByteBuffer.allocate(44 + pcm).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + pcm)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(22050).putInt(44100).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(pcm).array())
    }

    private fun image(start: Double, end: Double) = ImagePart().apply {
        val png = File(app.cacheDir, "i.png")
        png.outputStream().use { Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        pathType = PathType.STICKER_FILE
        path = png.absolutePath
        loadBitmap()
        // The end time goes to setGain, and the assertions below read it back with getGain.
        setStartTime(start); setDuration(end - start); setGain(end)
    }

    /**
     * Hands a callback to block and waits up to 5 s for it; a timeout fails the test, and a
     * nullable T may come back as null.
     */
    private fun <T> await(block: ((T) -> Unit) -> Unit): T {
        val latch = CountDownLatch(1)
        var result: T? = null
        block { result = it; latch.countDown() }
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun nativeStandInProbesMediaThroughTheParts() {
        val video = VideoPart().apply { path = mp4().absolutePath }
        // Duration and size come from the boxes written above; the sound track gives the video an
        // audioPart of the same 3000 ms.
        assertTrue(video.createVideoGrabber(1000, 1000))
        assertEquals(3000.0, video.duration, 0.0)
        assertEquals(640, video.contentWidth)
        assertEquals(360, video.contentHeight)
        assertEquals(3000.0, video.audioPart!!.duration, 0.0)

        val audio = AudioPart().apply { path = wav().absolutePath; loadAudio() }
        assertEquals(2000.0, audio.duration, 0.0)
        assertEquals(22050, audio.sampleRate)
        audio.addFilter(FilterType.getEcho())
        audio.setFilterParam(FilterType.getEcho(), 1, 0.5f)
        assertEquals(0.5f, audio.getFilterParam(FilterType.getEcho(), 1), 0f)
        (audio.duplicate() as AudioPart).setFilterParam(FilterType.getEcho(), 1, 0.9f)
        assertEquals(0.5f, audio.filters.single().params.first { it.aAttributeId == 1 }.aValue, 0f) // a copy has its own filters
        // A path with no file behind it makes the grabber report false.
        assertFalse(VideoPart().apply { path = File(app.cacheDir, "none.mp4").absolutePath }.createVideoGrabber())
    }

    @Test
    fun newProjectAppendsItsMediaOnLayerOne() {
        val vm = VideoProjectViewModel(app)
        val png = image(0.0, 1.0).path!!
        vm.restoreVideoProject(VideoProjectDraft(5).apply { isDraft = false; addVideo(mp4().absolutePath); addImage(png) })
        // The draft is applied on the main looper, so the looper is run 500 ms forward before the
        // parts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val parts = vm.videoProject.videoParts
        // The video fills 0-3000 ms and the image is appended after it, running 5000 ms to 8000.
        assertEquals(listOf(0.0 to 3000.0, 3000.0 to 8000.0), parts.map { it.startTime to it.getGain() })
        assertEquals(8000.0, vm.durationLive.value!!, 0.0)
        assertEquals(ProjectPlayer.STATE_PAUSED, vm.editor.state)
        assertTrue(vm.readyLive.value!!)
    }

    @Test
    fun draftRoundTripKeepsEachPartClass() {
        val project = VideoProject().apply { createTime = 11 }
        val video = VideoPart().apply { path = mp4().absolutePath; createVideoGrabber(1000, 1000) }
        // The video is placed at 0 and then added; the image covers 500-2500, and the 2 s WAV is
        // placed at 1000, so it ends at 3000.
        project.placeVideoPart(video, 0.0)
        project.addVideoPart(video)
        project.addVideoPart(image(500.0, 2500.0))
        project.addAudioPart(AudioPart().apply { path = wav().absolutePath; loadAudio(); project.placeAudioPart(this, 1000.0) })
        await<VideoProjectDraft?> { DraftManage.saveDraft(project, "save", it) }

        val saved = await<List<VideoProjectDraft>> { DraftManage.loadDrafts(it) }.single()
        assertEquals(listOf(VideoDraft::class, ImageDraft::class), saved.materialList.map { it::class })
        assertTrue(saved.audioList.single() is AudioDraft)
        // The video's own sound is saved inside its draft rather than in audioList.
        assertTrue((saved.materialList[0] as VideoDraft).audioDraft != null)

        val restored = VideoProject().apply { restoreFromDraft(saved, 1000, 1000) }
        assertEquals(listOf(VideoPart::class, ImagePart::class), restored.videoParts.map { it::class })
        assertEquals(500.0, restored.videoParts[1].startTime, 0.0)
        assertEquals(3000.0, restored.audioParts.single().getGain(), 0.0)
        // 3000 ms is the latest end among the video (3000), the image (2500) and the audio (3000).
        assertEquals(3000.0, restored.duration, 0.0)
    }

    @Test
    fun undoAndRedoWalkTheDraftHistory() {
        val project = VideoProject().apply { createTime = 22 }
        val part = image(0.0, 1000.0)
        project.addVideoPart(part)
        for (end in listOf(1000.0, 2000.0, 3000.0)) {
            part.setGain(end)
            await<VideoProjectDraft?> { DraftManage.saveDraft(project, "$end", it) }
            Thread.sleep(3)
        }
        fun state() = await<Pair<Boolean, Boolean>> { DraftManage.queryRevokeState(project, it) }
        // The pair reads as (can undo, can redo): after three saves only undo is open.
        assertEquals(Pair(true, false), state())

        // Each revoke steps back one save and returns that draft: from 3000 to 2000, then to 1000,
        // where undo closes.
        assertEquals("2000.0", await<VideoProjectDraft?> { DraftManage.revoke(project, it) }!!.msg)
        assertEquals(Pair(true, true), state())
        assertEquals("1000.0", await<VideoProjectDraft?> { DraftManage.revoke(project, it) }!!.msg)
        assertEquals(Pair(false, true), state())
        // restoreDraft steps forward again, to 2000 and then 3000, and returns null once at the
        // newest.
        assertEquals("2000.0", await<VideoProjectDraft?> { DraftManage.restoreDraft(project, it) }!!.msg)
        assertEquals("3000.0", await<VideoProjectDraft?> { DraftManage.restoreDraft(project, it) }!!.msg)
        assertNull(await<VideoProjectDraft?> { DraftManage.restoreDraft(project, it) })

        // a change after an undo drops the redo branch
        await<VideoProjectDraft?> { DraftManage.revoke(project, it) }
        await<VideoProjectDraft?> { DraftManage.saveDraft(project, "new", it) }
        assertEquals(Pair(true, false), state())
        // The folder holds the 1000, 2000 and new saves; the 3000 save on the dropped branch is
        // gone.
        assertEquals(3, File(SettingsStore.draftDir, "22").listFiles()!!.count { it.isFile })
    }

    @Test
    fun cutNeeds200msFromEachEnd() {
        val vm = VideoProjectViewModel(app)
        vm.videoProject = VideoProject()
        val part = image(0.0, 1000.0)
        vm.videoProject.addVideoPart(part)
        // For a 0-1000 part, 150 is within 200 of the start, 850 is within 200 of the end, and
        // 1500 is outside the part, so each cut is refused.
        for (at in listOf(150.0, 850.0, 1500.0)) {
            vm.progressLive.value = at
            assertFalse(vm.cutPart(part))
        }
        vm.progressLive.value = 400.0
        assertTrue(vm.cutPart(part))
        val parts = vm.videoProject.videoParts
        assertEquals(2, parts.size)
        // A cut at 400 splits the part into 0-400 and 400-1000.
        assertEquals(listOf(0.0 to 400.0, 400.0 to 1000.0), parts.map { it.startTime to it.getGain() })
    }

    @Test
    fun playerPlaysToTheEndAndStops() {
        val player = ProjectPlayer()
        player.project = VideoProject().apply { addVideoPart(image(0.0, 300.0)) }
        player.state = ProjectPlayer.STATE_PAUSED
        player.togglePlayPause()
        val deadline = System.currentTimeMillis() + 5000
        // The Robolectric clock is moved 20 ms for each real 20 ms sleep, until the player stops
        // or 5 real seconds pass.
        while (player.state != ProjectPlayer.STATE_STOPPED && System.currentTimeMillis() < deadline) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(ProjectPlayer.STATE_STOPPED, player.state)
        // Playback runs past the 300 ms clip before it stops.
        assertTrue(player.position > 300.0)
    }
}
