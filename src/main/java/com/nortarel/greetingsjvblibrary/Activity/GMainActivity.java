/*
 * Reads the group ids from resources and fires one GroupRequest per id unless an earlier visit
 * already handled a reply. The list is bound to the shared Constant.GroupCat that those requests
 * fill. A main-thread poll redraws the list as that list grows.
 */
package com.nortarel.greetingsjvblibrary.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortarel.globlejvblibrary.libGlobalClass.isTrueMethodsLib;
import com.nortarel.greetingsjvblibrary.Adapter.RVAdapaterGreetings;
import com.nortarel.greetingsjvblibrary.DataClass.GroupIds;
import com.nortarel.greetingsjvblibrary.GlobalClass.Constant;
import com.nortarel.greetingsjvblibrary.GlobalClass.GroupRequest;
import com.nortarel.greetingsjvblibrary.GlobalClass.RecyclerTouchListener;
import com.nortarel.greetingsjvblibrary.Helper.FlickrManager;
import com.nortarel.greetingsjvblibrary.R;

import java.util.ArrayList;

/**
 * Lists the greeting groups. The groups are fetched once; Constant.GroupCat keeps them for every
 * later visit. A tap opens the group's photos.
 */
public class GMainActivity extends AppCompatActivity {

    ArrayList<GroupIds> groupIds = new ArrayList<>();
    RVAdapaterGreetings rvAdapaterGreetings;
    /**
     * Starts at -1 so the first poll always redraws, even while GroupCat is still empty.
     */
    int shownGroups = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_main);
        isTrueMethodsLib.setActionBar("Greetings", this, R.color.colorPrimary);
        for (String groupId : getResources().getStringArray(R.array.group_ids)) {
            groupIds.add(new GroupIds(groupId));
        }
        // GroupRequest sets this flag once any reply is handled, even an error. Later visits then
        // fire no requests and show only what GroupCat already holds.
        if (!Constant.FillDataGroupCat) {
            for (GroupIds group : groupIds) {
                new GroupRequest(FlickrManager.getPhotoUrl(group.GroupId), this, group.GroupId);
            }
        }

        RecyclerView rvGroupList = findViewById(R.id.rvGroupList);
        rvGroupList.setLayoutManager(new LinearLayoutManager(this));
        rvAdapaterGreetings = new RVAdapaterGreetings(this, Constant.GroupCat);
        rvGroupList.setAdapter(rvAdapaterGreetings);
        rvGroupList.addOnItemTouchListener(new RecyclerTouchListener(this, rvGroupList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(GMainActivity.this, ListOfGreetings.class);
                // GroupCat is ordered by reply arrival, not by the resource array, so the position
                // is looked up there: it is the list the rows were drawn from.
                intent.putExtra("GroupId", Constant.GroupCat.get(position).groupId);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // GroupRequest tells no screen when a group lands, so the list is redrawn as
        // Constant.GroupCat grows, until every group is in.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (shownGroups != Constant.GroupCat.size()) {
                    shownGroups = Constant.GroupCat.size();
                    rvAdapaterGreetings.notifyDataSetChanged();
                }
                // If a group never lands, as when its reply is an error, the size stays below the
                // count and the poll repeats every 500 ms until the screen is destroyed. With two
                // groups the sizes 0, 1 and 2 each redraw once, and the tick that sees 2 posts
                // nothing more.
                if (shownGroups < groupIds.size() && !isDestroyed()) {
                    handler.postDelayed(this, 500);
                }
            }
        });
    }
}
