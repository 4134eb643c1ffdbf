/*
 * Declares Retrofit GET calls against one PHP route, each choosing its action through the r query
 * value and resolving against the Retrofit instance's base URL. Each method returns an unexecuted
 * Call that the caller must execute or enqueue. Even the logging and reporting methods send their
 * data as query parameters rather than a body.
 */
package com.minovan.loveshayari.lovestickers.interfaces;

import com.minovan.loveshayari.lovestickers.models.Logs;
import com.minovan.loveshayari.lovestickers.models.Packs;
import com.minovan.loveshayari.lovestickers.models.Settings;
import com.minovan.loveshayari.lovestickers.models.Slides;
import com.minovan.loveshayari.lovestickers.models.Sticker;
import com.minovan.loveshayari.lovestickers.models.Stickers;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StickerInterface {

    /**
     * Shares its path with getAllPacks; only the declared response type differs, so the same reply
     * is parsed into Sticker here.
     */
    @GET("love/index.php?r=api")
    Call<Sticker> getStickers();

    @GET("love/index.php?r=api/slides")
    Call<Slides> getAllSticker();

    @GET("love/index.php?r=api")
    Call<Packs> getAllPacks();

    /**
     * This endpoint takes user_id, while the other endpoints expect userid.
     */
    @GET("love/index.php?r=api/Appuser")
    Call<Logs> sendAppuser(@Query("user_id") String uid);

    @GET("love/index.php?r=api/Purchase")
    Call<Logs> sendPurchaseLog(@Query("userid") String uid, @Query("code") String code);

    @GET("love/index.php?r=api/DownloadCount")
    Call<Logs> changeDownloadCount(@Query("stickerid") String query);

    @GET("love/index.php?r=api/ViewCount")
    Call<Logs> changeViewedCount(@Query("stickerid") String query);

    @GET("love/index.php?r=api/GetStickersByQuery")
    Call<Stickers> getCatStickers(@Query("query") String query);

    @GET("love/index.php?r=api/initial")
    Call<Settings> getSetting(@Query("purchase") String purchase, @Query("userid") String uid);

    @GET("love/index.php?r=api/Support")
    Call<Logs> sendSupport(@Query("userid") String uid, @Query("email") String email, @Query("message") String message);

    @GET("love/index.php?r=api/TagKey")
    Call<Logs> sendKeyword(@Query("query") String query, @Query("userid") String uid);
}
