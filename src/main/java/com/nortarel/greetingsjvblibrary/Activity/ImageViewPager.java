/*
 * Shows one greeting image from a list passed in the intent, loading the item's image URL (element
 * 2 of its OtherParameter) with Picasso into the description view while a spinner dialog covers
 * the load. The previous and next arrows relaunch this same activity with position minus or plus
 * one and the whole list, then finish the current instance, so paging never stacks screens. The
 * share and save actions copy the view's drawing cache into MediaStore after a storage permission
 * check. Request codes 0 and 1 route a late grant back to the right action. Share, save and the
 * card action each first schedule an interstitial ad, and back returns to ListOfGreetings carrying
 * the list.
 */
package com.nortarel.greetingsjvblibrary.Activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.nortarel.globlejvblibrary.libGlobalClass.ConstantLib;
import com.nortarel.globlejvblibrary.libGlobalClass.EarnCodeLib;
import com.nortarel.greetingsjvblibrary.DataClass.Photoitem;
import com.nortarel.greetingsjvblibrary.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class ImageViewPager extends Activity {

    /**
     * Holds every item of the list being paged, not just the one on screen, so it can be handed on
     * to the next screen; onCreate replaces it with the "alldata" extra.
     */
    ArrayList<Photoitem> photoList = new ArrayList<Photoitem>();
    ImageView card, description, next,previous;
    /**
     * Index into photoList of the image on screen; it must lie between 0 and photoList.size() - 1,
     * or photoList.get throws.
     */
    int position;
    Bundle dataBundle;
    /**
     * The group id and title are carried unchanged through every relaunch and back to the list
     * screen.
     */
    String iddata,titledata;
    /**
     * Set to the list size in onCreate and used only to decide whether a next item exists.
     */
    int counter=0;
    ImageView save, share;
    InterstitialAd fullScreenAds;
    AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_image_item);
        EarnCodeLib.loadGoogleBannerAds(this, findViewById(R.id.bannerAdsView));
        fullScreenAds = EarnCodeLib.loadGooglemInterstitialAds(this);
        // Created before the image load so that the load callback can dismiss it.
        progressDialog = new SpotsDialog(this, R.style.Custom);


        Intent intent = getIntent();
        // The launching intent must carry extras, or getExtras() is null; a missing "position" key
        // reads as 0.
        this.position = intent.getExtras().getInt("position");
        this.iddata = intent.getStringExtra("GroupId");
        this.titledata = intent.getStringExtra("title");

        photoList = (ArrayList<Photoitem>) getIntent().getSerializableExtra("alldata");

        description = findViewById(R.id.description);
        // Dismissed in onSuccess below once Picasso has drawn the image into the view.
        progressDialog.show();
        Picasso.get().load(photoList.get(position).OtherParameter.get(2)).into(description, new Callback() {
            @Override
            public void onSuccess() {
                // The null and isShowing checks keep a late callback from dismissing a dialog that
                // is already gone.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
            }

            @Override
            public void onError(Exception ex) {

            }
        });


        // For example, with 5 items counter is 5 and the last valid position is 4.
        counter = photoList.size();


        //While we are on the first position we never go to the previous one,
        // that's why we hide the image.
        previous = findViewById(R.id.previous);
        if (this.position != 0) {
            previous.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts a new copy of this activity for the earlier item and finishes this
                    // one, so the back stack does not grow while paging.
                    Intent intent1 = new Intent(ImageViewPager.this, ImageViewPager.class);
                    // The left_to_right/right_to_left pair gives the backward slide, while the
                    // next arrow uses the "2" variants.
                    Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right, R.anim.right_to_left).toBundle();
                    intent1.putExtra("position", position - 1);
                    intent1.putExtra("alldata", photoList);
                    intent1.putExtra("GroupId", iddata);
                    intent1.putExtra("title", titledata);
                    startActivity(intent1, bundle);
                    finish();
                }
            });
        } else {
            previous.setVisibility(View.GONE);
        }



        //While we are on the last position we never go to the next one, that's why we hide
        // the image. Otherwise, we go to the next position.
        next = findViewById(R.id.next);
        // With counter 5 and position 4, 5 - 1 equals 4, so the arrow is hidden; any lower
        // position wires the click to position + 1.
        if ((counter-1) != position) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent1 = new Intent(ImageViewPager.this, ImageViewPager.class);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right2, R.anim.right_to_left2).toBundle();
                    intent1.putExtra("position", position + 1);
                    intent1.putExtra("alldata", photoList);
                    intent1.putExtra("GroupId", iddata);
                    intent1.putExtra("title", titledata);
                    startActivity(intent1, bundle);
                    finish();
                }
            });
        } else {
            next.setVisibility(View.GONE);
        }

        share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission checks exist only from API 23 (M); below that the manifest
                // grant applies, so share runs directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermission()) {
                        share();

                    } else {
                        requestPermission();
                    }
                } else {
                    share();
                }

            }
        });

        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkPermission()) {
                        save();

                    } else {
                        // Uses request code 1 so that the result callback runs save() rather than
                        // share().
                        requestPermissionSave();
                    }
                } else {
                    save();
                }
            }
        });

        card = findViewById(R.id.card);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCard();
            }
        });

    }

    private boolean checkPermission() {
        // The same WRITE_EXTERNAL_STORAGE grant backs both share and save.
        int result = ContextCompat.checkSelfPermission(ImageViewPager.this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Request code 0 means share() runs once permission is granted. When the system says a
     * rationale should be shown, a toast gives it before the request.
     */
    private void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(ImageViewPager.this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(ImageViewPager.this, "Please Allow Storage Permission", Toast.LENGTH_LONG).show();
        }
        // The answer arrives asynchronously in onRequestPermissionsResult, and nothing is shared
        // until then.
        ActivityCompat.requestPermissions(ImageViewPager.this, new String[]{WRITE_EXTERNAL_STORAGE}, 0);
    }

    private void requestPermissionSave() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(ImageViewPager.this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(ImageViewPager.this, "Please Allow Storage Permission", Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(ImageViewPager.this, new String[]{WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Codes 0 and 1 come from requestPermission and requestPermissionSave; only the first
        // result is read because a single permission was requested.
        if (requestCode == 0) {
            // An empty result array means the request was interrupted, and then neither action
            // runs.
            if (grantResults.length > 0) {

                boolean storageAccepted =
                        grantResults[0] ==
                                PackageManager.PERMISSION_GRANTED;

                if (storageAccepted) {
                    share();
                }
            }
        } else if (requestCode == 1) {
            if (grantResults.length > 0) {

                boolean storageAccepted =
                        grantResults[0] ==
                                PackageManager.PERMISSION_GRANTED;
                if (storageAccepted) {

                    save();

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        dataBundle = new Bundle();
        Intent listIntent = new Intent(ImageViewPager.this, ListOfGreetings.class);
        Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right, R.anim.right_to_left).toBundle();
        listIntent.putExtras(dataBundle);
        listIntent.putExtra("GroupId", iddata);
        // Passing the list back lets ListOfGreetings skip its network fetch, since it downloads
        // only when "alldata" is absent or empty.
        listIntent.putExtra("alldata", photoList);
        listIntent.putExtra("title", titledata);

        startActivity(listIntent, bundle);
        // Finishing keeps this screen off the back stack, so back from the list goes to its own
        // target.
        finish();
    }


    public void share() {
        // Each call replaces the ad's listener. On close, the listener resets the shared
        // ConstantLib flags and restarts EarnCodeLib's ad timer, and it sets
        // CHANGE_SCREEN_TIME_OUT to 300 ms for the next delayed show.
        fullScreenAds.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                ConstantLib.IS_FULL_ADS_RUNNABLE = "offWork";
                ConstantLib.CHANGE_SCREEN_TIME_OUT = 300;
                EarnCodeLib.FullScreenAdsTimer();
            }});

        // The ad shows after CHANGE_SCREEN_TIME_OUT milliseconds, but the share below runs right
        // away, so the chooser and the ad can both appear.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fullScreenAds.isLoaded()) {
                    fullScreenAds.show();
                }else{
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        }, ConstantLib.CHANGE_SCREEN_TIME_OUT);

        try {

            // The bitmap is whatever the description view currently draws, at its on-screen size;
            // a null cache skips sharing with no message.
            description.buildDrawingCache();
            Bitmap bitmap = description.getDrawingCache();
            if (bitmap != null) {
                // insertImage writes a copy into the shared image store and returns its content
                // URI string, or null if the insert failed, so every share also adds a gallery
                // entry.
                String imagePath = MediaStore.Images.Media.insertImage(ImageViewPager.this.getContentResolver(),
                        bitmap, "", null);
                Uri imageUri = imagePath == null ? null : Uri.parse(imagePath);

                if (imageUri != null) {
                    Intent shareintent = new Intent(Intent.ACTION_SEND);
                    shareintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareintent.putExtra(Intent.EXTRA_STREAM, imageUri
                    );
                    shareintent.setType("image/png");
                    startActivity(Intent.createChooser(shareintent, "Share via..."));
                } else {
                    Toast.makeText(ImageViewPager.this, "Image Share Fail!", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same ad scheduling and view capture as share(); insertImage itself is the save, so
     * the only outcome is a toast.
     */
    public void save() {
        fullScreenAds.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                ConstantLib.IS_FULL_ADS_RUNNABLE = "offWork";
                ConstantLib.CHANGE_SCREEN_TIME_OUT = 300;
                EarnCodeLib.FullScreenAdsTimer();
            }});

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fullScreenAds.isLoaded()) {
                    fullScreenAds.show();
                }else{
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        }, ConstantLib.CHANGE_SCREEN_TIME_OUT);

        try {
            description.buildDrawingCache();
            Bitmap bitmap = description.getDrawingCache();
            if (bitmap != null) {
                String openpic = MediaStore.Images.Media.insertImage(ImageViewPager.this.getContentResolver(),
                        bitmap, "", null);

                // A null return from insertImage is the only failure signal; a null bitmap
                // produces no toast at all.
                if (openpic != null) {
                    Toast.makeText(ImageViewPager.this, "Image Save Successfully!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ImageViewPager.this, "Image Save Fail!", Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the ad and then a name dialog that leads to CustomGreetingReady.
     */
    public void customCard() {
        fullScreenAds.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                ConstantLib.IS_FULL_ADS_RUNNABLE = "offWork";
                ConstantLib.CHANGE_SCREEN_TIME_OUT = 300;
                EarnCodeLib.FullScreenAdsTimer();
            }});

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fullScreenAds.isLoaded()) {
                    fullScreenAds.show();
                }else{
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        }, ConstantLib.CHANGE_SCREEN_TIME_OUT);


        // The dialog opens immediately while the ad waits CHANGE_SCREEN_TIME_OUT ms, so the ad can
        // appear on top of it.
        final Dialog dialog = new Dialog(this,R.style.FullHeightDialog);
        dialog.setContentView(R.layout.g_input_dialog);
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside tap closes the dialog, so the user must press OK with a name
        // or press Cancel.
        dialog.setCancelable(false);

        final EditText name = dialog.findViewById(R.id.name);

        Button ok = dialog.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String namedata = name.getText().toString();
                // Only an empty field is rejected; a name made only of spaces passes.
                if (!(namedata.equals("")) && namedata != null && namedata.length() >= 0) {
                    dialog.dismiss();
                    Intent intent = new Intent(ImageViewPager.this, CustomGreetingReady.class);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right2, R.anim.right_to_left2).toBundle();
                    intent.putExtra("name", namedata);
                    // Passes the same image URL shown here under "description", and the group id
                    // under "brand_id" rather than "GroupId".
                    intent.putExtra("description", photoList.get(position).OtherParameter.get(2));
                    intent.putExtra("position", position);
                    intent.putExtra("alldata", photoList);
                    intent.putExtra("brand_id", iddata);
                    intent.putExtra("title", titledata);
                    startActivity(intent, bundle);
                    finish();

                } else {
                    Toast.makeText(ImageViewPager.this, "Please Enter Your Name", Toast.LENGTH_SHORT).show();
                }

            }
        });

        Button cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
