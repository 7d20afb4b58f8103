// Stands in for a phone's speech engine (a TextToSpeech service; the host has none): a Robolectric shadow of
// TextToSpeech, named in src/test/resources/robolectric.properties. It is ready once made (onInit SUCCESS on the
// main looper), speaks the locales in LOCALES, and synthesizeToFile writes a RIFF WAV (16-bit PCM, mono) of a
// tone per character (silence for a space), reporting onStart and onDone (onError when it can't) from its own
// thread as the engine does; a result set by simulateSynthesizeToFileResult is reported instead.
package host;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import com.brarotia.xz.garvenix.jni.GarvenixStandIn;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@Implements(TextToSpeech.class)
public class ShadowSpeechEngine extends ShadowTextToSpeech {
    public static final Set<Locale> LOCALES = new LinkedHashSet<>(Arrays.asList(Locale.US, Locale.UK, Locale.CHINA));
    /** 16 kHz, 100 ms a character */
    private static final int RATE = 16000, CHAR_SAMPLES = RATE / 10;

    @Implementation
    protected int initTts() {
        new Handler(Looper.getMainLooper()).post(() -> getOnInitListener().onInit(TextToSpeech.SUCCESS));
        return TextToSpeech.SUCCESS;
    }

    @Implementation
    protected Set<Locale> getAvailableLanguages() {
        return LOCALES;
    }

    @Implementation
    protected int isLanguageAvailable(Locale locale) {
        for (Locale l : LOCALES) {
            if (l.equals(locale)) return TextToSpeech.LANG_COUNTRY_AVAILABLE;
        }
        for (Locale l : LOCALES) {
            if (l.getLanguage().equals(locale.getLanguage())) return TextToSpeech.LANG_AVAILABLE;
        }
        return TextToSpeech.LANG_NOT_SUPPORTED;
    }

    @Implementation
    protected int synthesizeToFile(CharSequence text, Bundle params, File file, String utteranceId) {
        UtteranceProgressListener listener = getUtteranceProgressListener();
        int simulated = ReflectionHelpers.getField(this, "synthesizeToFileResult");
        new Thread(() -> {
            int result = simulated;
            if (result == TextToSpeech.SUCCESS) {
                if (listener != null) listener.onStart(utteranceId);
                try {
                    writeWav(text, file);
                } catch (IOException e) {
                    result = TextToSpeech.ERROR_OUTPUT;
                }
            }
            if (listener == null) return;
            if (result == TextToSpeech.SUCCESS) listener.onDone(utteranceId);
            else listener.onError(utteranceId, result);
        }, "TTS engine").start();
        return TextToSpeech.SUCCESS;
    }

    private static void writeWav(CharSequence text, File file) throws IOException {
        int size = text.length() * CHAR_SAMPLES * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        b.put(GarvenixStandIn.INSTANCE.wavHeader(size, RATE, 1));
        for (int i = 0; i < text.length(); i++) {
            boolean silent = Character.isWhitespace(text.charAt(i));
            for (int s = 0; s < CHAR_SAMPLES; s++) {
                b.putShort(silent ? 0 : (short) (8000 * Math.sin(2 * Math.PI * 440 * s / RATE)));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        // the host's player knows the file, as a phone's plays it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(text.length() * CHAR_SAMPLES * 1000 / RATE, 0));
    }
}
