/*
 * Checks with Robolectric that the all-makers screen lists 45 buttons. Each button must start
 * MakerActivity with its own label as the "maker" extra, and the root's first child must finish
 * the screen.
 */
package com.seldetec.autohubuganda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllMakersActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    @Test
    public void eachMakerButtonOpensMakerActivityForItsMakerAndBackFinishes() {
        AllMakersActivity a = Robolectric.buildActivity(AllMakersActivity.class).setup().get();
        // The views are reached by position rather than id: the root's second child wraps the
        // button list, and its first child is the back control, so reordering the layout breaks
        // this test.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup list = (ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        assertEquals(45, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            Button b = (Button) list.getChildAt(i);
            b.performClick();
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(MakerActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(b.getText().toString(), intent.getStringExtra("maker"));
        }
        root.getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }
}
