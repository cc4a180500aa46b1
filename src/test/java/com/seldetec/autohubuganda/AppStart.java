package com.seldetec.autohubuganda;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its launcher would, over stubs/sample-data.json: prints the texts the home
 * screen shows and writes a picture of it to target/home.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h1600dp-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // A file named with -Dfirebase.database.file wins; otherwise the sample data is read.
        if (System.getProperty("firebase.database.file") == null) {
            System.setProperty("firebase.database.file", "stubs/sample-data.json");
        }
        View screen = Robolectric.buildActivity(HomeActivity.class).setup().get().getWindow().getDecorView();
        // Database deliveries and Picasso's images arrive on the main looper; Picasso loads on
        // its own threads, so wait a little between rounds.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(150);
        }
        // Measured and laid out at 480 by 1600 pixels, the size of the mdpi screen in @Config and
        // of the bitmap below, so the picture has no blank edge.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 1600);
        print(screen);
        // ARGB_8888 keeps transparency; compress at quality 100 is ignored for PNG, which is
        // lossless.
        Bitmap picture = Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // Written under target, which Maven creates for the build; the file is replaced on each
        // run.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/home.png");
    }

    /**
     * Prints each shown, non-blank text, trimmed, depth first in tree order; hidden views and
     * empty labels are left out.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().trim().length() > 0) {
            System.out.println(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
