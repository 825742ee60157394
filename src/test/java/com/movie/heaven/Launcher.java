/*
 * Drives the real main screen end to end on the JVM. It builds the screen, waits on the main
 * looper for data, and walks the visible view tree for texts. It then renders the decor view into
 * a PNG. Network results arrive from other threads, so the waits go through MainLooper rather than
 * a single idle.
 */
package com.movie.heaven;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.movie.heaven.ui.index_banner.IndexBannerFragment;
import com.movie.heaven.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part for start.sh (not in the default test run): builds MainActivity against the
 * backend at the app's base URL, runs the main looper until the home list has loaded, prints the
 * texts the screen shows and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Assumes the home fragment is the first one added; the cast fails if that order changes.
        IndexBannerFragment home = (IndexBannerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        MainLooper.idleUntil(() -> home.getAdapter().getData().size() > 0);
        // A condition that is already true still idles 50 ms, letting layout and frames for the
        // loaded list run before views are read.
        MainLooper.idleUntil(() -> true);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== MainActivity shows ==\n" + texts);
        // The bitmap takes the laid-out decor view's size, which the screen qualifier on the class
        // fixes.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/screenshot.png ==");
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, and the rest print one per line in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
