/*
 * Shows one message from a list of DataSms, which arrives whole in the "alldata" extra together
 * with its index, brand_id and title. The screen offers previous and next, share, save-as-image
 * and custom-card actions. Paging never changes the text in place: previous and next start a new
 * instance with position minus or plus one, pass the same list, and finish this one. Share and
 * custom-card each load an interstitial and wait ConstantLib.CHANGE_SCREEN_TIME_OUT ms; they then
 * either show the ad, whose close runs the action after a further delay, or run the action at
 * once. Save renders the description view into the media store after a storage permission check.
 */
package com.nortarel.smsjvblibrary.Activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.nortarel.globlejvblibrary.libGlobalClass.ConstantLib;
import com.nortarel.globlejvblibrary.libGlobalClass.EarnCodeLib;
import com.nortarel.globlejvblibrary.libGlobalClass.isTrueMethodsLib;
import com.nortarel.smsjvblibrary.DataClass.DataSms;
import com.nortarel.smsjvblibrary.R;
import com.nortarel.smsjvblibrary.TextViewCustom;

import java.util.ArrayList;

public class ImageViewPagerSms extends AppCompatActivity {
    /**
     * Index into smsList of the message shown; it is fixed for the life of this instance, because
     * paging relaunches the screen.
     */
    int position;
    ArrayList<DataSms> smsList=new ArrayList<>();
    TextViewCustom description;
    ImageView next,previous,share,save,card;
    String iddata,titledata;
    /**
     * Referenced only in onBackPressed, where it is replaced by a new empty Bundle.
     */
    Bundle dataBundle;
    /**
     * Holds smsList.size(), read once in onCreate, to detect the last index.
     */
    int counter=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_image_item);
        isTrueMethodsLib.setActionBar("View Of Message",ImageViewPagerSms.this, R.color.design_default_color_primary);

        LinearLayout linearAdsBanner=findViewById(R.id.bannerAdsView);
        EarnCodeLib.loadGoogleBannerAds(ImageViewPagerSms.this,linearAdsBanner);


        Intent intent = getIntent();
        // Requires extras with "position" and an "alldata" list whose size is greater than
        // position; otherwise onCreate throws at the get below.
        position = intent.getExtras().getInt("position");
        iddata = intent.getStringExtra("brand_id");
        titledata= intent.getStringExtra("title");
        smsList = (ArrayList<DataSms>) getIntent().getSerializableExtra("alldata");
        description=findViewById(R.id.description);
        description.setText(smsList.get(position).getDescription());
        // Lets long messages scroll inside the text view.
        description.setMovementMethod(new ScrollingMovementMethod());
        counter=smsList.size();
        previous=findViewById(R.id.previous);
        // The first entry has nothing before it, so the previous button is hidden rather than left
        // without a listener.
        if (position != 0) {
            previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ImageViewPagerSms.this, ImageViewPagerSms.class);
                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right,R.anim.right_to_left).toBundle();
                    // Relaunching with position-1 instead of updating the text keeps each message
                    // in its own instance; the finish() below drops the old one, so only one pager
                    // stays on the back stack.
                    intent.putExtra("position",position-1);
                    intent.putExtra("alldata",smsList);
                    intent.putExtra("brand_id", iddata);
                    intent.putExtra("title", titledata);
                    startActivity(intent, bndlanimation);
                    finish();

                }
            });
        }else {
            previous.setVisibility(View.GONE);
        }
        next=findViewById(R.id.next);
        // Worked example: with 3 messages counter is 3, so next is wired at positions 0 and 1 and
        // hidden at position 2; with a single message, both previous and next are hidden.
        if (counter-1 != position) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ImageViewPagerSms.this, ImageViewPagerSms.class);
                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right2,R.anim.right_to_left2).toBundle();
                    intent.putExtra("position",position+1);
                    intent.putExtra("alldata",smsList);
                    intent.putExtra("brand_id", iddata);
                    intent.putExtra("title", titledata);
                    startActivity(intent, bndlanimation);
                    finish();

                }
            });
        }else {
            next.setVisibility(View.GONE);
        }
        share=findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message goes out as plain text, which needs no storage permission.
                share();

            }
        });

        save=findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 the storage permission is granted at install time, so save runs
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermission()) {
                        save();
                    }
                    else {

                        // Saving resumes in onRequestPermissionsResult once the user grants the
                        // permission.
                        requestPermissionSave();
                    }
                }
                else {

                    save();
                }

            }
        });

        card=findViewById(R.id.card);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customCard();
            }
        });

    }
    /**
     * True only while WRITE_EXTERNAL_STORAGE is granted to this app at the time of the call.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }
    private void requestPermissionSave() {
        // When a rationale should be shown, a toast gives it before the request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Please Allow Storage Permission", Toast.LENGTH_LONG).show();
        }
        // Request code 1 must match the case handled in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,new String[]{WRITE_EXTERNAL_STORAGE},1);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored; a denial, or an empty result array from a cancelled
        // request, leaves save not run and shows no message.
        switch (requestCode) {

            case 1:

                // only one permission is requested, so its result is at index 0
                if (grantResults.length>0){
                    boolean writeexternalAccepted = grantResults[0]==PackageManager.PERMISSION_GRANTED;
                    if (writeexternalAccepted){
                        save();
                    }
                }

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called; the explicit start and finish below take the place
        // of the default back behavior. dataBundle is new and empty, so putExtras adds no keys.
        dataBundle = new Bundle();
        Intent intent =new Intent(ImageViewPagerSms.this, ListOfSmsActivity.class);
        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right,R.anim.right_to_left).toBundle();
        intent.putExtras(dataBundle);
        intent.putExtra("brand_id", iddata);
        intent.putExtra("title", titledata);
        startActivity(intent, bndlanimation);
        finish();
    }
    /**
     * Loads a fresh interstitial on each share tap, and the listener and delayed check are set up
     * per call, so two quick taps produce two independent delayed checks.
     */
    public void share(){
        final InterstitialAd fullScreenAds = EarnCodeLib.loadGooglemInterstitialAds(ImageViewPagerSms.this);
        // Set before the delayed show, so closing the ad leads to the share chooser.
        fullScreenAds.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                ConstantLib.IS_FULL_ADS_RUNNABLE = "offWork";
                // Shared static values: after this, any screen that reads CHANGE_SCREEN_TIME_OUT
                // waits 300 ms.
                ConstantLib.CHANGE_SCREEN_TIME_OUT = 300;
                EarnCodeLib.FullScreenAdsTimer();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // Shares the text currently shown in the description view, read when the
                        // runnable runs.
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, description.getText().toString());
                        startActivity(Intent.createChooser(sharingIntent, "Share Via......................................."));
                    }
                },ConstantLib.CHANGE_SCREEN_ADS_TIME_OUT);
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the ad has not loaded when the delay ends, the chooser opens without an ad.
                if (fullScreenAds.isLoaded()) {
                    fullScreenAds.show();
                }else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, description.getText().toString());
                    startActivity(Intent.createChooser(sharingIntent, "Share Via......................................."));
                }
            }
        },ConstantLib.CHANGE_SCREEN_TIME_OUT);


    }

    /**
     * Turns the description view, as currently drawn, into an image in the device gallery through
     * MediaStore.
     */
    public void save(){
        try{
            // getDrawingCache can return null, in which case nothing is saved and no toast
            // appears.
            description.buildDrawingCache();
            Bitmap bmap = description.getDrawingCache();
            if (bmap != null){
                // insertImage returns the new item's URI as a string, or null when the insert
                // fails; that result chooses between the two toasts below.
                String url = MediaStore.Images.Media.insertImage(
                        getContentResolver(), bmap, "", null);
                if (url != null) {
                    Toast.makeText(this, "SMS Save Successfully!", Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(this, "SMS Save Fail!", Toast.LENGTH_LONG).show();
                }

            }

        }catch (Exception e){
            // Any exception is only printed, and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Asks for a name in a dialog, then opens CustomData with that name, the current message and
     * the list state. The ad gating is the same as in share: timed check, then the ad or direct
     * navigation.
     */
    public void customCard(){

        final InterstitialAd fullScreenAds = EarnCodeLib.loadGooglemInterstitialAds(ImageViewPagerSms.this);
        final Dialog dialog = new Dialog(ImageViewPagerSms.this , R.style.FullHeightDialog);
        dialog.setContentView(R.layout.sms_input_dialog);
        // These two flags keep outside taps and the back key from dismissing the dialog, so only
        // ok or cancel closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final EditText name=dialog.findViewById(R.id.name);
        Button ok=dialog.findViewById(R.id.ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String thetext = name.getText().toString();
                // An empty name keeps the dialog open with a toast; a name of only spaces is
                // accepted.
                if(thetext.equals("") || thetext == null || thetext.length() < 0)
                {
                    Toast.makeText(ImageViewPagerSms.this,"Please Enter Your Name", Toast.LENGTH_SHORT).show();
                }else {
                    // Dismissed before the ad flow so the dialog does not stay on top of the ad or
                    // the next screen.
                    dialog.dismiss();
                    fullScreenAds.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            ConstantLib.IS_FULL_ADS_RUNNABLE = "offWork";
                            ConstantLib.CHANGE_SCREEN_TIME_OUT = 300;
                            EarnCodeLib.FullScreenAdsTimer();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(ImageViewPagerSms.this, CustomData.class);
                                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right2,R.anim.right_to_left2).toBundle();
                                    intent.putExtra("name",thetext);
                                    // The message text comes from the list entry at position, and
                                    // the whole list plus position go along so CustomData can come
                                    // back to this message.
                                    intent.putExtra("description",smsList.get(position).getDescription());
                                    intent.putExtra("position",position);
                                    intent.putExtra("alldata",smsList);
                                    intent.putExtra("brand_id", iddata);
                                    intent.putExtra("title", titledata);
                                    startActivity(intent, bndlanimation);
                                    // After finish(), the way back to this message is CustomData's
                                    // back handler, which starts a new instance.
                                    finish();
                                }
                            },ConstantLib.CHANGE_SCREEN_ADS_TIME_OUT);
                        }
                    });
                    // Same timed check as in share: the ad is shown if loaded, otherwise
                    // CustomData opens immediately.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (fullScreenAds.isLoaded()) {
                                fullScreenAds.show();
                            }else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                                Intent intent = new Intent(ImageViewPagerSms.this, CustomData.class);
                                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right2,R.anim.right_to_left2).toBundle();
                                intent.putExtra("name",thetext);
                                intent.putExtra("description",smsList.get(position).getDescription());
                                intent.putExtra("position",position);
                                intent.putExtra("alldata",smsList);
                                intent.putExtra("brand_id", iddata);
                                intent.putExtra("title", titledata);
                                startActivity(intent, bndlanimation);
                                finish();
                            }
                        }
                    },ConstantLib.CHANGE_SCREEN_TIME_OUT);
                }
            }
        });
        Button cancel=dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; the ad object loaded for this call goes unused.
                dialog.dismiss();
            }
        });


        dialog.show();

    }

}
