package com.minovan.loveshayari.lovestickers;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.nortarel.greetingsjvblibrary.Helper.FlickrManager;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import flickr.FlickrServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the host does before the app runs, and waiting for its background work. */
public class TestSupport {
    static HttpServer flickr;

    /** Starts the Flickr stand-in once, points the app at it and declares Picasso's provider. */
    public static void host() throws Exception {
        if (flickr == null) {
            flickr = FlickrServer.start(0, new File("stubs/flickr"));
        }
        FlickrManager.FLICKR_BASE_URL = "http://127.0.0.1:" + flickr.getAddress().getPort() + "/services/rest/";
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper, with time passing, until the condition holds or 10 s have gone. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        return condition.getAsBoolean();
    }

    public static <T> T open(Class<T> screen, Intent intent) {
        return (T) Robolectric.buildActivity((Class) screen, intent).setup().get();
    }

    /** Taps a viewer's card button and gives its name dialog the name, which it refuses while empty. */
    public static void enterName(Activity viewer, String name) {
        viewer.findViewById(R.id.card).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("Please Enter Your Name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        dialog.findViewById(R.id.ok).performClick();
    }

    /** Lets that much time pass for the app, in real time too. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The next screen that the activity opened, waiting for its timers and tasks. */
    public static Intent started(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** A finger's tap on the list's row at that position. */
    public static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
