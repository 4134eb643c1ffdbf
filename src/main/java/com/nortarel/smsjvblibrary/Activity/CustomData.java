/*
 * Lets the user edit the name and message text for one entry of an SMS list before building a card
 * from them. onCreate reads position, brand_id, title, name and the serialized list "alldata" from
 * the launching intent and prefills the two fields. The custom button forwards the edited text,
 * the same list, position, brand_id and title to DisCustomCard. Back returns to ImageViewPagerSms
 * with position, list, brand_id and title, so the pager reopens on the same message.
 */
package com.nortarel.smsjvblibrary.Activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nortarel.globlejvblibrary.libGlobalClass.EarnCodeLib;
import com.nortarel.globlejvblibrary.libGlobalClass.isTrueMethodsLib;
import com.nortarel.smsjvblibrary.DataClass.DataSms;
import com.nortarel.smsjvblibrary.R;

import java.util.ArrayList;

public class CustomData extends AppCompatActivity {
    EditText desc,name;
    ImageView custom;
    int position;
    /**
     * Replaced in onCreate by the list deserialized from the "alldata" extra, then passed on
     * unchanged in every outgoing intent.
     */
    ArrayList<DataSms> smsList=new ArrayList<>();
    LinearLayout linearAdsBanner;

    String iddata,titledata;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_customdata);
        isTrueMethodsLib.setActionBar("Customize Message",CustomData.this, R.color.design_default_color_primary);

        linearAdsBanner=findViewById(R.id.bannerAdsView);
        EarnCodeLib.loadGoogleBannerAds(CustomData.this,linearAdsBanner);
        desc=findViewById(R.id.desc);
        name=findViewById(R.id.name);
        custom=findViewById(R.id.custom);
        Intent intent = getIntent();
        // getExtras() must be non-null, so the launching intent has to carry extras or this line
        // throws.
        position = intent.getExtras().getInt("position");
        iddata = intent.getStringExtra("brand_id");
        titledata= intent.getStringExtra("title");
        String name_text = intent.getExtras().getString("name");
        String desc_text = intent.getExtras().getString("description");
        // position must index into this list; a missing "alldata" extra, or a position outside
        // 0..size-1, makes the get below throw.
        smsList = (ArrayList<DataSms>) getIntent().getSerializableExtra("alldata");

        name.setText(name_text);

            // The message field is filled from the list entry at position, not from the
            // "description" extra.
            desc.setText(smsList.get(position).getDescription());

        custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty; a field holding only spaces passes this check.
                if (name.getText().toString().equals("")|| desc.getText().toString().equals("")){
                    Toast.makeText(CustomData.this, "Please Enter Your Name And Description", Toast.LENGTH_SHORT).show();
                }else {
                  Intent intent1 = new Intent(CustomData.this, DisCustomCard.class);
                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right2,R.anim.right_to_left2).toBundle();
                    intent1.putExtra("name",name.getText().toString());
                    intent1.putExtra("description",desc.getText().toString());
                    intent1.putExtra("position",position);
                    intent1.putExtra("alldata",smsList);
                    intent1.putExtra("brand_id", iddata);
                    intent1.putExtra("title", titledata);
                    startActivity(intent1, bndlanimation);
                    // finish() keeps this edit screen off the back stack once the card screen has
                    // started.
                    finish();
                }

            }
        });

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passes the same position and list back so ImageViewPagerSms redisplays the message this
        // screen was opened for; the edited text is not sent.
        Intent intent1 = new Intent(CustomData.this, ImageViewPagerSms.class);
        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right,R.anim.right_to_left).toBundle();
        intent1.putExtra("position",position);
        intent1.putExtra("alldata",smsList);
        intent1.putExtra("brand_id", iddata);
        intent1.putExtra("title", titledata);
        startActivity(intent1, bndlanimation);
        finish();
    }
}
