/*
 * Robolectric tests for the home screen: slider, banners, maker cards, token registration, the
 * four vehicle lists fed from Vehicles/AllVehicles, the rows' save toggle and view counts,
 * empty-list texts, drawer and options menu links, and the layout's buttons. The vehicle helper
 * writes an index entry that the lists match by their word, plus a full record under
 * Vehicles/Makers. The row helper lays a list out and returns its first row or a view inside it.
 * Tests keep the opened screen in home so tearDown can stop the slider.
 */
package com.seldetec.autohubuganda;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static final String IMG = "android.resource://com.seldetec.autohubuganda/drawable/car2";

    /**
     * Set by open, or directly by a test, so tearDown can stop its slider; it stays null in a test
     * that never opens the screen.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    // The slider's timer thread outlives the test: stopped, it turns no slide in a later test.
    @After
    public void tearDown() {
        if (home != null) {
            ((SliderLayout) home.findViewById(R.id.slider)).stopAutoCycle();
        }
    }

    private HomeActivity open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Backend.idle();
        return home;
    }

    private Intent next(HomeActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private void vehicle(String key, String maker, String list) {
        // The index entry holds the maker and a child named after the list whose value is the same
        // word, as in featured: "featured", which is what that list matches. The record's
        // description holds the link a row opens.
        Backend.put("Vehicles/AllVehicles/" + key, "maker", maker, list, list);
        Backend.put("Vehicles/Makers/" + maker + "/" + key, "maker", maker, "model", "M" + key,
                "yearMan", "2010", "condition", "Used", "mileage", "900", "onePurchase", "$5",
                "fuel", "Petrol", "image1", IMG, "image2", IMG, "description", "http://d/" + key);
    }

    private View row(HomeActivity a, int list, int id) {
        View v = Backend.row(a.findViewById(list), 0);
        // An id of 0 asks for the row itself rather than a view inside it.
        return id == 0 ? v : v.findViewById(id);
    }

    private String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void opensWithSliderBannersCardsAndToken() {
        // Slots 4*i-4 to 4*i-1 hold the two key/value pairs of slider entry i, so i=1 fills slots
        // 0 to 3 with name1, N1, image1 and the image address.
        String[] slider = new String[24];
        for (int i = 1; i <= 6; i++) {
            slider[4 * i - 4] = "name" + i;
            slider[4 * i - 3] = "N" + i;
            slider[4 * i - 2] = "image" + i;
            slider[4 * i - 1] = IMG;
        }
        Backend.put("Main/slider", slider);
        Backend.put("Banners", "h1", IMG, "h2", IMG, "h3", IMG, "h4", IMG,
                "hh1", "http://b1", "hh2", "http://b2", "hh3", "http://b3", "hh4", "http://b4");
        String[] makers = new String[16];
        for (int i = 1; i <= 8; i++) {
            makers[2 * i - 2] = "m" + i;
            makers[2 * i - 1] = "http://m" + i;
        }
        Backend.put("MakersLink", makers);
        HomeActivity a = open();

        assertEquals("Be Forward", a.getSupportActionBar().getTitle());
        SliderLayout s = a.findViewById(R.id.slider);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            // Stepping through all six positions without animation collects each slide's
            // description; six distinct ones mean every slider entry became a slide.
            s.setCurrentPosition(i, false);
            names.add(s.getCurrentSlider().getDescription());
        }
        assertEquals(6, names.size());
        assertTrue(names.contains("N6"));
        int[] banners = {R.id.banner1, R.id.banner2, R.id.banner3, R.id.banner4};
        for (int i = 0; i < 4; i++) {
            a.findViewById(banners[i]).performClick();
            Intent in = next(a);
            assertEquals(WebViewActivity.class.getName(), in.getComponent().getClassName());
            assertEquals("http://b" + (i + 1), in.getStringExtra("webLink"));
        }
        int[] cards = {R.id.Card1, R.id.Card2, R.id.Card3, R.id.Card4, R.id.Card5, R.id.Card6, R.id.Card7, R.id.Card8};
        for (int i = 0; i < 8; i++) {
            a.findViewById(cards[i]).performClick();
            assertEquals("http://m" + (i + 1), next(a).getStringExtra("webLink"));
        }
        // The screen is expected to store its instance token under Tokens/<token>/token.
        String t = FirebaseInstanceId.getInstance().getToken();
        assertEquals(t, Backend.get("Tokens/" + t + "/token"));
    }

    @Test
    public void listsFillFromTheirQueriesAndRowsOpenTheLink() {
        vehicle("k1", "Toyota", "featured");
        vehicle("k2", "Honda", "latest");
        vehicle("k3", "Ford", "recommended");
        vehicle("k4", "Audi", "sponsored");
        // Two children under Views/k2 make the latest row read "2 Views"; a list whose key has no
        // Views node reads "0 Views".
        Backend.put("Views/k2", "u1", "x", "u2", "x");
        HomeActivity a = open();

        int[] lists = {R.id.mRecyclerView1, R.id.mRecyclerView2, R.id.mRecyclerView3, R.id.mRecyclerView4};
        String[] titles = {"Toyota Mk1", "Honda Mk2", "Ford Mk3", "Audi Mk4"};
        for (int i = 0; i < 4; i++) {
            assertEquals(1, ((RecyclerView) a.findViewById(lists[i])).getAdapter().getItemCount());
            assertEquals(titles[i], text(row(a, lists[i], R.id.postTitle)));
            assertEquals("$5", text(row(a, lists[i], R.id.cost1)));
        }
        // Each list formats its row differently. The featured row joins fuel and mileage, the
        // latest row pads condition and year with spaces, and the sponsored row shows the bare
        // year; the recommended row's year view is checked further down with year and mileage.
        assertEquals("| Petrol | Mileage:  900", text(row(a, lists[0], R.id.Mirage)));
        assertEquals("Petrol", text(row(a, lists[1], R.id.fuel)));
        assertEquals("        Used", text(row(a, lists[1], R.id.Condition)));
        assertEquals("        2010", text(row(a, lists[1], R.id.year)));
        assertEquals("2 Views", text(row(a, lists[1], R.id.views)));
        assertEquals("0 Views", text(row(a, lists[3], R.id.views)));
        assertEquals("2010", text(row(a, lists[3], R.id.year)));
        // A row click must open WebViewActivity with the record's description as the link, plus
        // the key, the cost and a title made of maker and model.
        row(a, lists[2], 0).performClick();
        Intent in = next(a);
        assertEquals(WebViewActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("http://d/k3", in.getStringExtra("webLink"));
        assertEquals("k3", in.getStringExtra("PostKey"));
        assertEquals("Ford Mk3", in.getStringExtra("title"));
        assertEquals("$5", in.getStringExtra("cost1"));
        assertEquals("2010 | Millage: 900", text(row(a, lists[2], R.id.year)));
    }

    @Test
    public void rowsAndScreenLetGoOfTheirListeners() throws Exception {
        vehicle("k1", "Toyota", "featured");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        home = c.get();
        Backend.idle();
        row(home, R.id.mRecyclerView1, 0);
        // shown is the listener count with one bound row. A change under the index that delivers
        // the list again must rebind without adding listeners.
        int shown = Backend.listeners();
        Backend.ref("Vehicles/AllVehicles/k1/note").setValue("changed");
        row(home, R.id.mRecyclerView1, 0);
        assertEquals(shown, Backend.listeners());

        // Replacing the whole index with k2 rebinds the row to k2's record. Writing k1's model
        // afterwards must leave the title as k2's, so the rebound row no longer follows k1.
        Backend.ref("Vehicles/AllVehicles").setValue(Collections.singletonMap("k2",
                Collections.singletonMap("maker", "Honda")));
        vehicle("k2", "Honda", "featured");
        Backend.ref("Vehicles/Makers/Toyota/k1/model").setValue("Old");
        assertEquals("Honda Mk2", text(row(home, R.id.mRecyclerView1, R.id.postTitle)));

        // A stop and restart must end with the same count, and destroying must leave none.
        c.pause().stop().restart().resume();
        row(home, R.id.mRecyclerView1, 0);
        assertEquals(shown, Backend.listeners());
        c.pause().stop().destroy();
        Backend.idle();
        assertEquals(0, Backend.listeners());
    }

    @Test
    public void emptyListsSaySo() {
        // Only the featured list gets an entry, so only its empty text stays hidden, while all
        // four progress bars must be hidden after the first deliveries.
        vehicle("k1", "Toyota", "featured");
        HomeActivity a = open();
        int[] empty = {R.id.textViewNoData1, R.id.textViewNoData2, R.id.textViewNoData3, R.id.textViewNoData4};
        int[] bars = {R.id.progressBar1, R.id.progressBar2, R.id.progressBar3, R.id.progressBar4};
        assertEquals(View.GONE, a.findViewById(empty[0]).getVisibility());
        for (int i = 0; i < 4; i++) {
            assertEquals(View.GONE, a.findViewById(bars[i]).getVisibility());
        }
        for (int i = 1; i < 4; i++) {
            assertEquals("list " + i, View.VISIBLE, a.findViewById(empty[i]).getVisibility());
            assertEquals("Sorry No Post saved yet!", text(a.findViewById(empty[i])));
        }
    }

    @Test
    public void queriesTakeStringsStartingWithTheirWordOnly() {
        // A list takes entries whose value starts with its word: "featured 2020" matches, while
        // "not featured" and the number 1 do not, so only k1 is listed.
        vehicle("k1", "Toyota", "featured");
        Backend.put("Vehicles/AllVehicles/k1", "maker", "Toyota", "featured", "featured 2020");
        vehicle("k2", "Toyota", "latest");
        Backend.put("Vehicles/AllVehicles/k2", "maker", "Toyota", "featured", "not featured");
        Backend.ref("Vehicles/AllVehicles/k3").setValue(Collections.singletonMap("featured", 1L));
        HomeActivity a = open();
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.mRecyclerView1)).getAdapter().getItemCount());
        assertEquals("Toyota Mk1", text(row(a, R.id.mRecyclerView1, R.id.postTitle)));
    }

    @Test
    public void rowWithoutVehicleEntryKeepsDefaults() {
        // An index entry with no record under Vehicles/Makers leaves the row title empty, and its
        // click starts nothing.
        Backend.put("Vehicles/AllVehicles/k1", "maker", "Toyota", "latest", "latest");
        HomeActivity a = open();
        assertEquals("", text(row(a, R.id.mRecyclerView2, R.id.postTitle)));
        row(a, R.id.mRecyclerView2, 0).performClick();
        assertNull(next(a));
    }

    @Test
    public void saveTogglesWhenSignedIn() {
        // Three clicks check the toggle both ways: saved, then removed so the node reads null,
        // then saved again.
        String uid = Backend.signIn("a@b.c");
        vehicle("k1", "Toyota", "featured");
        HomeActivity a = open();
        ImageView save = (ImageView) row(a, R.id.mRecyclerView1, R.id.btnSave);
        save.performClick();
        Backend.idle();
        assertEquals("Toyota", Backend.get("Users/" + uid + "/Saved/k1/maker"));
        assertEquals(R.drawable.ic_saved, icon(save));
        save.performClick();
        Backend.idle();
        assertNull(Backend.get("Users/" + uid + "/Saved/k1"));
        assertEquals(R.drawable.ic_save, icon(save));
        save.performClick();
        Backend.idle();
        assertEquals("Toyota", Backend.get("Users/" + uid + "/Saved/k1/maker"));
    }

    @Test
    public void latestAndSponsoredRowsSaveTheirOwnKey() {
        // Rows of the latest and sponsored lists must each save under their own key, and the
        // latest row's icon must then show saved.
        String uid = Backend.signIn("a@b.c");
        vehicle("k2", "Honda", "latest");
        vehicle("k4", "Audi", "sponsored");
        HomeActivity a = open();
        row(a, R.id.mRecyclerView2, R.id.btnSave).performClick();
        Backend.idle();
        row(a, R.id.mRecyclerView4, R.id.btnSave).performClick();
        Backend.idle();
        assertEquals("Honda", Backend.get("Users/" + uid + "/Saved/k2/maker"));
        assertEquals("Audi", Backend.get("Users/" + uid + "/Saved/k4/maker"));
        assertEquals(R.drawable.ic_saved, icon((ImageView) row(a, R.id.mRecyclerView2, R.id.btnSave)));
    }

    @Test
    public void iconAndViewsFollowTheDatabase() {
        vehicle("k1", "Toyota", "featured");
        HomeActivity a = open();
        // A save under another user's node must not turn the icon to saved, and a view added after
        // opening must show without reopening. The icon changes only after signing in and saving
        // under that uid.
        Backend.put("Users/x/Saved/k1", "maker", "Toyota");
        Backend.put("Views/k1", "u1", "x");
        Backend.idle();
        assertEquals(R.drawable.ic_save, icon((ImageView) row(a, R.id.mRecyclerView1, R.id.btnSave)));
        assertEquals("1 Views", text(row(a, R.id.mRecyclerView1, R.id.views)));
        String uid = Backend.signIn("a@b.c");
        Backend.put("Users/" + uid + "/Saved/k1", "maker", "Toyota");
        Backend.idle();
        assertEquals(R.drawable.ic_saved, icon((ImageView) row(a, R.id.mRecyclerView1, R.id.btnSave)));
    }

    @Test
    public void saveSignedOutAsksToLogIn() {
        // Signed out, a save click toasts, opens LoginActivity and writes nothing under Users.
        vehicle("k1", "Toyota", "featured");
        HomeActivity a = open();
        row(a, R.id.mRecyclerView1, R.id.btnSave).performClick();
        Backend.idle();
        assertEquals("Please Login First to Save this Item!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertNull(Backend.get("Users"));
    }

    @Test
    public void drawerItemsOpenTheirPages() {
        HomeActivity a = open();
        NavigationView nav = a.findViewById(R.id.navigationView);
        Menu m = nav.getMenu();
        // Each of the ten web items must open WebViewActivity, and ten distinct links mean no two
        // items share one.
        int[] web = {R.id.nav_account, R.id.SmartSearch, R.id.Store, R.id.UsedCarsReview, R.id.AutoParts,
                R.id.AutoPartsReview, R.id.StoreReview, R.id.Iphones, R.id.Tractors, R.id.Photocopiers};
        Set<String> links = new HashSet<>();
        for (int id : web) {
            m.performIdentifierAction(id, 0);
            Intent in = next(a);
            assertEquals(WebViewActivity.class.getName(), in.getComponent().getClassName());
            links.add(in.getStringExtra("webLink"));
        }
        assertEquals(10, links.size());
        m.performIdentifierAction(R.id.makers, 0);
        assertEquals(CarMakersActivity.class.getName(), next(a).getComponent().getClassName());
        // The invite item wraps a send intent in a chooser, whose text ends with the app's package
        // id.
        m.performIdentifierAction(R.id.home_invite_friends_btn, 0);
        Intent in = next(a);
        assertEquals(Intent.ACTION_CHOOSER, in.getAction());
        Intent send = in.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.seldetec.autohubuganda"));
    }

    @Test
    public void optionsMenuOpensReviews() {
        HomeActivity a = open();
        int[] ids = {R.id.UsedCarsReview, R.id.AutoPartsReview, R.id.StoreReview};
        // The three options menu items must open these exact links in this order.
        String[] links = {"https://www.beforward.jp/testimonials/site/sortkey=a/",
                "https://autoparts.beforward.jp/testimonials", "https://store.beforward.jp/testimonials"};
        for (int i = 0; i < 3; i++) {
            shadowOf(a).clickMenuItem(ids[i]);
            assertEquals(links[i], next(a).getStringExtra("webLink"));
        }
    }

    @Test
    public void layoutHandlersOpenTheirScreens() {
        HomeActivity a = open();
        // Each maker button, found by its label, must start MakerActivity with that label as the
        // maker extra.
        String[] makers = {"Toyota", "Lexus", "Honda", "Benz", "Nissan", "Land Rover", "Ford", "Audi"};
        for (String maker : makers) {
            Backend.button(a, maker).performClick();
            Intent in = next(a);
            assertEquals(MakerActivity.class.getName(), in.getComponent().getClassName());
            assertEquals(maker, in.getStringExtra("maker"));
        }
        // Saved Cars opens LoginActivity while signed out and SavedActivity once signed in.
        Backend.button(a, "Saved Cars").performClick();
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        Backend.signIn("a@b.c");
        Backend.button(a, "Saved Cars").performClick();
        assertEquals(SavedActivity.class.getName(), next(a).getComponent().getClassName());
        Backend.button(a, "All Makers").performClick();
        assertEquals(CarMakersActivity.class.getName(), next(a).getComponent().getClassName());
        Backend.button(a, "Stock List").performClick();
        assertTrue(next(a).getStringExtra("webLink").startsWith("https://www.beforward.jp/stocklist"));
    }

    /**
     * Reads which drawable resource the icon was created from, to tell ic_saved and ic_save apart.
     */
    private int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }
}
