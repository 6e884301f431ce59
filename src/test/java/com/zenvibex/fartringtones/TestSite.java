/*
 * start writes numbered audio files and serves them on the port named in the app's own base_url,
 * so the app's Retrofit client reaches the stub unchanged. waitFor lets real background threads
 * finish while it advances the paused main looper, and withText searches a view tree.
 */
package com.zenvibex.fartringtones;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import popular.latest.trending.Army.ringtones.Army.R;
import site.RingtoneSite;

/**
 * Test helpers: the ringtone site stub on base_url's port, a wait on the main looper, and a view
 * found by its text.
 */
public class TestSite {

    /**
     * Fills folder with files ring01.mp3... of 20000 bytes each (file i holds byte i) and serves it.
     */
    public static HttpServer start(File folder, int files) throws IOException {
        for (int i = 1; i <= files; i++) {
            // %02d pads to two digits, so i = 7 gives ring07.mp3 and i = 12 gives ring12.mp3.
            Files.write(new File(folder, String.format("ring%02d.mp3", i)).toPath(), content(i));
        }
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        // URI.getPort returns -1 when base_url names no explicit port.
        return RingtoneSite.start(folder, URI.create(baseUrl).getPort());
    }

    public static byte[] content(int i) {
        byte[] bytes = new byte[20000];
        // Every byte equals (byte) i, so file 1 is 20000 bytes of value 1. Values of i above 127
        // wrap to negative bytes.
        Arrays.fill(bytes, (byte) i);
        return bytes;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // It tries at most 400 rounds of 10 ms each, about four seconds of wall time, before the
        // final assert fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // The sleep gives real threads time to work, and idleFor then runs what they posted to
            // the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    public static View withText(View view, String text) {
        // contentEquals accepts any CharSequence, so styled text such as a button label matches
        // too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The search is depth-first with children in order, and the first match wins. It returns
        // null when nothing matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
