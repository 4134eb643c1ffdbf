/*
 * Lists the greeting images of one group in a two-column grid. The data comes from an "alldata"
 * list passed in the intent or, when that list is missing or empty, from a JSON list fetched over
 * the network with the group id. processFinish, the AsyncResponse callback, appends one Photoitem
 * per JSON entry to the same list the adapter holds. Tapping an item schedules an interstitial ad
 * and opens ImageViewPager at that index, either when the ad closes or at once if the ad was not
 * loaded. Back goes to GMainActivity.
 */
package com.nortarel.greetingsjvblibrary.Activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nortarel.globlejvblibrary.libGlobalClass.AsyncResponse;
import com.nortarel.globlejvblibrary.libGlobalClass.ConstantLib;
import com.nortarel.globlejvblibrary.libGlobalClass.EarnCodeLib;
import com.nortarel.globlejvblibrary.libGlobalClass.JvbNetworkCall;
import com.nortarel.globlejvblibrary.libGlobalClass.isTrueMethodsLib;
import com.nortarel.greetingsjvblibrary.Adapter.RVGroupAdapter;
import com.nortarel.greetingsjvblibrary.DataClass.Photoitem;
import com.nortarel.greetingsjvblibrary.GlobalClass.RecyclerTouchListener;
import com.nortarel.greetingsjvblibrary.Helper.FlickrManager;
import com.nortarel.greetingsjvblibrary.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListOfGreetings extends AppCompatActivity implements AsyncResponse {

    /**
     * The adapter is built on this same list object, so adding to it and calling
     * notifyDataSetChanged updates the grid; reassigning the list after the adapter is built would
     * detach the two.
     */
    ArrayList<Photoitem> photoList = new ArrayList<>();
    JvbNetworkCall MyRequestData;
    RecyclerView rvGroupList;
    RecyclerView.LayoutManager llmGroup;
    RVGroupAdapter rvGroupAdapter;
    FloatingActionButton fab_btn_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_g_list_of_greetings);
        isTrueMethodsLib.setActionBar("List Of Greetings",this,R.color.colorPrimary);
        EarnCodeLib.loadGoogleBannerAds(this, findViewById(R.id.bannerAdsView));
        // Declared final so that the item click listener below can use it.
        final InterstitialAd fullScreenAds = EarnCodeLib.loadGooglemInterstitialAds(this);

        Intent intent = getIntent();
        final String GroupId = intent.getStringExtra("GroupId");
        // The launching intent must carry extras, or getExtras() is null here.
        if (intent.getExtras().containsKey("alldata")) {
            // Filled when ImageViewPager navigates back, which avoids a second download.
            this.photoList = (ArrayList<Photoitem>) getIntent().getSerializableExtra("alldata");
        }

        fab_btn_home = findViewById(R.id.fab_btn_home);
        fab_btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                try {
                    // The target activity is resolved by class name at run time rather than by a
                    // compile-time reference.
                    intent = new Intent(ListOfGreetings.this, Class.forName("com.minovan.loveshayari.lovestickers.DashboardActivity"));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });

        rvGroupList = findViewById(R.id.rvGroupList);
        llmGroup = new GridLayoutManager(this, 2);
        rvGroupList.setLayoutManager(llmGroup);
        rvGroupAdapter = new RVGroupAdapter(ListOfGreetings.this, photoList);
        rvGroupList.setAdapter(rvGroupAdapter);

        // RecyclerTouchListener maps taps to an adapter position, and only short clicks do
        // anything.
        rvGroupList.addOnItemTouchListener(new RecyclerTouchListener(ListOfGreetings.this, rvGroupList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The listener is replaced on each tap, so when the ad closes, only the most
                // recently tapped position opens.
                fullScreenAds.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Resets the shared ad state and sets the delay to 300 ms before the
                        // viewer opens.
                        ConstantLib.IS_FULL_ADS_RUNNABLE = "offWork";
                        ConstantLib.CHANGE_SCREEN_TIME_OUT = 300;
                        EarnCodeLib.FullScreenAdsTimer();


                        Intent intent = new Intent(ListOfGreetings.this, ImageViewPager.class);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(ListOfGreetings.this, R.anim.left_to_right2, R.anim.right_to_left2).toBundle();
                        intent.putExtra("position", position);
                        intent.putExtra("alldata", photoList);
                        intent.putExtra("GroupId", GroupId);
                        // The title is always "GreetingsHub" here rather than a value from the
                        // intent.
                        intent.putExtra("title", "GreetingsHub");
                        startActivity(intent, bundle);
                        finish();
                    }});

                // After the delay, a loaded ad is shown and navigation waits for onAdClosed; if
                // the ad is not loaded, the viewer opens at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // An earlier tap or back has already left this screen.
                        if (isFinishing()) return;
                        if (fullScreenAds.isLoaded()) {
                            fullScreenAds.show();
                        }else{

                            Intent intent = new Intent(ListOfGreetings.this, ImageViewPager.class);
                            Bundle bundle = ActivityOptions.makeCustomAnimation(ListOfGreetings.this, R.anim.left_to_right2, R.anim.right_to_left2).toBundle();
                            intent.putExtra("position", position);
                            intent.putExtra("alldata", photoList);
                            intent.putExtra("GroupId", GroupId);
                            intent.putExtra("title", "GreetingsHub");
                            startActivity(intent, bundle);
                            finish();

                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                }, ConstantLib.CHANGE_SCREEN_TIME_OUT);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Fetches only when nothing was passed in; a non-empty list is just redrawn.
        if (photoList.isEmpty()) {
            if (isTrueMethodsLib.isNetworkAvailable(this)) {
                String urlList = FlickrManager.getPhotoUrl(GroupId);
                // Spaces in the built URL become %20, and other characters are left as they are.
                urlList = urlList.replace(" ", "%20");
                MyRequestData = new JvbNetworkCall(this);
                // Runs asynchronously, and the results arrive in processFinish.
                MyRequestData.execute(urlList, "GET");
            } else {
                Toast.makeText(this, "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
            }

        } else {
            rvGroupAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void processStart() {

    }

    @Override
    public void processFinish(String output) {
        // A null output leaves the grid as it was, with no message.
        if (output != null) {
            Log.d("List Of Wallpaper Class", "processFinish Full Result:" + output);
            try {
                JSONObject jsonObjectPhotos = new JSONObject(output).getJSONObject("photos");
                JSONArray jsonArrayPhoto = jsonObjectPhotos.getJSONArray("photo");
                // Each entry must have owner, title and url_l; a missing key throws JSONException,
                // which ends the loop but keeps the items already added.
                for (int i = 0; i < jsonArrayPhoto.length(); i++) {
                    JSONObject dataIndex = jsonArrayPhoto.getJSONObject(i);
                    String Owner = dataIndex.getString("owner");
                    String Title = dataIndex.getString("title");
                    String ImageURL = dataIndex.getString("url_l");

                    // Index 0 holds the owner, 1 the title and 2 the image URL; ImageViewPager
                    // reads index 2 to load the picture.
                    ArrayList OtherParameter = new ArrayList();
                    OtherParameter.add(0, Owner);
                    OtherParameter.add(1, Title);
                    OtherParameter.add(2, ImageURL);

                    Log.d("List Of Wallpaper", "processFinish:OtherParameter Data " + OtherParameter);

                    Photoitem photoitem = new Photoitem(Owner, OtherParameter);
                    photoList.add(photoitem);
                    // Called once per item, so the grid grows as entries are parsed.
                    rvGroupAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Starts GMainActivity fresh and finishes this screen instead of relying on the back
        // stack.
        Intent intent = new Intent(ListOfGreetings.this, GMainActivity.class);
        Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right, R.anim.right_to_left).toBundle();
        startActivity(intent, bundle);
        finish();
    }
}
