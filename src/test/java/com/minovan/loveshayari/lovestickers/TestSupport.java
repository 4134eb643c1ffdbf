package com.minovan.loveshayari.lovestickers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nortarel.greetingsjvblibrary.Helper.FlickrManager;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import flickr.FlickrServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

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
}
