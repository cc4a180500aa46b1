/*
 * Drives the image gallery screen under Robolectric against the Backend helper. The tests check
 * which image addresses the screen loads, how its twelve thumbnails toggle their covers, and that
 * it finishes and drops its database listener. Each test builds the screen from an intent carrying
 * image1, PostKey, model and maker, then calls Backend.idle before asserting so pending work has
 * run. setUp resets Backend and captures the load record first, so every test starts from an empty
 * store and an empty record.
 */
package com.seldetec.autohubuganda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ImageZoomActivityTest {

    /**
     * The trailing '?' lets the tests append a number, giving twelve distinct strings so each
     * recorded load can be matched to the slot it came from.
     */
    private static final String IMG = "android.resource://com.seldetec.autohubuganda/drawable/car2?";

    /**
     * Set by setUp. The assertions read it as the ordered addresses the screen has loaded, so its
     * last entry is the most recent image requested.
     */
    List<String> loads;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        loads = Backend.recordImageLoads();
    }

    @Test
    public void galleryShowsRecordImagesCoversAndFinishes() {
        Map<String, Object> car = new HashMap<>();
        for (int n = 1; n <= 12; n++) {
            car.put("image" + n, IMG + n);
        }
        // Stored under the maker and PostKey that the intent below names, Lexus and k1, so the
        // screen finds this record.
        Backend.ref("Vehicles/Makers/Lexus/k1").setValue(car);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ImageZoomActivity.class).putExtra("image1", "x")
                .putExtra("PostKey", "k1").putExtra("model", "RX").putExtra("maker", "Lexus");
        ImageZoomActivity a = Robolectric.buildActivity(ImageZoomActivity.class, i).setup().get();
        Backend.idle();
        List<String> expected = new ArrayList<>();
        expected.add("x");
        for (int n = 1; n <= 12; n++) {
            expected.add(IMG + n);
        }
        // The intent's image1 value x comes first, then image1 to image12 from the record in key
        // order.
        assertEquals(expected, loads);

        int[] thumbs = {R.id.selectImage1, R.id.selectImage2, R.id.selectImage3, R.id.selectImage4, R.id.selectImage5,
                R.id.selectImage6, R.id.selectImage7, R.id.selectImage8, R.id.selectImage9, R.id.selectImage10,
                R.id.selectImage11, R.id.selectImage12};
        int[] covers = {R.id.ImageCover1, R.id.ImageCover2, R.id.ImageCover3, R.id.ImageCover4, R.id.ImageCover5,
                R.id.ImageCover6, R.id.ImageCover7, R.id.ImageCover8, R.id.ImageCover9, R.id.ImageCover10,
                R.id.ImageCover11, R.id.ImageCover12};
        for (int n = 0; n < 12; n++) {
            a.findViewById(thumbs[n]).performClick();
            // Thumbnail n maps to slot n+1 of expected because slot 0 is the intent image. For
            // example, clicking selectImage3 (n=2) must load IMG + 3.
            assertEquals(expected.get(n + 1), loads.get(loads.size() - 1));
            for (int c = 0; c < 12; c++) {
                // Exactly one cover is hidden at a time: the clicked one goes GONE and every other
                // cover, including the one clicked before, is VISIBLE.
                assertEquals(c == n ? View.GONE : View.VISIBLE, a.findViewById(covers[c]).getVisibility());
            }
        }

        ArrayList<View> back = new ArrayList<>();
        // The back control is found by its text rather than an id, so its label must read Back.
        a.getWindow().getDecorView().findViewsWithText(back, "Back", View.FIND_VIEWS_WITH_TEXT);
        back.get(0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingRecordLoadsNothingAndThumbnailsDoNothing() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ImageZoomActivity.class).putExtra("image1", "x")
                .putExtra("PostKey", "k1").putExtra("model", "RX").putExtra("maker", "Lexus");
        ImageZoomActivity a = Robolectric.buildActivity(ImageZoomActivity.class, i).setup().get();
        Backend.idle();
        a.findViewById(R.id.selectImage3).performClick();
        // With no record at Vehicles/Makers/Lexus/k1, not even the intent's x is loaded, unlike
        // the first test. The list's contents serve as the failure message.
        assertTrue(loads.toString(), loads.isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ImageCover3).getVisibility());
    }

    @Test
    public void closingTheGalleryRemovesItsListener() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ImageZoomActivity.class).putExtra("image1", "x")
                .putExtra("PostKey", "k1").putExtra("model", "RX").putExtra("maker", "Lexus");
        // Runs the full lifecycle through destroy. A listener count of zero afterwards shows the
        // screen's subscription was removed.
        Robolectric.buildActivity(ImageZoomActivity.class, i).setup().pause().stop().destroy();
        Backend.idle();
        assertEquals(0, Backend.listeners());
    }
}
