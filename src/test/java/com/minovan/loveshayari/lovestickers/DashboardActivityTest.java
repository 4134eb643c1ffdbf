/*
 * Checks under Robolectric that each dashboard button ends with its own screen being started,
 * whatever the ad code does in between.
 */
package com.minovan.loveshayari.lovestickers;

import static org.junit.Assert.assertEquals;

import com.nortarel.greetingsjvblibrary.Activity.GMainActivity;
import com.nortarel.smsjvblibrary.Activity.CustomDataWriter;
import com.nortarel.smsjvblibrary.Activity.ListOfSmsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void launcherLeadsToGroupsMessagesAndWriter() throws Exception {
        // setupActivity runs create, start and resume, so the buttons are wired before the clicks.
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        int[] buttons = {R.id.btnGreetings, R.id.btnMessages, R.id.btnWriter};
        Class<?>[] screens = {GMainActivity.class, ListOfSmsActivity.class, CustomDataWriter.class};
        for (int i = 0; i < buttons.length; i++) {
            // started() waits for the next started screen and removes it, so each pass sees only
            // the intent its own click caused.
            dashboard.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), TestSupport.started(dashboard).getComponent().getClassName());
        }
    }
}
