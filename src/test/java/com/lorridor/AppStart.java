/*
 * Runs the app under Robolectric on a fixed 360x640dp xhdpi screen, with native graphics so
 * drawing produces real pixels. It starts StubServer, launches MainActivity and waits until the
 * home pager has pages. It then lets further work settle, prints every shown text and saves a PNG
 * of the decor view. It asserts nothing; it fails only on a timeout or an exception.
 */
package com.lorridor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorridor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README: mvn -q test -Pstart): runs the app in its host, Robolectric, against the
 * backend stand-in, prints the home screen's visible texts and writes a screenshot. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.startBackend();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The pager has an adapter with a count above zero only once home data has arrived.
        // waitUntil fails after 15 seconds.
        Host.waitUntil(() -> {
            ViewPager pager = root.findViewById(R.id.home_view_pager);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
        });
        // Gives images and follow-up requests three more seconds before the capture.
        Host.settle(3000);
        for (String text : Host.visibleTexts(root)) {
            System.out.println(text);
        }
        // Sized from the laid-out decor view; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory and made absolute so the printed path can
        // be opened directly.
        File file = new File("target/start-screenshot.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
