/*
 * Exercises the per-maker listing screen. It covers the header texts, the four filter spinners,
 * the featured and maker-only lists, opening a listing's details, saving and unsaving, and the
 * signed-out save path. It also checks listener cleanup across the lifecycle. Listings are seeded
 * under Vehicles/Makers by the car helper, and Vehicles/AllVehicles entries carry the featured
 * value. The open helper builds the screen with a maker extra and idles Backend, so both lists
 * have loaded before any assertion.
 */
package com.seldetec.autohubuganda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MakerActivityTest {

    private static final String IMG = "android.resource://com.seldetec.autohubuganda/drawable/car2";

    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    /**
     * Writes one listing whose price is cost-key and whose image1 carries the key after '?', so
     * rows and intents can be traced back to their key.
     */
    private static void car(String maker, String model, String key) {
        Backend.put("Vehicles/Makers/" + maker + "/" + key, "maker", maker, "model", model, "yearMan", "2015",
                "condition", "New", "mileage", "10", "onePurchase", "cost-" + key, "fuel", "Petrol",
                "image1", IMG + "?" + key, "image2", IMG);
    }

    private static MakerActivity open(String maker) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MakerActivity.class).putExtra("maker", maker);
        MakerActivity a = Robolectric.buildActivity(MakerActivity.class, i).setup().get();
        Backend.idle();
        return a;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void makerScreenFillsSpinnersAndListsOpensDetailsAndSaves() {
        // Signing in before opening lets rows show saved state. k2 is saved in advance, so its
        // save icon starts filled.
        String uid = Backend.signIn("a@b.c");
        Backend.put("Users/" + uid + "/Saved/k2", "maker", "Honda");
        car("Toyota", "Premio", "k1");
        car("Honda", "Fit", "k2");
        Backend.put("Vehicles/AllVehicles/k1", "maker", "Toyota", "featured", "featured1");
        Backend.put("Vehicles/AllVehicles/k2", "maker", "Honda", "featured", "featured2");
        // k3 has featured value latest and no listing under Makers. The featured list below holds
        // only k1 and k2.
        Backend.put("Vehicles/AllVehicles/k3", "maker", "Toyota", "featured", "latest");
        MakerActivity a = open("Toyota");

        assertEquals("Toyota", text(a.getWindow().getDecorView(), R.id.toolbarText));
        assertEquals("Find Toyota Ads", text(a.getWindow().getDecorView(), R.id.findTextView));
        assertEquals("Search Toyota Ads", text(a.getWindow().getDecorView(), R.id.searchTextView));
        assertEquals(4, ((Spinner) a.findViewById(R.id.ConditionsSpinner)).getAdapter().getCount());
        // These adapter counts come from the screen's own fixed lists, so changing one of those
        // lists means updating the number here.
        assertEquals(22, ((Spinner) a.findViewById(R.id.YearSpinner)).getAdapter().getCount());
        assertEquals(7, ((Spinner) a.findViewById(R.id.ColorsSpinner)).getAdapter().getCount());
        Spinner models = a.findViewById(R.id.ModelSpinner);
        assertEquals("Premio", models.getAdapter().getItem(2));

        RecyclerView featured = a.findViewById(R.id.mRecyclerView1);
        // The featured list spans makers: Honda's k2 appears on the Toyota screen at position 1,
        // after k1.
        assertEquals(2, featured.getAdapter().getItemCount());
        View k2 = Backend.row(featured, 1);
        assertEquals("Honda Fit", text(k2, R.id.postTitle));
        assertEquals(R.drawable.ic_saved, shadowOf(((ImageView) k2.findViewById(R.id.btnSave)).getDrawable()).getCreatedFromResId());
        RecyclerView own = a.findViewById(R.id.mRecyclerView2);
        // The second list holds only the opened maker's listings, so k2 is left out.
        assertEquals(1, own.getAdapter().getItemCount());
        View k1 = Backend.row(own, 0);
        assertEquals("Toyota Premio", text(k1, R.id.postTitle));
        assertEquals("cost-k1", text(k1, R.id.cost1));
        // With no view count stored, the row shows 0 Views.
        assertEquals("0 Views", text(k1, R.id.views));

        // A row click starts DetailsActivity with the listing's key, first image, model, maker and
        // price, plus a title of the form maker space model.
        Backend.click(k1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("k1", next.getStringExtra("PostKey"));
        assertEquals(IMG + "?k1", next.getStringExtra("image1"));
        assertEquals("Premio", next.getStringExtra("model"));
        assertEquals("Toyota", next.getStringExtra("maker"));
        assertEquals("cost-k1", next.getStringExtra("cost1"));
        assertEquals("Toyota Premio", next.getStringExtra("title"));

        ImageView save = k1.findViewById(R.id.btnSave);
        // The first click writes the maker under Users/uid/Saved/k1 and switches the icon to
        // ic_saved. The second click removes the whole k1 node.
        Backend.click(save);
        assertEquals("Toyota", Backend.read("Users/" + uid + "/Saved/k1/maker").getValue());
        assertEquals(R.drawable.ic_saved, shadowOf(save.getDrawable()).getCreatedFromResId());
        Backend.click(save);
        assertFalse(Backend.read("Users/" + uid + "/Saved/k1").exists());
    }

    @Test
    public void oneImagePostShowsAndSignedOutSaveAsksToLogIn() {
        car("Toyota", "Premio", "k1");
        // Clears image2 to check that a post with a single image still binds its row.
        Backend.ref("Vehicles/Makers/Toyota/k1/image2").setValue(null);
        MakerActivity a = open("Toyota");
        View k1 = Backend.row((RecyclerView) a.findViewById(R.id.mRecyclerView2), 0);
        assertEquals("Toyota Premio", text(k1, R.id.postTitle));
        Backend.click(k1.findViewById(R.id.btnSave));
        assertEquals("Please Login First to Save this Item!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A signed-out save writes nothing anywhere under Users.
        assertFalse(Backend.read("Users").exists());
    }

    @Test
    public void rowsAndScreenLetGoOfListeners() throws Exception {
        Backend.signIn("a@b.c");
        car("Toyota", "Premio", "k1");
        car("Honda", "Fit", "k2");
        Backend.put("Vehicles/AllVehicles/k1", "maker", "Toyota", "featured", "featured1");
        Backend.put("Vehicles/AllVehicles/k2", "maker", "Honda", "featured", "featured2");
        ActivityController<MakerActivity> c = Robolectric.buildActivity(MakerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MakerActivity.class).putExtra("maker", "Toyota")).setup();
        Backend.idle();
        RecyclerView featured = c.get().findViewById(R.id.mRecyclerView1);
        View save = Backend.row(featured, 1).findViewById(R.id.btnSave);
        // Baseline count after the first bind; the clicks and data changes below must not raise
        // it.
        int count = Backend.listeners();
        Backend.click(save);
        // The two clicks save and then unsave, and the later change to k2 must leave the listener
        // count where it started.
        Backend.click(save);
        Backend.ref("Vehicles/Makers/Honda/k2/fuel").setValue("Diesel");
        Backend.idle();
        assertEquals(count, Backend.listeners());

        // The row now shows k1; a change of k2 must not show in it.
        Backend.ref("Vehicles/AllVehicles/k1/featured").setValue("featured3");
        Backend.idle();
        // Fetching row 1 rebinds it to k1.
        Backend.row(featured, 1);
        // k2 changes after that rebind, and the title check below catches a row still tied to k2.
        Backend.ref("Vehicles/Makers/Honda/k2/onePurchase").setValue("cost-new");
        Backend.idle();
        assertEquals("Toyota Premio", text(Backend.row(featured, 1), R.id.postTitle));
        assertEquals(count, Backend.listeners());

        // A stop and restart must not leave more listeners than the first start did.
        c.pause().stop().restart().resume();
        Backend.idle();
        Backend.row(featured, 1);
        assertEquals(count, Backend.listeners());
        c.pause().stop().destroy();
        Backend.idle();
        // After destroy, no listener from the screen or its rows remains.
        assertEquals(0, Backend.listeners());
    }

    @Test
    public void modelSpinnerOnlyForMakersNamedExactly() {
        // Lexus gets a four-entry model list, while Ford and lowercase toyota get no adapter at
        // all, so the maker match is case-sensitive.
        assertEquals(4, ((Spinner) open("Lexus").findViewById(R.id.ModelSpinner)).getAdapter().getCount());
        assertNull(((Spinner) open("Ford").findViewById(R.id.ModelSpinner)).getAdapter());
        assertNull(((Spinner) open("toyota").findViewById(R.id.ModelSpinner)).getAdapter());
    }
}
