/*
 * Covers the shared library under Robolectric: the ad helpers with ads on and off, the
 * full-screen-ad timer, JvbNetworkCall against a local echo server, the config list that sets
 * ConstantLib, and the network check. ConstantLib fields are static and outlive each test, so
 * several tests restore the values they change.
 */
package com.nortarel.globlejvblibrary;

import static com.minovan.loveshayari.lovestickers.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.nortarel.globlejvblibrary.libDataClass.configDataLib;
import com.nortarel.globlejvblibrary.libGlobalClass.AsyncResponse;
import com.nortarel.globlejvblibrary.libGlobalClass.ConstantLib;
import com.nortarel.globlejvblibrary.libGlobalClass.EarnCodeLib;
import com.nortarel.globlejvblibrary.libGlobalClass.JvbNetworkCall;
import com.nortarel.globlejvblibrary.libGlobalClass.isTrueMethodsLib;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs one JvbNetworkCall with the URL first, then the method, then an optional body or extra,
     * and returns what processFinish received. waitFor keeps the main looper and its clock moving
     * for up to 10 s, and the assertion fails if no result arrives by then.
     */
    static String call(String... params) throws Exception {
        String[] output = new String[1];
        new JvbNetworkCall(new AsyncResponse() {
            @Override
            public void processFinish(String result) {
                output[0] = result;
            }

            @Override
            public void processStart() {
            }
        }).execute(params);
        assertTrue(waitFor(() -> output[0] != null));
        return output[0];
    }

    @Test
    public void adsStandInKeepsTheBannerHiddenAndTheTimerRearmsFullScreenAds() {
        LinearLayout banner = new LinearLayout(context);
        EarnCodeLib.loadGoogleBannerAds(context, banner);
        // With IS_ADS on, the banner helper adds its ad view to the container yet leaves the
        // container GONE.
        assertEquals(1, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
        assertNotNull(EarnCodeLib.loadListViewGoogleBannerAds(context));
        assertNotNull(EarnCodeLib.loadGooglemRewardedVideoAds(context));

        ConstantLib.IS_FULL_ADS_RUNNABLE = "offWork";
        EarnCodeLib.FullScreenAdsTimer();
        // idleFor moves the looper clock past TIMER_FULL_ADS without real waiting, letting the
        // timer flip the flag from offWork back to onWork.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConstantLib.TIMER_FULL_ADS + 100));
        assertEquals("onWork", ConstantLib.IS_FULL_ADS_RUNNABLE);
    }

    @Test
    public void adsSwitchedOffAddNoBanner() {
        // IS_ADS is static, so it is switched back on at the end for the tests that follow.
        ConstantLib.IS_ADS = false;
        LinearLayout banner = new LinearLayout(context);
        EarnCodeLib.loadGoogleBannerAds(context, banner);
        assertEquals(0, banner.getChildCount());
        assertNull(EarnCodeLib.loadListViewGoogleBannerAds(context));
        ConstantLib.IS_ADS = true;
    }

    @Test
    public void networkCallGetsAndPostsInTheBackground() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Echoes METHOD:body so each result shows what JvbNetworkCall sent; the /fail path
            // answers with status 500.
            byte[] body = (exchange.getRequestMethod() + ":" + new String(exchange.getRequestBody().readAllBytes())).getBytes();
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // Traced results: a plain GET returns "GET:" plus a carriage return, and a third GET
            // parameter comes back after a bar, the body|id form GroupRequest's replies use. A
            // POST to /fail still returns its body despite the 500. A GET to /fail and a POST to
            // closed port 1 both give the error text.
            assertEquals("GET:\r", call(url + "/", "GET"));
            assertEquals("GET:\r|g1", call(url + "/", "GET", "g1"));
            assertEquals("POST:a=1\r", call(url + "/", "POST", "a=1"));
            assertEquals("POST:b=2\r", call(url + "/fail", "POST", "b=2"));
            assertEquals("Some Error Occure", call(url + "/fail", "GET"));
            assertEquals("Some Error Occure", call("http://127.0.0.1:1/", "POST", "c=3"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void configListSetsTheLibrarySettings() {
        ArrayList<String> none = new ArrayList<>();
        // Entries are matched by key. "7" becomes an int, "1500.0" is stored as 1500, TRUE and
        // FALSE become booleans, and the APPDATA marker for LIVE_SCORE_URL is replaced by a fixed
        // URL.
        isTrueMethodsLib.iSCheckConfigData(Arrays.asList(
                new configDataLib("SERVER_BASE_URL", "http://config.example/", none),
                new configDataLib("APP_VERSION_CODE", "7", none),
                new configDataLib("TIMER_FULL_ADS", "1500.0", none),
                new configDataLib("IS_ADS", "TRUE", none),
                new configDataLib("IS_RECT_ADS", "FALSE", none),
                new configDataLib("LIVE_SCORE_URL", "APPDATA", none)));
        assertEquals("http://config.example/", ConstantLib.SERVER_BASE_URL);
        assertEquals(7, ConstantLib.APP_VERSION_CODE);
        assertEquals(1500, ConstantLib.TIMER_FULL_ADS);
        assertTrue(ConstantLib.IS_ADS);
        assertFalse(ConstantLib.IS_RECT_ADS);
        assertEquals("http://www.news-server.example", ConstantLib.LIVE_SCORE_URL);
        // Put back so later tests see 20000 rather than this test's 1500.
        ConstantLib.TIMER_FULL_ADS = 20000;
    }

    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        // Robolectric starts with an active network; clearing it makes the check report none.
        assertTrue(isTrueMethodsLib.isNetworkAvailable(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(isTrueMethodsLib.isNetworkAvailable(context));
    }
}
