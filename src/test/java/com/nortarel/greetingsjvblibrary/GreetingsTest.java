/*
 * Drives the greeting screens under Robolectric against the local Flickr server that
 * TestSupport.host points the app at before every test. Helpers build the hearts group's photo
 * list and open the viewer on it. The tests follow the path from the group list through the
 * two-column grid and the viewer to the name card and back, plus sharing, saving, touch handling
 * and GroupRequest's parsing. Constant.GroupCat and FillDataGroupCat are static, so tests that
 * rely on them reset them first.
 */
package com.nortarel.greetingsjvblibrary;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.minovan.loveshayari.lovestickers.TestSupport.enterName;
import static com.minovan.loveshayari.lovestickers.TestSupport.open;
import static com.minovan.loveshayari.lovestickers.TestSupport.started;
import static com.minovan.loveshayari.lovestickers.TestSupport.tap;
import static com.minovan.loveshayari.lovestickers.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minovan.loveshayari.lovestickers.DashboardActivity;
import com.minovan.loveshayari.lovestickers.TestSupport;
import com.nortarel.greetingsjvblibrary.Activity.CustomGreetingReady;
import com.nortarel.greetingsjvblibrary.Activity.GMainActivity;
import com.nortarel.greetingsjvblibrary.Activity.ImageViewPager;
import com.nortarel.greetingsjvblibrary.Activity.ListOfGreetings;
import com.nortarel.greetingsjvblibrary.DataClass.Photoitem;
import com.nortarel.greetingsjvblibrary.GlobalClass.Constant;
import com.nortarel.greetingsjvblibrary.GlobalClass.GroupRequest;
import com.nortarel.greetingsjvblibrary.GlobalClass.RecyclerTouchListener;
import com.nortarel.greetingsjvblibrary.Helper.FlickrManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GreetingsTest {
    /**
     * The group whose photos the local server serves; tests compare against it as it stands.
     */
    static final String HEARTS = "1001@N01";

    @Before
    public void host() throws Exception {
        TestSupport.host();
    }

    /** The hearts group's photo URLs on the stand-in, without the number and ending. */
    static String pool() {
        return FlickrManager.FLICKR_BASE_URL.replace("services/rest/", HEARTS + "/Love%20Hearts%20");
    }

    /** The first three hearts photos, as ListOfGreetings stores them: owner, title, URL. */
    static ArrayList<Photoitem> photos() {
        ArrayList<Photoitem> photos = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Index 2 of each list is the photo URL, the slot the grid test reads back from the
            // viewer's extra.
            photos.add(new Photoitem(HEARTS, new ArrayList<>(Arrays.asList(HEARTS, "Love Hearts " + i, pool() + i + ".png"))));
        }
        return photos;
    }

    /**
     * Opens the viewer on the three photos at the given position, with the extras the grid would
     * send.
     */
    static ImageViewPager viewer(int position) {
        return open(ImageViewPager.class, new Intent().putExtra("position", position)
                .putExtra("alldata", photos()).putExtra("GroupId", HEARTS).putExtra("title", "GreetingsHub"));
    }

    static ImageViewPager shownPhoto() throws Exception {
        ImageViewPager viewer = viewer(0);
        // Waits until Picasso has set the picture, so share and save act on a loaded photo.
        assertTrue(waitFor(() -> ((ImageView) viewer.findViewById(R.id.description)).getDrawable() != null));
        return viewer;
    }

    @Test
    public void groupsAreFetchedOnceAndShowTheirFirstThreePhotos() throws Exception {
        // Resets the shared state so this test fetches no matter what earlier tests left.
        Constant.GroupCat.clear();
        Constant.FillDataGroupCat = false;
        GMainActivity groups = Robolectric.setupActivity(GMainActivity.class);
        RecyclerView list = groups.findViewById(R.id.rvGroupList);
        // Two groups are expected from group_ids; both the shared list and the drawn rows must
        // reach two.
        assertTrue(waitFor(() -> Constant.GroupCat.size() == 2 && list.getChildCount() == 2));
        // Groups land in reply order, so the hearts group may be first or second.
        int hearts = Constant.GroupCat.get(0).groupId.equals(HEARTS) ? 0 : 1;
        // The entry holds the group id, the first photo's title with its trailing number cut off,
        // and then the first three photo URLs.
        assertEquals(Arrays.asList(HEARTS, "Love Hearts ", pool() + "1.png", pool() + "2.png", pool() + "3.png"),
                Constant.GroupCat.get(hearts).OtherParameter);

        tap(list, hearts);
        assertEquals(HEARTS, started(groups).getStringExtra("GroupId"));

        // FillDataGroupCat is still true from the first visit, so the second visit fires no
        // request and GroupCat stays empty after 1.5 s.
        Constant.GroupCat.clear();
        Robolectric.setupActivity(GMainActivity.class);
        TestSupport.settle(1500);
        assertEquals(0, Constant.GroupCat.size());
    }

    @Test
    public void gridFetchesTheGroupInTwoColumnsAndLeadsOn() throws Exception {
        ListOfGreetings grid = open(ListOfGreetings.class, new Intent().putExtra("GroupId", HEARTS));
        RecyclerView list = grid.findViewById(R.id.rvGroupList);
        // Waits for four items and for row 1 to be laid out, since tap needs that row's view.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getLayoutManager().findViewByPosition(1) != null));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // A real down and up on row 1 goes through the touch listener and opens the viewer at
        // position 1 with the whole list; entry 1 carries the 2.png URL.
        tap(list, 1);
        Intent viewer = started(grid);
        assertEquals(ImageViewPager.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(pool() + "2.png", ((ArrayList<Photoitem>) viewer.getSerializableExtra("alldata")).get(1).OtherParameter.get(2));

        // started() removes each intent it returns, so the screens opened by the home button and
        // by back are checked separately.
        grid.findViewById(R.id.fab_btn_home).performClick();
        assertEquals(DashboardActivity.class.getName(), started(grid).getComponent().getClassName());
        grid.onBackPressed();
        assertEquals(GMainActivity.class.getName(), started(grid).getComponent().getClassName());
    }

    @Test
    public void gridWithoutNetworkSaysSo() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the active network makes the grid's connectivity check fail before any fetch.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(ListOfGreetings.class, new Intent().putExtra("GroupId", HEARTS));
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridStopsAtAPhotoWithoutItsUrl() {
        // Preloaded with one photo. The reply adds 'a', and parsing ends at 'b', which has no
        // url_l, so 'c' is never added: 1 + 1 = 2 items.
        ListOfGreetings grid = open(ListOfGreetings.class, new Intent().putExtra("GroupId", HEARTS)
                .putExtra("alldata", new ArrayList<>(photos().subList(0, 1))));
        grid.processFinish("{photos:{photo:[{owner:'o',title:'a',url_l:'u1'},{owner:'o',title:'b'},{owner:'o',title:'c',url_l:'u3'}]}}");
        assertEquals(2, ((RecyclerView) grid.findViewById(R.id.rvGroupList)).getAdapter().getItemCount());
    }

    @Test
    public void touchListenerTellsATapFromALongPress() {
        ListOfGreetings grid = open(ListOfGreetings.class, new Intent().putExtra("GroupId", HEARTS).putExtra("alldata", photos()));
        RecyclerView list = grid.findViewById(R.id.rvGroupList);
        List<String> heard = new ArrayList<>();
        list.addOnItemTouchListener(new RecyclerTouchListener(grid, list, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                heard.add("tap " + position);
            }

            @Override
            public void onLongClick(View view, int position) {
                heard.add("long " + position);
            }
        }));
        // A full tap on row 2 fires onClick. Row 1 then gets only a down, and a second of looper
        // time passes the long-press timeout, so onLongClick fires and no tap follows.
        tap(list, 2);
        View row = list.getLayoutManager().findViewByPosition(1);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getX() + 5, row.getY() + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("tap 2", "long 1"), heard);
    }

    @Test
    public void viewerStepsThroughThePhotosAndGoesBackWithTheList() throws Exception {
        ImageViewPager first = viewer(0);
        // The first photo hides previous and the last hides next; each button starts a new viewer
        // one step along.
        assertEquals(View.GONE, first.findViewById(R.id.previous).getVisibility());
        first.findViewById(R.id.next).performClick();
        assertEquals(1, started(first).getIntExtra("position", -1));

        ImageViewPager last = viewer(2);
        assertEquals(View.GONE, last.findViewById(R.id.next).getVisibility());
        last.findViewById(R.id.previous).performClick();
        assertEquals(1, started(last).getIntExtra("position", -1));

        last.onBackPressed();
        // Back reopens the grid with the three passed photos. After a second it still has 3 items,
        // not the 4 a fetch gives, so the passed list is what it shows.
        ListOfGreetings grid = open(ListOfGreetings.class, started(last));
        TestSupport.settle(1000);
        assertEquals(3, ((RecyclerView) grid.findViewById(R.id.rvGroupList)).getAdapter().getItemCount());
    }

    @Test
    public void shareAsksForStorageThenOffersTheShownPhoto() throws Exception {
        ImageViewPager viewer = shownPhoto();
        viewer.findViewById(R.id.share).performClick();
        // Share first asks for storage with request code 0; Robolectric records the prompt as a
        // started activity, which is removed here.
        assertEquals(0, shadowOf(viewer).getLastRequestedPermission().requestCode);
        shadowOf(viewer).getNextStartedActivity(); // the permission prompt
        // After a denial, nothing is started.
        viewer.onRequestPermissionsResult(0, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(viewer).getNextStartedActivity());
        // Once a rationale is due, the next tap shows a toast asking for the permission and
        // requests it again.
        shadowOf(viewer.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        viewer.findViewById(R.id.share).performClick();
        assertEquals("Please Allow Storage Permission", ShadowToast.getTextOfLatestToast());
        shadowOf(viewer).getNextStartedActivity(); // the permission prompt, asked again

        // A grant goes on to share: a chooser wrapping a send intent whose stream is a content
        // URI.
        viewer.onRequestPermissionsResult(0, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = started(viewer);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void saveWritesTheShownPhoto() throws Exception {
        // With storage already granted, save writes at once and confirms with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        shownPhoto().findViewById(R.id.save).performClick();
        assertEquals("Image Save Successfully!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardAsksForANameThenShowsThePhotoWithIt() throws Exception {
        ImageViewPager viewer = viewer(1);
        enterName(viewer, "Asha");
        CustomGreetingReady card = open(CustomGreetingReady.class, started(viewer));
        assertEquals("Asha", ((TextView) card.findViewById(R.id.greetingName)).getText().toString());
        assertTrue(waitFor(() -> ((ImageView) card.findViewById(R.id.greetingPhoto)).getDrawable() != null));

        // The viewer handed its GroupId to the card as brand_id, and the card's back turns it into
        // GroupId again, so the viewer returns to photo 1 of the same group.
        card.onBackPressed();
        Intent back = started(card);
        assertEquals(ImageViewPager.class.getName(), back.getComponent().getClassName());
        assertEquals(1, back.getIntExtra("position", -1));
        assertEquals(HEARTS, back.getStringExtra("GroupId"));
    }

    @Test
    public void groupRequestMarksEveryHandledResponseButAddsOnlyParsedGroups() {
        Constant.GroupCat.clear();
        Constant.FillDataGroupCat = false;
        // Aimed at closed port 1; the test calls processFinish directly with replies in the form
        // body|groupId.
        GroupRequest request = new GroupRequest("http://127.0.0.1:1/", RuntimeEnvironment.getApplication(), "g");
        // A null reply leaves the flag false. The error text does count as handled: it sets the
        // flag but adds no group.
        request.processFinish(null);
        assertFalse(Constant.FillDataGroupCat);
        request.processFinish("Some Error Occure|g");
        assertTrue(Constant.FillDataGroupCat);
        assertEquals(0, Constant.GroupCat.size());
        // "Rose 12" keeps "Rose " once the digits are cut, followed by the url_n values a, b and
        // c.
        request.processFinish("{photos:{photo:[{title:'Rose 12',url_n:'a'},{title:'x',url_n:'b'},{title:'y',url_n:'c'}]}}|g");
        assertEquals(Arrays.asList("g", "Rose ", "a", "b", "c"), Constant.GroupCat.get(0).OtherParameter);
        // An empty photo list adds nothing. A single photo fills all three URL slots with d, and
        // the entry takes t from its reply, not the g the request was built with.
        request.processFinish("{photos:{photo:[]}}|e");
        request.processFinish("{photos:{photo:[{title:'Tulip',url_n:'d'}]}}|t");
        assertEquals(2, Constant.GroupCat.size());
        assertEquals(Arrays.asList("t", "Tulip", "d", "d", "d"), Constant.GroupCat.get(1).OtherParameter);
    }
}
