/*
 * Fetches one group's photo data and turns it into a Groupitem appended to Constant.GroupCat. The
 * constructor passes the URL, method and parameter to JvbNetworkCall straight away, with this
 * object as the callback. processFinish then splits the text into JSON and group id, keeps the
 * first three photos, pads the list to three URLs and stores the item. Once a response has been
 * handled, it sets Constant.FillDataGroupCat to true.
 */
package com.nortarel.greetingsjvblibrary.GlobalClass;

import android.content.Context;

import com.nortarel.globlejvblibrary.libGlobalClass.AsyncResponse;
import com.nortarel.globlejvblibrary.libGlobalClass.JvbNetworkCall;
import com.nortarel.greetingsjvblibrary.DataClass.Groupitem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupRequest implements AsyncResponse
{
    Context context;

    public GroupRequest
            (String url, Context context, String param)
    {

        this.context=context;
        JvbNetworkCall   jvbNetworkCall=new JvbNetworkCall(this);
        jvbNetworkCall.execute(url, "GET", param);
    }

    @Override
    public void processFinish(String Results) {
        if (Results != null) {
            // response is "<json>|<groupId>"
            String[] resultParts=Results.split("\\|");

            // split takes a regex, so the pipe is escaped; part 0 is the JSON body and part 1 the
            // group id.
            String result=resultParts[0].trim();
            String GroupId=resultParts[1].trim();
            try {
                JSONObject mainObject ;

                mainObject = new JSONObject (result);
                mainObject = mainObject.getJSONObject("photos");
                JSONArray jsonMainArr = mainObject.getJSONArray("photo");
                String url_n;
                String title;
                ArrayList<String> OtherParameter=new ArrayList<>();
                for (int i = 0; i < jsonMainArr.length(); i++) {
                    JSONObject c = jsonMainArr.getJSONObject(i);
                     // Every digit is removed from the title, so "Card 12" becomes "Card " with a
                     // trailing space.
                     title = c.getString("title").replaceAll("[0123456789]", "");
                     url_n = c.getString("url_n");
                    if (i==0)
                    {
                        OtherParameter.add(0, GroupId);
                        OtherParameter.add(1, title);
                        OtherParameter.add(2, url_n);
                    }
                    else if (i==1)
                    {
                        OtherParameter.add(3, url_n);
                    }
                    else if (i==2)
                    {
                        OtherParameter.add(4, url_n);
                    }
                    // Photos after the third are left out: a group shows its first three.

                }
                // A group with one or two photos repeats its last one, so it has its three URLs.
                while (OtherParameter.size() > 2 && OtherParameter.size() < 5) {
                    // Two photos leave the size at 4, so one copy of index 3 is added. One photo
                    // leaves the size at 3, so index 2 is copied twice. Three or more photos
                    // already give a size of 5.
                    OtherParameter.add(OtherParameter.get(OtherParameter.size() - 1));
                }
                // An empty photo array skips the loop and leaves the list empty, so no item is
                // added.
                if (!OtherParameter.isEmpty()) {
                    Constant.GroupCat.add(new Groupitem(GroupId,OtherParameter));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            finally{
                // This runs in finally, so the flag is set even when parsing fails and no item was
                // added.
                Constant.FillDataGroupCat=true;
            }

    }

    }

    @Override
    public void processStart() {

    }
}
