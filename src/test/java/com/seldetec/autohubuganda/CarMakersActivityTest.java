/*
 * Robolectric tests for the makers grid screen over the test database. A child of Makers fills a
 * row whose click opens its web link, and two banners open their own links. An empty Makers node
 * shows the no-post text. The screen's value listeners must stay the same in number through a data
 * change and a stop and restart, and drop to zero once destroyed.
 */
package com.seldetec.autohubuganda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CarMakersActivityTest {
    private static final String IMG = "android.resource://com.seldetec.autohubuganda/drawable/car2";

    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    @Test
    public void gridShowsMakersAndOpensTheirPages() {
        Backend.put("Makers/a", "image1", IMG, "title", "Toyota", "web", "http://toyota");
        // Keys c1 and c2 hold the banner images, and cc1 and cc2 the links that banner1 and
        // banner2 are expected to open.
        Backend.put("Banners", "c1", IMG, "c2", IMG, "cc1", "http://cc1", "cc2", "http://cc2");
        CarMakersActivity a = Robolectric.buildActivity(CarMakersActivity.class).setup().get();
        Backend.idle();
        View row = Backend.row(a.findViewById(R.id.mRecyclerView4), 0);
        assertEquals("Toyota", ((TextView) row.findViewById(R.id.postTitle)).getText().toString());
        row.performClick();
        assertEquals("http://toyota", Backend.web(a));
        a.findViewById(R.id.banner1).performClick();
        assertEquals("http://cc1", Backend.web(a));
        a.findViewById(R.id.banner2).performClick();
        assertEquals("http://cc2", Backend.web(a));
        ((ViewGroup) a.findViewById(R.id.banner1).getParent()).getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyMakersShowsNoPostText() {
        CarMakersActivity a = Robolectric.buildActivity(CarMakersActivity.class).setup().get();
        Backend.idle();
        TextView t = a.findViewById(R.id.textViewNoData4);
        assertEquals(View.VISIBLE, t.getVisibility());
        assertEquals("Sorry No Post saved yet!", t.getText().toString());
    }

    @Test
    public void changesAndReturnsAddNoListenersAndLeavingRemovesThem() throws Exception {
        Backend.put("Makers/a", "image1", IMG, "title", "Toyota", "web", "http://toyota");
        ActivityController<CarMakersActivity> c = Robolectric.buildActivity(CarMakersActivity.class).setup();
        Backend.idle();
        // The count after the first deliveries is the baseline: a new child under Makers and a
        // stop, restart and resume must each leave it unchanged, so any listener added without its
        // old one being removed shows as a larger number.
        int n = Backend.listeners();
        Backend.put("Makers/b", "image1", IMG, "title", "Honda", "web", "http://honda");
        Backend.idle();
        assertEquals(n, Backend.listeners());
        c.pause().stop().restart().resume();
        Backend.idle();
        assertEquals(n, Backend.listeners());
        c.pause().stop().destroy();
        Backend.idle();
        // Zero means no listener of this screen or of its grid rows is left on the database after
        // destroy.
        assertEquals(0, Backend.listeners());
    }
}
