/*
 * Collects a name and a message on a blank form and opens CustomSmsCardActivity with them as the
 * "name" and "desc" extras, with an interstitial ad shown first when one is ready. The ad is
 * requested once in onCreate. On a valid tap the ad listener is set, and after
 * ConstantLib.CHANGE_SCREEN_TIME_OUT ms the ad is shown if loaded; otherwise the card screen opens
 * at once. When a shown ad closes, shared ConstantLib values are updated and the card screen opens
 * after ConstantLib.CHANGE_SCREEN_ADS_TIME_OUT ms. Back goes to ListOfSmsActivity.
 */
package com.nortarel.smsjvblibrary.Activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.nortarel.globlejvblibrary.libGlobalClass.ConstantLib;
import com.nortarel.globlejvblibrary.libGlobalClass.EarnCodeLib;
import com.nortarel.globlejvblibrary.libGlobalClass.isTrueMethodsLib;
import com.nortarel.smsjvblibrary.R;

public class CustomDataWriter extends AppCompatActivity {
    EditText desc,name;
    ImageView custom;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.writer);
        isTrueMethodsLib.setActionBar("Customize Message",CustomDataWriter.this, R.color.design_default_color_primary);


        LinearLayout linearAdsBanner=findViewById(R.id.bannerAdsView);
        EarnCodeLib.loadGoogleBannerAds(CustomDataWriter.this,linearAdsBanner);
        // Created once per screen and shared by every tap, so repeated taps reuse this ad object
        // and each tap replaces the listener set by the one before.
        final InterstitialAd fullScreenAds = EarnCodeLib.loadGooglemInterstitialAds(CustomDataWriter.this);
        desc=findViewById(R.id.desc);
        name=findViewById(R.id.name);
        custom=findViewById(R.id.custom);
        custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty; text of only spaces is accepted.
                if (name.getText().toString().equals("")|| desc.getText().toString().equals("")){
                    Toast.makeText(CustomDataWriter.this, "Please Enter Your Name And Description", Toast.LENGTH_SHORT).show();
                }else {
                    // Set before the delayed show, so in the ad path it is closing the ad that
                    // triggers navigation.
                    fullScreenAds.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Static fields in ConstantLib are shared with other screens; after
                            // any ad closes, later delayed checks here and elsewhere wait 300 ms.
                            ConstantLib.IS_FULL_ADS_RUNNABLE = "offWork";
                            ConstantLib.CHANGE_SCREEN_TIME_OUT = 300;
                            // Called after the shared values change, so it runs with the "offWork"
                            // flag and the 300 ms timeout already in place.
                            EarnCodeLib.FullScreenAdsTimer();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The fields are read when this runnable runs, so it sends
                                    // whatever they hold after the ad closes.
                                    Intent intent = new Intent(CustomDataWriter.this, CustomSmsCardActivity.class);
                                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right2,R.anim.right_to_left2).toBundle();
                                    intent.putExtra("name",name.getText().toString());
                                    // The key is "desc", unlike the "description" key used in
                                    // CustomData's intents.
                                    intent.putExtra("desc",desc.getText().toString());
                                    startActivity(intent, bndlanimation);
                                    finish();
                                }
                            },ConstantLib.CHANGE_SCREEN_ADS_TIME_OUT);
                        }
                    });
                    // The delay uses the shared timeout as read at tap time; for example, once an
                    // earlier ad close has set it to 300, the ad check runs 300 ms after the tap.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // An earlier tap or back has already left this screen.
                            if (isFinishing()) return;
                            if (fullScreenAds.isLoaded()) {
                                fullScreenAds.show();
                            }else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                                Intent intent = new Intent(CustomDataWriter.this, CustomSmsCardActivity.class);
                                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right2,R.anim.right_to_left2).toBundle();
                                intent.putExtra("name",name.getText().toString());
                                intent.putExtra("desc",desc.getText().toString());
                                startActivity(intent, bndlanimation);
                                finish();
                            }
                        }
                    },ConstantLib.CHANGE_SCREEN_TIME_OUT);

                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always goes to the list screen with no extras.
        Intent intent1 =new Intent(CustomDataWriter.this, ListOfSmsActivity.class);
        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right,R.anim.right_to_left).toBundle();
        startActivity(intent1, bndlanimation);
        finish();
    }
}
