/*
 * Launches one screen as the app would and reports what it shows. The screen comes from the
 * activity property, defaulting to the dashboard, and every property starting with "extra."
 * becomes a string extra. After three seconds for timers and downloads, it prints the visible
 * texts depth-first and draws the window into a PNG.
 */
package com.minovan.loveshayari.lovestickers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric: mvn -q test -Dtest=StartApp [-Dactivity=class] [-Dextra.KEY=value]
 * Prints the texts the screen shows and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Runs first so Flickr requests go to the local server before the screen starts fetching.
        TestSupport.host();
        Intent intent = new Intent().setClassName("com.minovan.loveshayari.lovestickers",
                System.getProperty("activity", DashboardActivity.class.getName()));
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("extra.")) {
                // Strips the six-character prefix, so -Dextra.title=Hi gives the extra title=Hi.
                // Only strings are put; a screen reading an int extra gets its default.
                intent.putExtra(key.substring(6), System.getProperty(key));
            }
        }
        // The named class must be an Activity, or asSubclass throws ClassCastException.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        TestSupport.settle(3000);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        print(root);
        // A zero width or height in the laid-out decor would make createBitmap throw. NATIVE
        // graphics mode gives real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, as it does in a Maven build.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/screenshot.png");
    }

    static void print(View view) {
        // isShown also excludes views under a hidden parent, and empty texts are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
