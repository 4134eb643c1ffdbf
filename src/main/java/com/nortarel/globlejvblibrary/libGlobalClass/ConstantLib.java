/*
 * Process-wide mutable settings shared by the ad and network helpers. The configuration loader
 * overwrites many of them at run time, so readers see whatever value was last assigned.
 */
package com.nortarel.globlejvblibrary.libGlobalClass;

public class ConstantLib {
    public static String G_APP_ID = "YOUR_ADMOB_APP_ID";
    public static String G_BANNER_ADS = "YOUR_BANNER_AD_UNIT_ID";
    public static String G_INTERSTITIAL_ADS = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String G_REWARDVIDEO_ADS = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";

    public static int SPLASH_TIME_OUT = 3000;
    /**
     * Cooldown in milliseconds after an interstitial closes, before another one may load or show.
     */
    public static int TIMER_FULL_ADS = 20000;
    public static int CHANGE_SCREEN_ADS_TIME_OUT = 500;
    /**
     * Delay in milliseconds before an interstitial is shown or the next screen opens. It drops to
     * 300 during the cooldown and goes back to 1000 after it.
     */
    public static int CHANGE_SCREEN_TIME_OUT = 1000;
    public static String IS_FULL_ADS_RUNNABLE = "onWork";
    public static boolean IS_ADS = true;
    public static boolean IS_RECT_ADS = false;
    public static boolean IS_GB_ADS = true;
    public static boolean IS_GFULL_ADS = true;
    public static boolean IS_GBLIST_ADS = true;
    public static boolean IS_FBB_ADS = true;
    public static boolean IS_FBFULL_ADS = true;
    public static boolean IS_FBLIST_ADS = true;

    public static boolean IS_LINK_ON = true;
    public static boolean IS_LIVE_SCORE_ON = false;
    public static boolean IS_LIVE_IMAGES = true;
    public static String LIVE_SCORE_URL = "http://www.news-server.example";
    public static int APP_VERSION_CODE = 1;
    public static String SERVER_BASE_URL = "http://news-server.example";
    public static String MY_BASE_KEY = "YOUR_BASE_KEY";
}
