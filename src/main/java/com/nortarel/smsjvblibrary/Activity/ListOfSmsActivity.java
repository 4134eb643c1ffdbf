/*
 * Shows the bundled sms_messages strings as a plain list and opens the message viewer at the
 * tapped row. The whole list goes with it so the viewer can page through.
 */
package com.nortarel.smsjvblibrary.Activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.nortarel.globlejvblibrary.libGlobalClass.isTrueMethodsLib;
import com.nortarel.smsjvblibrary.DataClass.DataSms;
import com.nortarel.smsjvblibrary.R;

import java.util.ArrayList;

/**
 * Lists the messages that ship with the app. The extras "brand_id" and "title" are optional and
 * travel on to the viewer.
 */
public class ListOfSmsActivity extends AppCompatActivity {
    /**
     * Filled from the same array, in the same order, as the adapter, so a tapped position names
     * the same message in both.
     */
    ArrayList<DataSms> smsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_list);
        // Null when absent. The fallback below affects only the action bar; the extras pass on
        // null.
        final String iddata = getIntent().getStringExtra("brand_id");
        final String titledata = getIntent().getStringExtra("title");
        isTrueMethodsLib.setActionBar(titledata != null ? titledata : "Love Messages", ListOfSmsActivity.this, R.color.design_default_color_primary);

        String[] messages = getResources().getStringArray(R.array.sms_messages);
        for (String message : messages) {
            smsList.add(new DataSms(message));
        }
        ListView listView = findViewById(R.id.smsList);
        // ArrayAdapter puts each raw string into sms_list_item, which must be a TextView layout.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.sms_list_item, messages));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ListOfSmsActivity.this, ImageViewPagerSms.class);
                Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.left_to_right2,R.anim.right_to_left2).toBundle();
                intent.putExtra("position", position);
                // ArrayList and DataSms are both Serializable, so the whole list travels in one
                // extra.
                intent.putExtra("alldata", smsList);
                intent.putExtra("brand_id", iddata);
                intent.putExtra("title", titledata);
                startActivity(intent, bndlanimation);
                // The list finishes itself, so it is no longer on the back stack once the viewer
                // opens.
                finish();
            }
        });
    }
}
