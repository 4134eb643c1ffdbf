/*
 * Static helpers used at start-up: a connectivity check, copying configuration entries into the
 * shared ConstantLib fields, and setting up the support action bar of an activity.
 * iSCheckConfigData turns entries into the flags and values the ad and network helpers read, so it
 * must run before those helpers for its values to take effect.
 */
package com.nortarel.globlejvblibrary.libGlobalClass;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.nortarel.globlejvblibrary.libDataClass.configDataLib;

import java.util.List;

public class isTrueMethodsLib {
    /**
     * True only when there is an active network that reports itself connected; no active network
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Applies each entry in list order, so for a repeated key the last one wins; an empty list
     * changes nothing.
     */
    public static void iSCheckConfigData(List<configDataLib> configDataArrayList) {
        for (int i = 0; i < configDataArrayList.size(); i++) {
            // Entries whose value is the literal APPDATA are skipped and leave the current setting
            // in place; a null value throws here.
            if (configDataArrayList.get(i).keyValue.equals("APPDATA")) {
                Log.d("isTrueMethodsLib", "CONFIG DATA IS NOT SET");
            } else {
                // Matches the key name exactly and case-sensitively; unknown names are only
                // logged.
                switch (configDataArrayList.get(i).keyName) {
                    case "SERVER_BASE_URL":
                        // Stored as given, with no format check.
                        ConstantLib.SERVER_BASE_URL = configDataArrayList.get(i).keyValue;
                        Log.d("isTrueMethodsLib", "SERVER_BASE_URL:" + configDataArrayList.get(i).keyValue);
                        break;
                    case "APP_VERSION_CODE":
                        // A non-integer value throws NumberFormatException and stops the loop,
                        // leaving earlier entries applied and later ones not.
                        ConstantLib.APP_VERSION_CODE = Integer.parseInt(configDataArrayList.get(i).keyValue);
                        Log.d("isTrueMethodsLib", "APP_VERSION_CODE:" + configDataArrayList.get(i).keyValue);
                        break;
                    case "IS_ADS":
                        // Boolean.parseBoolean gives true only for true in any letter case; any
                        // other text, such as yes or 1, turns the flag off.
                        ConstantLib.IS_ADS = Boolean.parseBoolean(configDataArrayList.get(i).keyValue);
                        Log.d("isTrueMethodsLib", "IS_ADS:" + configDataArrayList.get(i).keyValue);
                        break;
                    case "IS_GB_ADS":
                        ConstantLib.IS_GB_ADS = Boolean.parseBoolean(configDataArrayList.get(i).keyValue);
                        Log.d("isTrueMethodsLib", "IS_GB_ADS:" + configDataArrayList.get(i).keyValue);
                        break;
                    case "IS_GFULL_ADS":
                        ConstantLib.IS_GFULL_ADS = Boolean.parseBoolean(configDataArrayList.get(i).keyValue);
                        Log.d("isTrueMethodsLib", "IS_GFULL_ADS:" + configDataArrayList.get(i).keyValue);
                        break;
                    case "IS_GBLIST_ADS":
                        ConstantLib.IS_GBLIST_ADS = Boolean.parseBoolean(configDataArrayList.get(i).keyValue);
                        Log.d("isTrueMethodsLib", "IS_GBLIST_ADS:" + configDataArrayList.get(i).keyValue);
                        break;
                    case "IS_FBB_ADS":
                        ConstantLib.IS_FBB_ADS = Boolean.parseBoolean(configDataArrayList.get(i).keyValue);
                        Log.d("isTrueMethodsLib", "IS_FBB_ADS:" + configDataArrayList.get(i).keyValue);
                        break;
                    case "IS_FBFULL_ADS":
                        ConstantLib.IS_FBFULL_ADS = Boolean.parseBoolean(configDataArrayList.get(i).keyValue);
                        Log.d("isTrueMethodsLib", "IS_FBFULL_ADS:" + configDataArrayList.get(i).keyValue);
                        break;
                    case "IS_FBLIST_ADS":
                        ConstantLib.IS_FBLIST_ADS = Boolean.parseBoolean(configDataArrayList.get(i).keyValue);
                        Log.d("isTrueMethodsLib", "IS_FBLIST_ADS:" + configDataArrayList.get(i).keyValue);
                        break;
                    case "IS_RECT_ADS":
                        ConstantLib.IS_RECT_ADS = Boolean.parseBoolean(configDataArrayList.get(i).keyValue);
                        Log.d("isTrueMethodsLib", "IS_RECT_ADS:" + configDataArrayList.get(i).keyValue);
                        break;
                    case "TIMER_FULL_ADS":
                        // Parsed as a double and truncated toward zero, so 20000.9 becomes 20000;
                        // text that is not a number throws and stops the loop.
                        ConstantLib.TIMER_FULL_ADS = (int) Double.parseDouble(configDataArrayList.get(i).keyValue);
                        Log.d("isTrueMethodsLib", "TIMER_FULL_ADS:" + ConstantLib.TIMER_FULL_ADS);
                        break;
                    case "IS_LINK_ON":
                        ConstantLib.IS_LINK_ON = Boolean.parseBoolean(configDataArrayList.get(i).keyValue);
                        Log.d("isTrueMethodsLib", "IS_LINK_ON:" + ConstantLib.IS_LINK_ON);
                        break;
                    case "IS_LIVE_SCORE_ON":
                        ConstantLib.IS_LIVE_SCORE_ON = Boolean.parseBoolean(configDataArrayList.get(i).keyValue);
                        Log.d("isTrueMethodsLib", "IS_LIVE_SCORE_ON:" + ConstantLib.IS_LIVE_SCORE_ON);
                        break;
                    case "LIVE_SCORE_URL":
                        ConstantLib.LIVE_SCORE_URL = configDataArrayList.get(i).keyValue;
                        Log.d("isTrueMethodsLib", "LIVE_SCORE_URL:" + ConstantLib.LIVE_SCORE_URL);
                        break;
                    case "IS_LIVE_IMAGES":
                        ConstantLib.IS_LIVE_IMAGES = Boolean.parseBoolean(configDataArrayList.get(i).keyValue);
                        Log.d("isTrueMethodsLib", "IS_LIVE_IMAGES:" + ConstantLib.IS_LIVE_IMAGES);
                        break;
                    default:
                        Log.d("isTrueMethodsLib", "iSCheckConfigData:");
                }
            }
        }
    }
    /**
     * The activity must be an AppCompatActivity that has a support action bar; otherwise the cast,
     * or the calls on a null bar, throw.
     */
    public static void setActionBar(String abTitle,Activity activity,Integer iconSrch){

        AppCompatActivity appCompatActivity=((AppCompatActivity)activity);
        ActionBar myActionBar=appCompatActivity.getSupportActionBar();
        // Enables the home button while hiding both the up arrow and the home icon.
        myActionBar.setHomeButtonEnabled(true);
        myActionBar.setDisplayHomeAsUpEnabled(false);
        myActionBar.setDisplayShowHomeEnabled(false);
        myActionBar.setTitle(abTitle);
        myActionBar.show();
    }
}
