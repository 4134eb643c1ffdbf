/*
 * Displays the finished card. On back, it starts the photo viewer with the position, photo list,
 * group and title it was given, so the viewer can rebuild its state.
 */
package com.nortarel.greetingsjvblibrary.Activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nortarel.globlejvblibrary.libGlobalClass.isTrueMethodsLib;
import com.nortarel.greetingsjvblibrary.R;
import com.squareup.picasso.Picasso;

/**
 * The greeting card: the photo whose URL comes as "description", with the name from "name".
 */
public class CustomGreetingReady extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_custom_ready);
        isTrueMethodsLib.setActionBar("Greeting Card", this, R.color.colorPrimary);
        // Picasso fetches and sets the image asynchronously, so the name can appear before the
        // photo.
        Picasso.get().load(getIntent().getStringExtra("description")).into((ImageView) findViewById(R.id.greetingPhoto));
        ((TextView) findViewById(R.id.greetingName)).setText(getIntent().getStringExtra("name"));
    }

    /**
     * Back reopens the viewer at the same photo; the group id came as "brand_id".
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(CustomGreetingReady.this, ImageViewPager.class);
        Bundle bundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right, R.anim.right_to_left).toBundle();
        // Falls back to the first photo when no position was passed.
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        intent.putExtra("alldata", getIntent().getSerializableExtra("alldata"));
        intent.putExtra("GroupId", getIntent().getStringExtra("brand_id"));
        intent.putExtra("title", getIntent().getStringExtra("title"));
        startActivity(intent, bundle);
        // Finishing keeps the card from staying below the viewer.
        finish();
    }
}
