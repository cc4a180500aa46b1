/*
 * Drives UploadCarActivity under Robolectric: each test fills the form field by field, submits it
 * by clicking the form's last child, and reads what reached the database through Backend paths.
 * The setup seeds model lists for two makers, each led by a placeholder at key 0. The tests check
 * four things: one full post stores one listing under one key at four paths and shows in
 * MakerActivity; the model list follows the chosen maker; two posts are both kept; and each blank
 * field in turn stops the post with its own toast.
 */
package com.seldetec.autohubuganda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UploadCarActivityTest {
    // The form's fields in the order the checks run, with the message each gives when unset.
    private static final int[] FIELDS = {R.id.image1EditText, R.id.image2EditText, R.id.image3EditText,
            R.id.image4EditText, R.id.image5EditText, R.id.image6EditText, R.id.image7EditText,
            R.id.image8EditText, R.id.image9EditText, R.id.image10EditText, R.id.image11EditText,
            R.id.image12EditText, R.id.makerSpinner, R.id.modelSpinner, R.id.yearManufacture,
            R.id.registrationYearSpinner, R.id.wheelDriveSpinner, R.id.conditionsSpinner,
            R.id.transmissionSpinner, R.id.engineSize, R.id.mileage, R.id.onePurchase, R.id.hirePurchase,
            R.id.firstPayment, R.id.durationSpinner, R.id.registeredSpinner, R.id.exchangeSpinner,
            R.id.fuelSpinner, R.id.seats, R.id.doors, R.id.colourSpinner, R.id.descriptionEditText};
    /**
     * Messages for FIELDS from index 12 on, in the same order (20 messages for 20 fields); the
     * twelve image fields get numbered messages, built in the last test instead.
     */
    private static final String[] MESSAGES = {"Select Maker", "Select Model", "write Year Man",
            "write Year Reg", "Select Wheel Drive", "Select Condition", "Select transmission",
            "write Engine Size", "write Mileage", "write One Purchase", "write Hire Purchase",
            "write First Payment", "Select Duration", "Select Registered", "Select Exchange", "Select Fuel",
            "write Seats", "write doors", "Select color", "write description"};
    /**
     * The activity under test; the third test replaces it for each listing, because a successful
     * post finishes it.
     */
    private UploadCarActivity a;

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        // Key 0 of each list is the placeholder, so the model spinner holds one entry more than
        // the maker's real models: Toyota's list has two.
        Backend.put("AllCarModels/Lexus/0", "name", "Select Model");
        Backend.put("AllCarModels/Lexus/1", "name", "RX");
        Backend.put("AllCarModels/Toyota/0", "name", "Select Model");
        Backend.put("AllCarModels/Toyota/1", "name", "Corolla");
        a = Robolectric.buildActivity(UploadCarActivity.class).setup().get();
        Backend.idle();
    }

    /**
     * Spinners go to position 1; image fields get a resource URI and every other text field 1996 +
     * i, so yearManufacture at i = 14 gets 2010, the year in the Years path the first test reads.
     */
    private void fill(int i) {
        View v = a.findViewById(FIELDS[i]);
        if (v instanceof Spinner) {
            ((Spinner) v).setSelection(1);
            // Must come before modelSpinner is filled, since the tests see the new maker's models
            // only after this call.
            Backend.idle();
        } else {
            ((EditText) v).setText(i < 12 ? "android.resource://com.seldetec.autohubuganda/drawable/car2" : "" + (1996 + i));
        }
    }

    private void post() {
        // The submit control is taken to be the form's last child; KeylessEntrySpinner only serves
        // to find the form.
        ViewGroup form = (ViewGroup) a.findViewById(R.id.KeylessEntrySpinner).getParent();
        form.getChildAt(form.getChildCount() - 1).performClick();
        Backend.idle();
    }

    @Test
    public void fullFormWritesFourEntriesUnderOneKeyAndShowsUnderMaker() {
        for (int i = 0; i < FIELDS.length; i++) {
            fill(i);
        }
        Spinner models = a.findViewById(R.id.modelSpinner);
        assertEquals(2, models.getCount());
        assertEquals("Corolla", models.getItemAtPosition(1));
        post();
        assertTrue(a.isFinishing());
        Map<?, ?> makers = (Map<?, ?>) Backend.get("Vehicles/Makers/Toyota");
        assertEquals(1, makers.size());
        // The single listing key; the next three reads find the same key under the model, year and
        // all-vehicles paths.
        String key = (String) makers.keySet().iterator().next();
        assertEquals("Corolla", ((Map<?, ?>) makers.get(key)).get("model"));
        assertEquals("Toyota", Backend.get("Vehicles/Models/Toyota/Corolla/" + key + "/maker"));
        assertEquals("Toyota", Backend.get("Vehicles/Years/Toyota/Corolla/2010/" + key + "/maker"));
        assertEquals("Toyota", Backend.get("Vehicles/AllVehicles/" + key + "/maker"));

        MakerActivity m = Robolectric.buildActivity(MakerActivity.class,
                new Intent().putExtra("maker", "Toyota")).setup().get();
        Backend.idle();
        RecyclerView rv = m.findViewById(R.id.mRecyclerView2);
        // RecyclerView makes no rows until it is measured and laid out, so without these calls
        // findViewHolderForAdapterPosition would give null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Toyota Corolla", ((TextView) row.findViewById(R.id.postTitle)).getText().toString());
    }

    @Test
    public void modelListIsTheChosenMakersAndPostWithNoModelListedAsksForModel() {
        Spinner makers = a.findViewById(R.id.makerSpinner);
        Spinner models = a.findViewById(R.id.modelSpinner);
        // Position 2 is Lexus here; position 3 is a maker with no seeded models, whose list ends
        // up empty.
        makers.setSelection(2);
        Backend.idle();
        assertEquals("RX", models.getItemAtPosition(1));
        for (int i = 0; i < FIELDS.length; i++) {
            fill(i);
        }
        assertEquals("Corolla", models.getItemAtPosition(1));
        makers.setSelection(3);
        Backend.idle();
        // Every field was filled, so the only check left to fail is the model, now gone.
        post();
        assertEquals(0, models.getCount());
        assertEquals("Please Select Model!", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.get("Vehicles"));
    }

    @Test
    public void twoListingsOfOneMakerInOneMinuteAreBothKept() {
        for (int n = 0; n < 2; n++) {
            a = Robolectric.buildActivity(UploadCarActivity.class).setup().get();
            for (int i = 0; i < FIELDS.length; i++) {
                fill(i);
            }
            post();
        }
        assertEquals(2, ((Map<?, ?>) Backend.get("Vehicles/Makers/Toyota")).size());
        assertEquals(2, ((Map<?, ?>) Backend.get("Vehicles/AllVehicles")).size());
    }

    @Test
    public void eachUnsetFieldInOrderToastsItsMessageAndWritesNothing() {
        // Starts from an empty form, so each post stops at the first unset field: i = 0 gives
        // Please Write Image1! and i = 12 gives Please Select Maker!. Filling field i then moves
        // the stop to field i + 1.
        for (int i = 0; i < FIELDS.length; i++) {
            post();
            assertEquals(i < 12 ? "Please Write Image" + (i + 1) + "!" : "Please " + MESSAGES[i - 12] + "!",
                    ShadowToast.getTextOfLatestToast());
            assertNull(Backend.get("Vehicles"));
            assertFalse(a.isFinishing());
            fill(i);
        }
    }
}
