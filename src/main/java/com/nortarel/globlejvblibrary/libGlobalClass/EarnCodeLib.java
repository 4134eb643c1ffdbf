/*
 * Creates and shows Google Mobile Ads banners, interstitials and rewarded videos, and gates each
 * one on the shared flags in ConstantLib. Interstitials follow a cycle: one loads only while the
 * full-screen flag reads onWork, and it is shown after a short delay. Closing it flips the flag to
 * offWork and starts a countdown that restores it. Every flag and delay is read at call time, so
 * configuration applied beforehand takes effect.
 */
package com.nortarel.globlejvblibrary.libGlobalClass;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class EarnCodeLib {

    public static void loadGoogleBannerAds(Context context, final LinearLayout adsLayout) {
        if (ConstantLib.IS_ADS && ConstantLib.IS_GB_ADS) {
            AdView loadAdsView = new AdView(context);
            loadAdsView.setAdSize(AdSize.SMART_BANNER);
            loadAdsView.setAdUnitId(ConstantLib.G_BANNER_ADS);
            AdRequest loadAdsRequest = new AdRequest.Builder().build();
            adsLayout.addView(loadAdsView);
            // The layout stays hidden until an ad loads, so a failed load leaves no empty gap.
            adsLayout.setVisibility(View.GONE);
            loadAdsView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adsLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            });
            loadAdsView.loadAd(loadAdsRequest);
        } else {
            Log.d("GBannerADS", "Google Banner Ads is Off ");
        }
    }

    /**
     * Always returns an instance, but it is loaded only when ads are on and no cooldown is
     * running. Otherwise isLoaded stays false and displayFullScreenAds falls through to plain
     * navigation.
     */
    public static InterstitialAd loadGooglemInterstitialAds(Context context) {
        InterstitialAd mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(ConstantLib.G_INTERSTITIAL_ADS);
        if (ConstantLib.IS_ADS && ConstantLib.IS_GFULL_ADS) {
            Log.d("ADS FLAG", "FULL SCREEN ADS MODE:" + ConstantLib.IS_FULL_ADS_RUNNABLE);
            if (ConstantLib.IS_FULL_ADS_RUNNABLE.equals("onWork")) {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
        return mInterstitialAd;
    }

    /**
     * Opens targetClass after the delay, going through the interstitial when it is ready. The
     * listener is set first, so closing the ad both starts the cooldown and moves on to the target
     * screen.
     */
    public static void displayFullScreenAds(final InterstitialAd fullScreenAds, final Context packageContext, final Class<?> targetClass) {
        fullScreenAds.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Order matters here: the flag must read offWork before FullScreenAdsTimer runs,
                // or the timer does nothing.
                ConstantLib.IS_FULL_ADS_RUNNABLE = "offWork";
                ConstantLib.CHANGE_SCREEN_TIME_OUT = 300;
                FullScreenAdsTimer();
                Intent newIntent = new Intent(packageContext, targetClass);
                packageContext.startActivity(newIntent);
            }
        });

        // The delay is read at this point, so it is 1000 ms normally and 300 ms while a cooldown
        // is running.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fullScreenAds.isLoaded()) {
                    fullScreenAds.show();
                } else {
                    Intent newIntent = new Intent(packageContext, targetClass);
                    packageContext.startActivity(newIntent);
                }
            }
        }, ConstantLib.CHANGE_SCREEN_TIME_OUT);
    }

    /**
     * Initializes the SDK with the app ID on every call. It loads a rewarded video only under the
     * master ads flag and ignores the per-type flags.
     */
    public static RewardedVideoAd loadGooglemRewardedVideoAds(Context context) {
        MobileAds.initialize(context, ConstantLib.G_APP_ID);
        RewardedVideoAd mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        if (ConstantLib.IS_ADS == true) {
            mRewardedVideoAd.loadAd(ConstantLib.G_REWARDVIDEO_ADS,
                    new AdRequest.Builder().build());
        }
        return mRewardedVideoAd;
    }

    public static void FullScreenAdsTimer() {
        if (ConstantLib.IS_FULL_ADS_RUNNABLE.equals("offWork")) {
            // With the default 20000 ms, the countdown lasts 20 seconds and logs every 2 seconds.
            // The log shows the remaining time in 2-second units, so 10000 ms appears as 5.
            new CountDownTimer(ConstantLib.TIMER_FULL_ADS, 2000) {

                public void onTick(long millisUntilFinished) {
                    Log.d("ADS FLAG", "run Ads Within:" + (millisUntilFinished / 2000));
                }

                public void onFinish() {
                    // Reopens interstitial loading and restores the normal screen-change delay.
                    ConstantLib.IS_FULL_ADS_RUNNABLE = "onWork";
                    ConstantLib.CHANGE_SCREEN_TIME_OUT = 1000;
                    Log.d("DONE ADS Start", "Process : done!" + ConstantLib.IS_FULL_ADS_RUNNABLE);
                }

            }.start();
        }
    }

    /**
     * Returns a banner sized to fill the width of a list row, or null when list ads are off, so
     * callers must check the result before adding it.
     */
    public static View loadListViewGoogleBannerAds(Context context) {
        if (ConstantLib.IS_ADS && ConstantLib.IS_GBLIST_ADS) {
            AdView loadGoogleAdsView = new AdView(context);
            loadGoogleAdsView.setAdSize(AdSize.SMART_BANNER);
            loadGoogleAdsView.setAdUnitId(ConstantLib.G_BANNER_ADS);
            AdRequest loadAdsRequest = new AdRequest.Builder().build();
            loadGoogleAdsView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            loadGoogleAdsView.loadAd(loadAdsRequest);
            loadGoogleAdsView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            });
            return loadGoogleAdsView;
        }else {
            Log.d("FLIST ADS", "Google LIST Banner Ads is Off ");
            return null;
        }
    }

}
