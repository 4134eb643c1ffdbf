/*
 * Runs the sticker client against a local HTTP server that records each request's path and query
 * and answers every request with the same small JSON object. It also checks two image-editor
 * types.
 */
package com.minovan.loveshayari.lovestickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.minovan.loveshayari.lovestickers.imageeditor.filters.FilterListener;
import com.minovan.loveshayari.lovestickers.imageeditor.tools.ToolType;
import com.minovan.loveshayari.lovestickers.interfaces.StickerClient;
import com.minovan.loveshayari.lovestickers.interfaces.StickerInterface;
import com.sun.net.httpserver.HttpServer;

import ja.burhanrashid52.photoeditor.PhotoFilter;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import retrofit2.Call;

public class StickerApiTest {

    @Test
    public void stickerCallsReachTheServerWithTheirQueriesAndParse() throws Exception {
        List<String> asked = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Calls execute one at a time, so the recorded order matches the call list.
            asked.add(exchange.getRequestURI().toString());
            byte[] body = "{\"status\":\"ok\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Must be set before getStickerInterface, which reads it while building.
        StickerClient.STICKER_BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        StickerInterface api = StickerClient.getStickerInterface();
        List<Call<?>> calls = Arrays.asList(api.getStickers(), api.getAllSticker(), api.getAllPacks(),
                api.sendAppuser("u1"), api.sendPurchaseLog("u1", "c1"), api.changeDownloadCount("s1"),
                api.changeViewedCount("s1"), api.getCatStickers("love"), api.getSetting("no", "u1"),
                api.sendSupport("u1", "a@b.c", "hi"), api.sendKeyword("rose", "u1"));
        try {
            for (Call<?> call : calls) {
                // A non-null body means Gson turned the shared reply into each call's reply type.
                assertNotNull(call.execute().body());
            }
        } finally {
            // Stopped even when a call or assertion fails.
            server.stop(0);
        }
        String api1 = "/love/index.php?r=api";
        // getStickers and getAllPacks both hit the bare route, and the e-mail's @ arrives encoded
        // as %40.
        assertEquals(Arrays.asList(api1, api1 + "/slides", api1, api1 + "/Appuser&user_id=u1",
                api1 + "/Purchase&userid=u1&code=c1", api1 + "/DownloadCount&stickerid=s1",
                api1 + "/ViewCount&stickerid=s1", api1 + "/GetStickersByQuery&query=love",
                api1 + "/initial&purchase=no&userid=u1", api1 + "/Support&userid=u1&email=a%40b.c&message=hi",
                api1 + "/TagKey&query=rose&userid=u1"), asked);
    }

    @Test
    public void editorTypesTakeAFilterAndNameTheTools() {
        // A one-slot array lets the lambda store the filter, since captured locals must be
        // effectively final.
        PhotoFilter[] chosen = new PhotoFilter[1];
        FilterListener listener = filter -> chosen[0] = filter;
        listener.onFilterSelected(PhotoFilter.SEPIA);
        assertEquals(PhotoFilter.SEPIA, chosen[0]);
        // Enum values() keeps declaration order, so this pins both the tool names and their order.
        assertEquals("[BRUSH, TEXT, ERASER, EMOJI, STICKER]", Arrays.toString(ToolType.values()));
    }
}
