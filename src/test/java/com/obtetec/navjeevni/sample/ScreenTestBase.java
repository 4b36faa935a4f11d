package com.obtetec.navjeevni.sample;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;

/** Runs screens as the app joins them: each screen is built from the intent the previous one started. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    @Before
    public void device() throws Exception {
        // The device's part: it decodes the app's sounds.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // The users database lives as long as the process; each test starts on an empty one.
        for (String name : new String[] {"tree", "listeners"}) {
            Field field = FirebaseDatabase.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
    }

    private HttpServer bucket;

    /** Serves `files` (path below the bucket -> content) on 127.0.0.1, as the app's bucket. */
    void serveBucket(Map<String, byte[]> files) throws Exception {
        bucket = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bucket.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath().substring(1));
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        bucket.start();
        System.setProperty("navjeevan.bucket", "http://127.0.0.1:" + bucket.getAddress().getPort() + "/");
    }

    @After
    public void stopBucket() {
        if (bucket != null) {
            bucket.stop(0);
            System.clearProperty("navjeevan.bucket");
        }
    }

    /** Waits, running the main looper, until the download screen has done its work. */
    static void waitUntilFinished(Activity screen) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!screen.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Where the lists look for a level's book or video. */
    static File onDevice(String level, String page, String file) {
        return new File(Environment.getExternalStorageDirectory(), "Navjeevan/buddingbeaver/" + level + "/" + page + "/" + file);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that `from` started last, checked to be `screen`, and then built from that intent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    static Intent started(Activity from, Class<? extends Activity> screen) {
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static SharedPreferences loginPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LoginPrefs", 0);
    }

    /** The code of the last SMS sent, as the sign-in stand-in logs it. */
    static String smsCode() {
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("PhoneAuthProvider");
        String message = sms.get(sms.size() - 1).msg;
        return message.substring(message.length() - 6);
    }
}
