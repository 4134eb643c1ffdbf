/*
 * Builds a new Retrofit implementation of StickerInterface on each call and decodes JSON replies
 * with Gson.
 */
package com.minovan.loveshayari.lovestickers.interfaces;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StickerClient {
    /**
     * Public and mutable, and read only when getStickerInterface builds. Retrofit rejects a base
     * URL without a trailing slash.
     */
    public static String STICKER_BASE_URL = "http://sticker-server.example/";

    public static StickerInterface getStickerInterface() {
        return new Retrofit.Builder()
                .baseUrl(STICKER_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(StickerInterface.class);
    }
}
