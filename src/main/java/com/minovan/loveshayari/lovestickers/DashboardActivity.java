/*
 * Wires the start screen: one interstitial is loaded in onCreate and shared by three buttons, and
 * each button's click hands that ad and its target screen class to
 * EarnCodeLib.displayFullScreenAds.
 */
package com.minovan.loveshayari.lovestickers;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;
import com.nortarel.globlejvblibrary.libGlobalClass.EarnCodeLib;
import com.nortarel.greetingsjvblibrary.Activity.GMainActivity;
import com.nortarel.smsjvblibrary.Activity.CustomDataWriter;
import com.nortarel.smsjvblibrary.Activity.ListOfSmsActivity;

/**
 * The launcher: leads to the greeting groups, the message list and the message writer, each
 * through displayFullScreenAds.
 */
public class DashboardActivity extends AppCompatActivity {
    InterstitialAd fullScreenAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Loaded before the buttons are wired. The listeners read this field when clicked, not
        // when wired, so they use whatever ad the field holds at click time.
        fullScreenAds = EarnCodeLib.loadGooglemInterstitialAds(this);
        open(R.id.btnGreetings, GMainActivity.class);
        open(R.id.btnMessages, ListOfSmsActivity.class);
        open(R.id.btnWriter, CustomDataWriter.class);
    }

    /**
     * The id must be in activity_dashboard. Otherwise findViewById returns null and setting the
     * listener throws.
     */
    private void open(int buttonId, final Class<?> targetClass) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EarnCodeLib.displayFullScreenAds(fullScreenAds, DashboardActivity.this, targetClass);
            }
        });
    }
}
