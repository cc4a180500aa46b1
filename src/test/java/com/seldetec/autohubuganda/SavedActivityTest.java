/*
 * Covers the saved-items screen: a list of all listings (mRecyclerView2), a grid of the signed-in
 * user's saved listings (mRecyclerView4), and two banners. The tests check row text, and that rows
 * and banners open their stored web addresses. They also check that save buttons write and delete
 * Users/uid/Saved entries and update both views, along with the empty-state texts. Finally,
 * rebinds and lifecycle changes must leave no extra listeners or stale rows. setUp signs in a
 * fresh user before each test, so uid is always set.
 */
package com.seldetec.autohubuganda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SavedActivityTest {
    private static final String IMG = "android.resource://com.seldetec.autohubuganda/drawable/car2";
    private String uid;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        uid = Backend.signIn("ann@example.com");
    }

    /**
     * Writes the Makers record and an AllVehicles entry under the same key. The description holds
     * a web address built from the model, which the rows open when clicked.
     */
    private static void car(String key, String model) {
        Backend.put("Vehicles/Makers/Toyota/" + key, "maker", "Toyota", "model", model, "yearMan", "2010",
                "condition", "New", "mileage", "10", "onePurchase", "5000", "fuel", "Petrol",
                "image1", IMG, "image2", IMG, "description", "http://" + model);
        Backend.put("Vehicles/AllVehicles/" + key, "maker", "Toyota");
    }

    @Test
    public void showsAllAndSavedCarsOpensPagesAndUnsavesFromGrid() {
        car("k1", "Premio");
        Backend.put("Users/" + uid + "/Saved/k1", "maker", "Toyota");
        // s1 and s2 are banner images; ss1 and ss2 are the addresses that banner1 and banner2
        // open.
        Backend.put("Banners", "s1", IMG, "s2", IMG, "ss1", "http://ss1", "ss2", "http://ss2");
        SavedActivity a = Robolectric.buildActivity(SavedActivity.class).setup().get();
        Backend.idle();
        View list = Backend.row(a.findViewById(R.id.mRecyclerView2), 0);
        assertEquals("Toyota Premio", text(list, R.id.postTitle));
        list.performClick();
        // Backend.web returns the address the screen last opened, here the listing's description.
        assertEquals("http://Premio", Backend.web(a));
        View grid = Backend.row(a.findViewById(R.id.mRecyclerView4), 0);
        assertEquals("Toyota Premio", text(grid, R.id.postTitle));
        ImageView save = grid.findViewById(R.id.btnSave);
        assertEquals(R.drawable.ic_saved, shadowOf(save.getDrawable()).getCreatedFromResId());
        grid.performClick();
        assertEquals("http://Premio", Backend.web(a));
        a.findViewById(R.id.banner1).performClick();
        assertEquals("http://ss1", Backend.web(a));
        a.findViewById(R.id.banner2).performClick();
        assertEquals("http://ss2", Backend.web(a));
        // Unsaving from the grid deletes the only saved entry. The whole Saved node goes, the grid
        // empties and its no-data text appears.
        save.performClick();
        Backend.idle();
        assertNull(Backend.get("Users/" + uid + "/Saved"));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.mRecyclerView4)).getAdapter().getItemCount());
        assertEquals("Sorry No Post saved yet!", text(a.getWindow().getDecorView(), R.id.textViewNoData2));
    }

    @Test
    public void saveButtonInListSavesThenUnsaves() {
        car("k2", "Vitz");
        SavedActivity a = Robolectric.buildActivity(SavedActivity.class).setup().get();
        Backend.idle();
        ImageView save = Backend.row(a.findViewById(R.id.mRecyclerView2), 0).findViewById(R.id.btnSave);
        save.performClick();
        Backend.idle();
        assertEquals("Toyota", Backend.get("Users/" + uid + "/Saved/k2/maker"));
        // One click both saves the listing and adds it to the grid.
        assertEquals(R.drawable.ic_saved, shadowOf(save.getDrawable()).getCreatedFromResId());
        assertEquals("Toyota Vitz", text(Backend.row(a.findViewById(R.id.mRecyclerView4), 0), R.id.postTitle));
        save.performClick();
        Backend.idle();
        assertNull(Backend.get("Users/" + uid + "/Saved"));
        assertEquals(R.drawable.ic_save, shadowOf(save.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyNodesShowNoPostTexts() {
        SavedActivity a = Robolectric.buildActivity(SavedActivity.class).setup().get();
        Backend.idle();
        // With no data at all, both views show the same no-data message.
        for (int id : new int[] {R.id.textViewNoData1, R.id.textViewNoData2}) {
            TextView t = a.findViewById(id);
            assertEquals(View.VISIBLE, t.getVisibility());
            assertEquals("Sorry No Post saved yet!", t.getText().toString());
        }
    }

    @Test
    public void savesReturnsAndRebindsLeaveNoListenersOrStaleRows() throws Exception {
        car("k1", "Premio");
        Backend.put("Users/" + uid + "/Saved/k1", "maker", "Toyota");
        ActivityController<SavedActivity> c = Robolectric.buildActivity(SavedActivity.class).setup();
        Backend.idle();
        RecyclerView list = c.get().findViewById(R.id.mRecyclerView2), grid = c.get().findViewById(R.id.mRecyclerView4);
        View row = Backend.row(list, 0), cell = Backend.row(grid, 0);
        // Baseline listener count once both views have bound.
        int n = Backend.listeners();
        Backend.click(cell.findViewById(R.id.btnSave));
        Backend.click(row.findViewById(R.id.btnSave));
        // Rebinding the grid after an unsave and a resave must not add listeners.
        Backend.row(grid, 0);
        assertEquals(n, Backend.listeners());
        c.pause().stop().restart().resume();
        Backend.idle();
        Backend.row(list, 0);
        Backend.row(grid, 0);
        assertEquals(n, Backend.listeners());
        // Swapping k1 for k2 in AllVehicles rebinds list row 0 to Vitz, so the later change to
        // k1's model must not reach that row.
        Backend.ref("Vehicles/AllVehicles/k1").removeValue();
        car("k2", "Vitz");
        row = Backend.row(list, 0);
        Backend.ref("Vehicles/Makers/Toyota/k1/model").setValue("Allion");
        Backend.idle();
        assertEquals("Toyota Vitz", text(row, R.id.postTitle));
        c.pause().stop().destroy();
        Backend.idle();
        // After destroy, no listener from the screen or its rows remains.
        assertEquals(0, Backend.listeners());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
