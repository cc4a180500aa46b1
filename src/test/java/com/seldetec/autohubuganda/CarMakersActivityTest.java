package com.seldetec.autohubuganda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        Backend.put("Banners", "c1", IMG, "c2", IMG, "cc1", "http://cc1", "cc2", "http://cc2");
        CarMakersActivity a = Robolectric.buildActivity(CarMakersActivity.class).setup().get();
        Backend.idle();
        View row = row(a, R.id.mRecyclerView4);
        assertEquals("Toyota", ((TextView) row.findViewById(R.id.postTitle)).getText().toString());
        row.performClick();
        assertEquals("http://toyota", web(a));
        a.findViewById(R.id.banner1).performClick();
        assertEquals("http://cc1", web(a));
        a.findViewById(R.id.banner2).performClick();
        assertEquals("http://cc2", web(a));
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

    private static View row(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String web(Activity a) {
        android.content.Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra("webLink");
    }
}
