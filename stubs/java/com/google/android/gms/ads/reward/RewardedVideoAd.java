// Stand-in for the ad SDK's rewarded video (not served here): it never loads one.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public void loadAd(String adUnitId, AdRequest adRequest) {
    }
}
