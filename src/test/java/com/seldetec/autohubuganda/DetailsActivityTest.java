/*
 * Robolectric tests for the vehicle details screen. Each test starts on an empty database with
 * Picasso replaced by one that records every image address it is asked to load. The car helper
 * writes a full record under Vehicles/Makers/<maker>/<key>, and related ads are listed by key
 * under Vehicles/Models/<maker>/<model>. The start helper opens the screen with the extras a list
 * row sends. The tests cover text fields, feature rows, the gallery, banners, view counting,
 * related ads and their save toggle, the chat, call and zoom actions, and that every listener is
 * gone once the screen is destroyed.
 */
package com.seldetec.autohubuganda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    private static final String IMG = "android.resource://com.seldetec.autohubuganda/drawable/car2";
    /**
     * Feature names in the order the tests index them. Each record stores <name>String, and the
     * screen has a <name>LinearLayout for each name, which the tests find by building the id name
     * as text.
     */
    private static final String[] FEATURES = ("cdPlayer sunRoof LeatherSeat AlloyWheels PowerSteering PowerWindow ac abs"
            + " AirBag Radio CDChanger DVD TV PowerSeat BackTire BumperGuard RearSpoiler CentralLocking Jack"
            + " SpareTire WheelSpanner FogLights BackCamera PushStart KeylessEntry").split(" ");
    /**
     * Image addresses Picasso was asked to load, in request order; setUp gives each test a fresh
     * list.
     */
    List<String> loads;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        loads = Backend.recordImageLoads();
    }

    /** Writes a full record under Vehicles/Makers; each field holds "<field>-<key>", images IMG?<key><n>. */
    private static void car(String maker, String model, String key, String... extra) {
        // Example: car(maker, model, "k1") stores mileage as "mileage-k1", image5 as IMG?k15 and
        // every feature as "No". Pairs in extra are applied last, so they override these defaults;
        // extra must hold an even count, or the read past its end throws.
        Map<String, Object> m = new HashMap<>();
        for (String f : ("yearMan condition mileage onePurchase fuel date hirePurchase firstPayment duration"
                + " registered exchange seats doors colour description engineSize transmission wheelDrive yearReg").split(" ")) {
            m.put(f, f + "-" + key);
        }
        for (int i = 1; i <= 12; i++) {
            m.put("image" + i, IMG + "?" + key + i);
        }
        for (String f : FEATURES) {
            m.put(f + "String", "No");
        }
        m.put("maker", maker);
        m.put("model", model);
        for (int i = 0; i < extra.length; i += 2) {
            m.put(extra[i], extra[i + 1]);
        }
        Backend.ref("Vehicles/Makers/" + maker + "/" + key).setValue(m);
    }

    private static ActivityController<DetailsActivity> start(String key, String image1) {
        // These extras mirror what a related-ad row sends. Title, cost and model are shown from
        // the intent, while fields such as hirePurchase come from the record.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("image1", image1).putExtra("cost1", "9,000").putExtra("title", "Toyota Premio")
                .putExtra("PostKey", key).putExtra("model", "Premio").putExtra("maker", "Toyota");
        ActivityController<DetailsActivity> c = Robolectric.buildActivity(DetailsActivity.class, i).setup();
        // Idling delivers the queued database reads, so the screen is filled before the caller
        // checks it.
        Backend.idle();
        return c;
    }

    private static DetailsActivity open(String key) {
        return start(key, IMG + "?main").get();
    }

    /**
     * Looks up a generated id by its field name, so a misspelt name fails at run time with
     * NoSuchFieldException.
     */
    private static int id(String name) throws ReflectiveOperationException {
        return R.id.class.getField(name).getInt(null);
    }

    private static String text(DetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowRecordGalleryFeaturesBannersViewsAndRelatedAds() throws Exception {
        // Even-indexed features get "Yes" and odd ones "No", except index 1, which gets lowercase
        // "yes". The checks below expect that row hidden, so only an exact "Yes" shows a feature.
        String[] features = new String[FEATURES.length * 2];
        for (int i = 0; i < FEATURES.length; i++) {
            features[2 * i] = FEATURES[i] + "String";
            features[2 * i + 1] = i % 2 == 0 ? "Yes" : i == 1 ? "yes" : "No";
        }
        car("Toyota", "Premio", "k1", features);
        car("Toyota", "Premio", "k2", "onePurchase", "5,000");
        Backend.put("Vehicles/Models/Toyota/Premio/k1", "maker", "Toyota");
        Backend.put("Vehicles/Models/Toyota/Premio/k2", "maker", "Toyota");
        Backend.put("Banners", "d1", IMG, "d2", IMG, "dd1", "http://a/1", "dd2", "http://a/2");
        DetailsActivity a = open("k1");

        assertEquals("Toyota Premio", text(a, R.id.titleTextView));
        assertEquals("9,000", text(a, R.id.cost1TextView));
        assertEquals("~Toyota~", text(a, R.id.maker1TextView));
        assertEquals("Toyota", text(a, R.id.maker2TextView));
        assertEquals("Premio", text(a, R.id.modelTextView));
        assertEquals("UGX hirePurchase-k1", text(a, R.id.hirePurchaseTextView));
        for (String f : ("date condition firstPayment duration yeMan:yearMan yeReg:yearReg engineSize mileage color:colour"
                + " wheelDrive transmission registered exchange description fuel seats doors").split(" ")) {
            // A name without a colon becomes "f:f". With one, as in "color:colour", the part
            // before is the view id prefix and the part after is the record field, so
            // colorTextView must show "colour-k1".
            String[] v = (f + ":" + f).split(":");
            assertEquals(v[1] + "-k1", text(a, id(v[0] + "TextView")));
        }
        assertEquals("Related Toyota Premio Car Ads", text(a, R.id.RelatedTextView));
        for (int i = 0; i < FEATURES.length; i++) {
            assertEquals(FEATURES[i], i % 2 == 0 ? View.VISIBLE : View.GONE, a.findViewById(id(FEATURES[i] + "LinearLayout")).getVisibility());
        }
        // Changing one feature after opening checks that the screen keeps listening to the record
        // rather than reading it once.
        Backend.ref("Vehicles/Makers/Toyota/k1/sunRoofString").setValue("Yes");
        Backend.idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.sunRoofLinearLayout).getVisibility());

        assertTrue(loads.contains(IMG + "?main"));
        // A request for k1's image12 (IMG?k112) shows the gallery images from the record were
        // loaded, besides the main image taken from the extra.
        assertTrue(loads.contains(IMG + "?k112"));
        // Selecting thumbnail 5 must load image5 last and hide only cover 5 (index 4), leaving the
        // other eleven covers shown.
        Backend.click(a.findViewById(R.id.selectImage5));
        assertEquals(IMG + "?k15", loads.get(loads.size() - 1));
        int[] covers = {R.id.ImageCover1, R.id.ImageCover2, R.id.ImageCover3, R.id.ImageCover4, R.id.ImageCover5,
                R.id.ImageCover6, R.id.ImageCover7, R.id.ImageCover8, R.id.ImageCover9, R.id.ImageCover10,
                R.id.ImageCover11, R.id.ImageCover12};
        for (int i = 0; i < 12; i++) {
            assertEquals(i == 4 ? View.GONE : View.VISIBLE, a.findViewById(covers[i]).getVisibility());
        }

        Backend.click(a.findViewById(R.id.banner2));
        assertEquals("http://a/2", shadowOf(a).getNextStartedActivity().getStringExtra("webLink"));

        // Opening while signed out adds one entry under Views/k1, keyed by a generated child and
        // holding the instance token as userId, so the counter then reads 1.
        DataSnapshot views = Backend.read("Views/k1");
        assertEquals(1, views.getChildrenCount());
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                views.getChildren().iterator().next().child("userId").getValue());
        assertEquals("1 Views", text(a, R.id.views));

        RecyclerView grid = a.findViewById(R.id.mRecyclerView4);
        // Both k1 and k2 are under the model index, so the related grid lists the open ad too. Row
        // 1 is k2, whose cost shows its own onePurchase value.
        assertEquals(2, grid.getAdapter().getItemCount());
        View k2 = Backend.row(grid, 1);
        assertEquals("5,000", ((TextView) k2.findViewById(R.id.cost1)).getText().toString());
        Backend.click(k2);
        // A related row's click starts another details screen with extras taken from that row's
        // record, image1 being its first image.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("k2", next.getStringExtra("PostKey"));
        assertEquals(IMG + "?k21", next.getStringExtra("image1"));
        assertEquals("5,000", next.getStringExtra("cost1"));
        assertEquals("Toyota Premio", next.getStringExtra("title"));
        assertEquals("Premio", next.getStringExtra("model"));
        assertEquals("Toyota", next.getStringExtra("maker"));
    }

    @Test
    public void actionsOpenWhatsAppCallAndZoom() {
        DetailsActivity a = open("k1");
        // Each chat action must open this link with an encoded text made of the image link and the
        // key; only Make Offer appends " *offer* ".
        String link = "http://api.whatsapp.com/send?phone=+256700000000&text=";
        String text = "I want this Car " + IMG + "?main *id:* k1";
        for (String label : new String[]{"Message", "Schedule Drive", "Order", "Make Offer"}) {
            Backend.click(Backend.button(a, label));
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(link + Uri.encode(label.equals("Make Offer") ? text + " *offer* " : text), i.getData().toString());
        }

        Backend.click(Backend.button(a, "Call"));
        // Without CALL_PHONE, the click toasts and requests that permission.
        assertEquals("Please grant permission to call", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Takes one started intent off the queue, then requires that nothing else was started by
        // the call click without permission.
        shadowOf(a).getNextStartedActivity();
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Backend.click(Backend.button(a, "Call"));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+256700000001", call.getData().toString());

        // Clicking the main image must open the zoom screen with the key, the main image, the
        // model and the maker.
        Backend.click(a.findViewById(R.id.mainImage));
        Intent zoom = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageZoomActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals("k1", zoom.getStringExtra("PostKey"));
        assertEquals(IMG + "?main", zoom.getStringExtra("image1"));
        assertEquals("Premio", zoom.getStringExtra("model"));
        assertEquals("Toyota", zoom.getStringExtra("maker"));
    }

    @Test
    public void relatedSaveNeedsLoginThenToggles() {
        car("Toyota", "Premio", "k2");
        Backend.put("Vehicles/Models/Toyota/Premio/k2", "maker", "Toyota");
        DetailsActivity a = open("k1");
        ImageView save = Backend.row(a.findViewById(R.id.mRecyclerView4), 0).findViewById(R.id.btnSave);
        // Signed out, a save click toasts and opens LoginActivity. After signIn, the same view
        // writes Users/<uid>/Saved/k2 with the maker and shows ic_saved; a second click deletes
        // that node and shows ic_save again.
        Backend.click(save);
        assertEquals("Please Login First to Save this Item!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        String uid = Backend.signIn("a@b.c");
        Backend.click(save);
        assertEquals("Toyota", Backend.read("Users/" + uid + "/Saved/k2/maker").getValue());
        assertEquals(R.drawable.ic_saved, shadowOf(save.getDrawable()).getCreatedFromResId());
        Backend.click(save);
        assertFalse(Backend.read("Users/" + uid + "/Saved/k2").exists());
        assertEquals(R.drawable.ic_save, shadowOf(save.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void signedInViewIsRecordedByUidAndCountedWithOthers() {
        // The entry under k9 must not be counted. Views/k1 holds "old" plus the new entry carrying
        // the signed-in uid as userId, which makes "2 Views".
        Backend.put("Views/k1/old", "userId", "x");
        Backend.put("Views/k9/old", "userId", "x");
        String uid = Backend.signIn("a@b.c");
        DetailsActivity a = open("k1");
        assertEquals("2 Views", text(a, R.id.views));
        for (DataSnapshot v : Backend.read("Views/k1").getChildren()) {
            assertEquals(v.getKey().equals("old") ? "x" : uid, v.child("userId").getValue());
        }
    }

    @Test
    public void noRelatedAdsShowsEmptyText() {
        // With no model index entries the grid is empty, so the no-data text shows and the
        // progress bar is hidden.
        DetailsActivity a = open("k1");
        assertEquals(View.VISIBLE, a.findViewById(R.id.textViewNoData4).getVisibility());
        assertEquals("Sorry No Post saved yet!", text(a, R.id.textViewNoData4));
        assertEquals(View.GONE, a.findViewById(R.id.progressBar4).getVisibility());
    }

    @Test
    public void whatsAppActionsWithoutWhatsAppToast() {
        DetailsActivity a = open("k1");
        // checkActivities makes startActivity throw ActivityNotFoundException when no activity
        // resolves the intent, which produces the no-app case. ShadowToast.reset clears the last
        // toast, so each label's toast is checked on its own.
        shadowOf(a.getApplication()).checkActivities(true);
        for (String label : new String[]{"Message", "Make Offer", "Schedule Drive", "Order"}) {
            ShadowToast.reset();
            Backend.click(Backend.button(a, label));
            assertEquals(label, "Please install WhatsApp for this Action!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void whatsAppTextKeepsImageLinkWithQuery() {
        // An image link with its own query and ampersand must come back unchanged from the decoded
        // text parameter, which holds only if the whole text is encoded as one value.
        DetailsActivity a = start("k1", "http://x/c.jpg?a=1&b=2").get();
        for (String label : new String[]{"Message", "Schedule Drive", "Order", "Make Offer"}) {
            Backend.click(Backend.button(a, label));
            assertTrue(label, shadowOf(a).getNextStartedActivity().getData().getQueryParameter("text")
                    .startsWith("I want this Car http://x/c.jpg?a=1&b=2 *id:* k1"));
        }
    }

    @Test
    public void reboundRowsShowTheirNewAdsAndListenersGoWhenClosed() throws Exception {
        // Signing in first means the save click on row k3 writes a saved entry instead of opening
        // login.
        Backend.signIn("a@b.c");
        for (String k : new String[]{"k2", "k3", "k4"}) {
            car("Toyota", "Premio", k);
        }
        Backend.put("Vehicles/Models/Toyota/Premio/k2", "maker", "Toyota");
        Backend.put("Vehicles/Models/Toyota/Premio/k3", "maker", "Toyota");
        Backend.put("Views/k2/v", "userId", "x");
        ActivityController<DetailsActivity> c = start("k1", IMG);
        RecyclerView grid = c.get().findViewById(R.id.mRecyclerView4);
        View k3 = Backend.row(grid, 1);
        // n is the listener count with both rows bound. After k2 leaves the index and k4 joins,
        // the rows rebind to k3 and k4, and each must show its own cost and "0 Views"; writing to
        // k2's record must then reach neither row.
        int n = Backend.listeners();
        Backend.click(k3.findViewById(R.id.btnSave));
        Backend.ref("Vehicles/Models/Toyota/Premio/k2").removeValue();
        Backend.put("Vehicles/Models/Toyota/Premio/k4", "maker", "Toyota");
        Backend.idle();
        Backend.row(grid, 1);
        Backend.ref("Vehicles/Makers/Toyota/k2/onePurchase").setValue("7,000");
        Backend.idle();
        for (int p = 0; p < 2; p++) {
            View row = Backend.row(grid, p);
            assertEquals("onePurchase-k" + (p + 3), ((TextView) row.findViewById(R.id.cost1)).getText().toString());
            assertEquals("0 Views", ((TextView) row.findViewById(R.id.views)).getText().toString());
        }
        // A stop, restart and rebind must bring the count back to n, and destroying the screen
        // must bring it to 0.
        c.pause().stop().restart().resume();
        Backend.idle();
        Backend.row(grid, 1);
        assertEquals(n, Backend.listeners());
        c.pause().stop().destroy();
        Backend.idle();
        assertEquals(0, Backend.listeners());
    }
}
