/*
 * Shows a written message as a card. Going back starts a fresh writer through an intent that
 * carries none of the card's extras.
 */
package com.nortarel.smsjvblibrary.Activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nortarel.globlejvblibrary.libGlobalClass.isTrueMethodsLib;
import com.nortarel.smsjvblibrary.R;

/**
 * Shows the extras "name" and "desc" as a card; back reopens CustomDataWriter.
 */
public class CustomSmsCardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_card);
        isTrueMethodsLib.setActionBar("Your Card", CustomSmsCardActivity.this, R.color.design_default_color_primary);
        ((TextView) findViewById(R.id.cardName)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.cardDesc)).setText(getIntent().getStringExtra("desc"));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(CustomSmsCardActivity.this, CustomDataWriter.class);
        // The custom animation applies to the writer's entry.
        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right,R.anim.right_to_left).toBundle();
        startActivity(intent, bndlanimation);
        // Finishing after the start keeps the card off the back stack.
        finish();
    }
}
