/*
 * Checks the login form's validation, and that a later save is filed under the user who signed in.
 * One test sends the form a missing email, then a missing password, then valid input. It then
 * opens SavedActivity and saves a listing, proving the record lands under the signed-in user's id.
 */
package com.seldetec.autohubuganda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    @Test
    public void signsInOnlyWithEmailAndPasswordThenSavesUnderThatUser() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText email = a.findViewById(R.id.emailEditText);
        EditText password = a.findViewById(R.id.passwordEditText);
        // The login button is taken as the third child of the email field's parent, so reordering
        // that layout breaks this lookup.
        View login = ((ViewGroup) email.getParent()).getChildAt(2);
        password.setText("pw");
        login.performClick();
        Backend.idle();
        // With only a password entered, the email message is the one shown.
        assertEquals("Please write Email!", ShadowToast.getTextOfLatestToast());
        email.setText("bob@example.com");
        password.setText("");
        login.performClick();
        Backend.idle();
        assertEquals("Please write Password!", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt may sign in or close the screen.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(a.isFinishing());
        password.setText("pw");
        login.performClick();
        Backend.idle();
        // A valid pair finishes the screen once Backend.idle lets the sign-in complete.
        assertTrue(a.isFinishing());

        // A full listing plus its AllVehicles entry under the same key k, which lets SavedActivity
        // show it as row 0.
        Backend.put("Vehicles/Makers/Audi/k", "maker", "Audi", "model", "A4", "yearMan", "2012",
                "condition", "New", "mileage", "1", "onePurchase", "9", "fuel", "Petrol",
                "image1", "android.resource://com.seldetec.autohubuganda/drawable/car2",
                "image2", "android.resource://com.seldetec.autohubuganda/drawable/car2", "description", "x");
        Backend.put("Vehicles/AllVehicles/k", "maker", "Audi");
        SavedActivity s = Robolectric.buildActivity(SavedActivity.class).setup().get();
        Backend.idle();
        Backend.row(s.findViewById(R.id.mRecyclerView2), 0).findViewById(R.id.btnSave).performClick();
        Backend.idle();
        // Backend.signIn with the same email supplies the uid for the path, so it matches the user
        // signed in above.
        assertEquals("Audi", Backend.get("Users/" + Backend.signIn("bob@example.com") + "/Saved/k/maker"));
    }
}
