/*
 * Checks small shared rules. These are the dp-to-px rounding, angle snapping under the AppConfig
 * switches, time and size formatting, byte counting in PositionDataInput, the pairing of
 * SettingsStore setters and getters, and that SpUtil and ImagePart use one preferences file.
 * AppConfig is shared static state, so the snapping test restores enabled = true at its end.
 */
package shared

import android.content.res.Resources
import androidx.test.core.app.ApplicationProvider
import app.ui.common.AppConfig
import app.util2.ImagePart
import app.util2.SettingsStore
import app.util2.SizeUtils
import com.brarotia.xz.garvenix.bean.VideoArgumentsBean
import geometry.PositionDataInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.SpUtil
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R

@RunWith(RobolectricTestRunner::class)
class SharedRulesTest {
    @Test
    fun dpToPxGivesBackTheCallersTypeRounded() {
        val density = Resources.getSystem().displayMetrics.density
        val px: Int = SizeUtils.dpToPx(10)
        // The Int result is rounded half up: at a density of 2.75, 10 dp gives 27.5 + 0.5 = 28.
        assertEquals((10 * density + 0.5f).toInt(), px)
        // The Float overload adds the 0.5 but keeps the fraction.
        assertEquals(2.5f * density + 0.5f, SizeUtils.dpToPx(2.5f), 0.001f)
        // The extension form must match the Int overload.
        assertEquals(px, with(SizeUtils) { 10.dpToPx() })
    }

    @Test
    fun angleSnapsOnlyWhileSnappingIsOn() {
        AppConfig.visible = false
        AppConfig.enabled = true
        // While enabled, -43.5 is pulled 1.5° to -45, but 50 is left as it is.
        assertEquals(-45.0, SizeUtils.adsorbAngle(-43.5), 0.0)
        assertEquals(50.0, SizeUtils.adsorbAngle(50.0), 0.0)
        AppConfig.enabled = false
        // With snapping off, angles pass through unchanged.
        assertEquals(-43.5, SizeUtils.adsorbAngle(-43.5), 0.0)
        AppConfig.enabled = true
    }

    @Test
    fun millisTimesShowHundredths() {
        // 1050 ms shows as whole seconds "01" and hundredths "05".
        assertEquals("01.05", SizeUtils.formatMillisTime(1050))
    }

    @Test
    fun exportSizeGrowsWithTheDuration() {
        // An argument of 10_000 is expected to give "5.0mb".
        assertEquals("5.0mb", VideoArgumentsBean().calculationFileSize(10_000))
    }

    @Suppress("DEPRECATION")
    @Test
    fun positionCountsTheBytesTaken() {
        // The input is 7 bytes: a, CR, LF, b, CR, c, LF. It covers all three line endings.
        val input = PositionDataInput("a\r\nb\rc\n".byteInputStream())
        assertEquals(listOf("a", "b", "c"), List(3) { input.readLine() })
        // position counts the terminator bytes as well as the text.
        assertEquals(7L, input.position) // with each line end
        assertEquals(0L, input.skipCounted(5)) // at the end, nothing to skip
        assertEquals(7L, input.position)
    }

    @Test
    fun eachReaderGetsTheFolderItsWriterMeant() {
        // Setters and getters have different names, so each write is checked through the getter
        // that should read it back.
        SettingsStore.setTextTemplatePath("/r/text_template")
        SettingsStore.setAudioRecorderPath("/r/audio_recorder")
        SettingsStore.setOnlineMaterialPath("/r/online_material")
        SettingsStore.setOnlinePexelsPath("/r/online_pexels")
        SettingsStore.setMusicPath("/r/music")
        SettingsStore.setDraftPath("/r/draft")
        SettingsStore.setExportParameterPath("/r/exportParameter")
        SettingsStore.setTtsExportPath("/m/tts")
        assertEquals("/r/text_template", SettingsStore.getTextTemplatePath())
        assertEquals("/r/audio_recorder", SettingsStore.recorderDir)
        assertEquals("/r/online_material", SettingsStore.stickerDir)
        assertEquals("/r/online_pexels", SettingsStore.getStoragePath())
        assertEquals("/r/music", SettingsStore.musicDir)
        assertEquals("/r/draft", SettingsStore.draftDir)
        assertEquals("/r/exportParameter", SettingsStore.configDir)
        assertEquals("/m/tts", SettingsStore.getTtsDir())
    }

    @Test
    fun spUtilAndImagePartShareOnePreferencesFile() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        SpUtil.put(context, R.string.sp_setting_adsorption, false)
        // A value written through SpUtil is read through ImagePart. Getting false instead of the
        // default true shows that both use the same file.
        assertFalse(ImagePart.getBoolean(context, R.string.sp_setting_adsorption, true))
        ImagePart.putString(context, R.string.sp_hw_login, "abc")
        // The reverse check: a string written by ImagePart is read from SpUtil's preferences under
        // the same key.
        assertEquals("abc", SpUtil.prefs(context).getString(context.getString(R.string.sp_hw_login), null))
    }
}
