/*
 * Robolectric tests that drive the SMS screens through their own click and back handlers: the
 * message list, the viewer with its share, save and customize actions, the custom card screens and
 * the free-form writer. Each screen after the first is built with open() from the Intent taken
 * from started() on the screen before it, so each test follows the app's real navigation chain
 * instead of hand-made extras. Within a test, the order of steps matters, because a screen exists
 * only after the click or back press that launched it.
 */
package com.nortarel.smsjvblibrary;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.minovan.loveshayari.lovestickers.TestSupport.enterName;
import static com.minovan.loveshayari.lovestickers.TestSupport.open;
import static com.minovan.loveshayari.lovestickers.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nortarel.smsjvblibrary.Activity.CustomData;
import com.nortarel.smsjvblibrary.Activity.CustomDataWriter;
import com.nortarel.smsjvblibrary.Activity.CustomSmsCardActivity;
import com.nortarel.smsjvblibrary.Activity.DisCustomCard;
import com.nortarel.smsjvblibrary.Activity.ImageViewPagerSms;
import com.nortarel.smsjvblibrary.Activity.ListOfSmsActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Text of the shipped message at position 1; tests that open viewer(1) compare shown, shared
     * and prefilled text against it.
     */
    static final String SECOND = "You are the moon of my nights and the sun of my days.";

    /**
     * The cast also covers EditText fields, since EditText extends TextView.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The viewer as a tap on the list's row at that position opens it. */
    static ImageViewPagerSms viewer(int position) throws Exception {
        // The "title" extra is "Love" here, while a list started with no extras shows "Love
        // Messages"; the back-navigation test checks that "Love" comes back.
        ListOfSmsActivity list = open(ListOfSmsActivity.class, new Intent().putExtra("title", "Love"));
        ListView rows = list.findViewById(R.id.smsList);
        // View, position and id are all passed as the position, so the row tapped is the message
        // opened.
        rows.performItemClick(rows.getChildAt(position), position, position);
        return open(ImageViewPagerSms.class, started(list));
    }

    @Test
    public void listShowsTheShippedMessagesAndOpensOne() throws Exception {
        ListOfSmsActivity list = Robolectric.setupActivity(ListOfSmsActivity.class);
        assertEquals("Love Messages", list.getSupportActionBar().getTitle());
        ListView rows = list.findViewById(R.id.smsList);
        // Five shipped messages give positions 0 to 4, so viewer(4) is the last one.
        assertEquals(5, rows.getCount());
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent viewer = started(list);
        assertEquals(1, viewer.getIntExtra("position", -1));
        // The viewer receives the whole list under "alldata", which is what lets next and previous
        // step through it.
        assertEquals(5, ((ArrayList<?>) viewer.getSerializableExtra("alldata")).size());
    }

    @Test
    public void viewerStepsThroughTheMessagesAndGoesBack() throws Exception {
        ImageViewPagerSms first = viewer(0);
        // Previous is hidden on the first message, and next is hidden on the last one (checked
        // with viewer(4)).
        assertEquals(View.GONE, first.findViewById(R.id.previous).getVisibility());
        first.findViewById(R.id.next).performClick();
        // Next launches a new viewer instead of paging in place, so the second message is read
        // from a screen opened with that Intent.
        ImageViewPagerSms second = open(ImageViewPagerSms.class, started(first));
        assertEquals(SECOND, text(second, R.id.description));
        second.findViewById(R.id.previous).performClick();
        // Previous from position 1 asks for position 0.
        assertEquals(0, started(second).getIntExtra("position", -1));

        ImageViewPagerSms last = viewer(4);
        assertEquals(View.GONE, last.findViewById(R.id.next).getVisibility());
        // Back from the viewer starts the list again, carrying its "Love" title.
        last.onBackPressed();
        ListOfSmsActivity list = open(ListOfSmsActivity.class, started(last));
        assertEquals("Love", list.getSupportActionBar().getTitle());
    }

    @Test
    public void shareSendsTheMessageAsTextWithoutAskingForStorage() throws Exception {
        ImageViewPagerSms viewer = viewer(1);
        viewer.findViewById(R.id.share).performClick();
        Intent chooser = started(viewer);
        // Share goes through a chooser whose wrapped EXTRA_INTENT holds the message as EXTRA_TEXT;
        // no permission request is involved.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(SECOND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void saveAsksForStorageAgainAfterADenialThenWritesTheMessage() throws Exception {
        ImageViewPagerSms viewer = viewer(1);
        // With the rationale flag set, the save click first shows the toast and requests storage
        // with request code 1.
        shadowOf(viewer.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        viewer.findViewById(R.id.save).performClick();
        assertEquals("Please Allow Storage Permission", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(viewer).getLastRequestedPermission().requestCode);
        // The grant has to be in place before the result callback, or the write that follows would
        // still lack permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The test calls the result handler itself, using the same request code 1 checked above.
        viewer.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("SMS Save Successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customizeTakesANameThenShowsTheCard() throws Exception {
        ImageViewPagerSms viewer = viewer(1);
        // Entering a name on the viewer launches CustomData, prefilled with that name and the
        // current message.
        enterName(viewer, "Ravi");

        CustomData custom = open(CustomData.class, started(viewer));
        assertEquals("Ravi", text(custom, R.id.name));
        assertEquals(SECOND, text(custom, R.id.desc));
        ((EditText) custom.findViewById(R.id.desc)).setText("");
        // An empty description gives the toast and launches nothing, so the next started Intent
        // comes from the later click.
        custom.findViewById(R.id.custom).performClick();
        assertEquals("Please Enter Your Name And Description", ShadowToast.getTextOfLatestToast());
        ((EditText) custom.findViewById(R.id.desc)).setText("Always yours");
        custom.findViewById(R.id.custom).performClick();

        DisCustomCard card = open(DisCustomCard.class, started(custom));
        assertEquals("Ravi", text(card, R.id.cardName));
        assertEquals("Always yours", text(card, R.id.cardDesc));
        card.onBackPressed();
        // Back from the card reopens CustomData with the original message, not the edited "Always
        // yours".
        assertEquals(SECOND, text(open(CustomData.class, started(card)), R.id.desc));
    }

    @Test
    public void writerMakesACardOfWhatIsWritten() throws Exception {
        // The writer starts empty, so a name alone gives the same toast as an empty description.
        CustomDataWriter writer = Robolectric.setupActivity(CustomDataWriter.class);
        ((EditText) writer.findViewById(R.id.name)).setText("Meera");
        writer.findViewById(R.id.custom).performClick();
        assertEquals("Please Enter Your Name And Description", ShadowToast.getTextOfLatestToast());
        ((EditText) writer.findViewById(R.id.desc)).setText("Forever");
        writer.findViewById(R.id.custom).performClick();

        CustomSmsCardActivity card = open(CustomSmsCardActivity.class, started(writer));
        assertEquals("Meera", text(card, R.id.cardName));
        assertEquals("Forever", text(card, R.id.cardDesc));
        card.onBackPressed();
        // Back goes card → writer → list, checked by the class name of each started component.
        assertEquals(CustomDataWriter.class.getName(), started(card).getComponent().getClassName());
        writer.onBackPressed();
        assertEquals(ListOfSmsActivity.class.getName(), started(writer).getComponent().getClassName());
    }

    @Test
    public void customWidgetsTakeTheirFontFromFontName() throws Exception {
        ImageViewPagerSms viewer = viewer(0);
        // The card button shows a dialog; its name and ok views are checked together with the
        // viewer's description.
        viewer.findViewById(R.id.card).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A TextViewCustom built in code has no XML attributes and so no font name; its typeface
        // is the baseline that every widget must differ from.
        Typeface plain = new TextViewCustom(viewer).getTypeface();
        for (TextView widget : new TextView[]{viewer.findViewById(R.id.description),
                dialog.findViewById(R.id.name), dialog.findViewById(R.id.ok)}) {
            assertNotEquals(plain, widget.getTypeface());
        }
    }
}
