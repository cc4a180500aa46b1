/*
 * Collects a car-for-sale listing from a form of text fields and dropdowns and writes it to
 * Firebase Realtime Database. In onCreate the views are looked up, and the maker dropdown is wired
 * so that each choice loads that maker's model names from AllCarModels into the model dropdown.
 * The Post click handler copies every field into the String fields and checks them in a fixed
 * order; at the first gap it shows a toast and stops. When all checks pass it shows a progress
 * dialog and calls UploadData. UploadData writes the full record under Vehicles/Makers, then
 * writes small entries under Models, Years and AllVehicles one after another, all under the same
 * key, and closes the screen once the last write succeeds.
 */
package com.seldetec.autohubuganda;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * All state is held in instance fields. ValidateData fills the String fields, and UploadData and
 * its asynchronous callbacks read them later, so the two must run in that order on the same
 * instance.
 */
public class UploadCarActivity extends AppCompatActivity {

    /**
     * The main dropdowns. ValidateData compares each selected item's text with a fixed prompt
     * string such as "Select Fuel" or "Registered?", so a listing passes only if its item text
     * differs exactly from that prompt. modelSpinner gets its items only from the database
     * listener set up in onCreate.
     */
    private Spinner makerSpinner,modelSpinner,wheelDriveSpinner,conditionSpinner,transmissionSpinner,
            durationSpinner,registeredSpinner,exchangeSpinner, fuelSpinner,colourSpinner;

    /**
     * Each EditText here is paired with a String of the same stem. ValidateData copies the view's
     * text into the String, and UploadData reads only the String, so the record holds what was on
     * screen when Post was tapped.
     */
    private EditText yearManEditText;
    private String yearMan;

    private EditText yearRegEditText;
    private String yearReg;

    private EditText engineSizeEditText;
    private String engineSize;

    private EditText mileageEditText;
    private String mileage;

    private EditText onePurchaseEditText;
    private String onePurchase;

    private EditText hirePurchaseEditText;
    private String hirePurchase;

    private EditText firstPaymentEditText;
    private String firstPayment;

    private EditText seatsEditText;
    private String seats;

    private EditText doorsEditText;
    private String doors;

    /**
     * Selected-item texts of the main dropdowns, copied in ValidateData and sent as database
     * values. maker, model and yearMan also become path segments in UploadData.
     */
    private String maker,model,wheelDrive,condition, transmission,duration, registered, exchange,fuel, colour;

    private EditText descriptionEditText;
    private String description;

//Images
    private EditText image1EditText,image2EditText,image3EditText,image4EditText,image5EditText,image6EditText,
            image7EditText,image8EditText,image9EditText,image10EditText,image11EditText,image12EditText;

    /**
     * Twelve image values. Each must be non-empty to pass validation; they are stored exactly as
     * typed, with no check of their form.
     */
    private String image1, image2, image3, image4, image5,  image6, image7, image8,
            image9, image10,  image11, image12;

    /**
     * Created in onCreate but shown only after every check passes. It is dismissed on the first
     * failed write or after the fourth write succeeds.
     */
    private ProgressDialog mRegProgress;

    /**
     * Optional-equipment dropdowns. ValidateData reads each of them but never checks them, so
     * whatever item is selected is uploaded.
     */
    private Spinner cdPlayerSpinner,sunRoofSpinner,LeatherSeatSpinner,AlloyWheelsSpinner,PowerSteeringSpinner,
            PowerWindowSpinner, acSpinner,absSpinner,AirBagSpinner,RadioSpinner,CDChangerSpinner,DVDSpinner,
            TVSpinner,PowerSeatSpinner, BackTireSpinner,BumperGuardSpinner,RearSpoilerSpinner,CentralLockingSpinner,
            JackSpinner,SpareTireSpinner,WheelSpannerSpinner,FogLightsSpinner,BackCameraSpinner,PushStartSpinner,KeylessEntrySpinner;

    /**
     * Texts of the equipment dropdowns, uploaded under keys spelled like these field names.
     */
    private String cdPlayerString,sunRoofString,LeatherSeatString,AlloyWheelsString,PowerSteeringString,
            PowerWindowString, acString,absString,AirBagString,RadioString,CDChangerString,DVDString,TVString,
            PowerSeatString, BackTireString,BumperGuardString,RearSpoilerString,CentralLockingString,JackString,
            SpareTireString,WheelSpannerString,FogLightsString,BackCameraString,PushStartString,KeylessEntryString;

    /**
     * Appended to every record key after the random part. It starts at 1 and is raised only after
     * all four writes succeed, right before the screen finishes.
     */
    int counter = 1;

    /**
     * A single holder for the screen's lifetime. The maker handler swaps its query listener in
     * through replace, and onDestroy calls removeAll on the same instance.
     */
    private final Listeners listeners = new Listeners();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_car);

        // The dialog is built once here; ValidateData sets its title and message just before
        // showing it.
        mRegProgress = new ProgressDialog(this);

        yearManEditText = findViewById(R.id.yearManufacture);
        yearRegEditText = findViewById(R.id.registrationYearSpinner);
        engineSizeEditText = findViewById(R.id.engineSize);
        mileageEditText = findViewById(R.id.mileage);
        onePurchaseEditText = findViewById(R.id.onePurchase);
        hirePurchaseEditText = findViewById(R.id.hirePurchase);
        firstPaymentEditText = findViewById(R.id.firstPayment);
        descriptionEditText = findViewById(R.id.descriptionEditText);
        seatsEditText = findViewById(R.id.seats);
        doorsEditText = findViewById(R.id.doors);

        //images
        image1EditText = findViewById(R.id.image1EditText);
        image2EditText = findViewById(R.id.image2EditText);
        image3EditText = findViewById(R.id.image3EditText);
        image4EditText = findViewById(R.id.image4EditText);
        image5EditText = findViewById(R.id.image5EditText);
        image6EditText = findViewById(R.id.image6EditText);
        image7EditText = findViewById(R.id.image7EditText);
        image8EditText = findViewById(R.id.image8EditText);
        image9EditText = findViewById(R.id.image9EditText);
        image10EditText = findViewById(R.id.image10EditText);
        image11EditText = findViewById(R.id.image11EditText);
        image12EditText = findViewById(R.id.image12EditText);

        // The maker dropdown drives the contents of modelSpinner through the listener set below.
        makerSpinner = findViewById(R.id.makerSpinner);

        modelSpinner = findViewById(R.id.modelSpinner);

        wheelDriveSpinner = findViewById(R.id.wheelDriveSpinner);
        conditionSpinner = findViewById(R.id.conditionsSpinner);
        transmissionSpinner = findViewById(R.id.transmissionSpinner);
        durationSpinner = findViewById(R.id.durationSpinner);
        registeredSpinner = findViewById(R.id.registeredSpinner);
        exchangeSpinner = findViewById(R.id.exchangeSpinner);
        fuelSpinner = findViewById(R.id.fuelSpinner);
        colourSpinner = findViewById(R.id.colourSpinner);


        //to dynamically load models of the chosen maker
        makerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item's text becomes the child key under AllCarModels as it is.
                // Picking "Toyota", for example, queries AllCarModels/Toyota; any prompt entry is
                // used as a key the same way.
                DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("AllCarModels").child(parent.getItemAtPosition(position).toString());
                // keepSynced(true) makes the client keep a local copy of this maker's node up to
                // date, so later reads can be served from it. The setting applies to each maker
                // chosen during the session.
                databaseReference.keepSynced(true);
                // This listener stays registered until another maker is chosen or the screen is
                // destroyed, and runs again on every change to the node. Each run replaces the whole
                // adapter, so the chosen model goes back to the first entry.
                listeners.replace(databaseReference.orderByChild("title"), new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // The list is rebuilt from scratch on each callback, so models removed
                        // from the database also disappear from the dropdown.
                        List<String> TitlesList = new ArrayList<>();

                        // Children arrive in the order set by orderByChild("title"), but the text
                        // shown comes from each child's "name" value. A child whose "name" is
                        // missing or not a string adds a null entry.
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()){
                            String titles = snapshot.child("name").getValue(String.class);
                            TitlesList.add(titles);
                        }

                        // A new adapter replaces the old one rather than updating it; an empty
                        // node gives an empty dropdown, which ValidateData treats as no model
                        // chosen.
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(UploadCarActivity.this,android.R.layout.simple_spinner_item,TitlesList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        modelSpinner.setAdapter(adapter);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // A cancelled read, for example one the database rules refuse, leaves the
                        // previous model list in place and only shows the error text.
                        Toast.makeText(UploadCarActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        cdPlayerSpinner=findViewById(R.id.cdPlayerSpinner);
        sunRoofSpinner=findViewById(R.id.sunRoofSpinner);
        LeatherSeatSpinner=findViewById(R.id.LeatherSeatSpinner);
        AlloyWheelsSpinner=findViewById(R.id.AlloyWheelsSpinner);
        PowerSteeringSpinner=findViewById(R.id.PowerSteeringSpinner);
        PowerWindowSpinner=findViewById(R.id.PowerWindowSpinner);
        acSpinner=findViewById(R.id.acSpinner);
        absSpinner=findViewById(R.id.absSpinner);
        AirBagSpinner=findViewById(R.id.AirBagSpinner);
        RadioSpinner=findViewById(R.id.RadioSpinner);
        CDChangerSpinner=findViewById(R.id.CDChangerSpinner);
        DVDSpinner=findViewById(R.id.DVDSpinner);
        TVSpinner=findViewById(R.id.TVSpinner);
        PowerSeatSpinner=findViewById(R.id.PowerSeatSpinner);
        BackTireSpinner=findViewById(R.id.BackTireSpinner);
        BumperGuardSpinner=findViewById(R.id.BumperGuardSpinner);
        RearSpoilerSpinner=findViewById(R.id.RearSpoilerSpinner);
        CentralLockingSpinner=findViewById(R.id.CentralLockingSpinner);
        JackSpinner=findViewById(R.id.JackSpinner);
        SpareTireSpinner=findViewById(R.id.SpareTireSpinner);
        WheelSpannerSpinner=findViewById(R.id.WheelSpannerSpinner);
        FogLightsSpinner=findViewById(R.id.FogLightsSpinner);
        BackCameraSpinner=findViewById(R.id.BackCameraSpinner);
        PushStartSpinner=findViewById(R.id.PushStartSpinner);
        // All equipment dropdowns are read without a null check in ValidateData, so each must have
        // at least one item in the layout.
        KeylessEntrySpinner=findViewById(R.id.KeylessEntrySpinner);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The model-list listener added through listeners.replace is handed back here, after the
        // superclass call, so no database callback arrives once the screen is destroyed.
        listeners.removeAll();
    }

    /**
     * Takes a View so its signature fits a click handler declared in the layout; it closes the
     * screen without saving.
     */
    public void Finish(View view) {
        finish();
    }

    /**
     * The only path to upload: validation runs first and calls UploadData only when every check
     * passes.
     */
    public void Post(View view) {
        ValidateData();
    }

    /**
     * Reads every field before checking any, then tests them in a fixed order: images 1 to 12,
     * then the main fields top to bottom. Only the first failing field is reported. Tapping Post
     * again repeats the whole read, so each tap uses fresh values.
     */
    private void ValidateData() {
        maker = makerSpinner.getSelectedItem().toString();
        // If the model list has not loaded yet or came back empty, getSelectedItem() returns null,
        // and no model is taken as the "Select Model" prompt. Any other spinner with no items
        // would throw here.
        model = modelSpinner.getSelectedItem() == null ? "Select Model" : modelSpinner.getSelectedItem().toString();
        // Text fields are not trimmed, so a value of only spaces passes the isEmpty checks below.
        // Numeric fields such as year, mileage and prices are checked only for presence, not for
        // number format.
        yearMan = yearManEditText.getText().toString();
        yearReg = yearRegEditText.getText().toString();
        wheelDrive = wheelDriveSpinner.getSelectedItem().toString();
        condition = conditionSpinner.getSelectedItem().toString();
        transmission = transmissionSpinner.getSelectedItem().toString();
        engineSize = engineSizeEditText.getText().toString();
        mileage = mileageEditText.getText().toString();
        onePurchase = onePurchaseEditText.getText().toString();
        hirePurchase = hirePurchaseEditText.getText().toString();
        firstPayment = firstPaymentEditText.getText().toString();
        duration = durationSpinner.getSelectedItem().toString();
        registered = registeredSpinner.getSelectedItem().toString();
        exchange = exchangeSpinner.getSelectedItem().toString();
        fuel = fuelSpinner.getSelectedItem().toString();
        seats = seatsEditText.getText().toString();
        doors =doorsEditText.getText().toString();
        colour = colourSpinner.getSelectedItem().toString();
        description = descriptionEditText.getText().toString();

        //image
        image1 = image1EditText.getText().toString();
        image2 = image2EditText.getText().toString();
        image3 = image3EditText.getText().toString();
        image4 = image4EditText.getText().toString();
        image5 = image5EditText.getText().toString();
        image6 = image6EditText.getText().toString();
        image7 = image7EditText.getText().toString();
        image8 = image8EditText.getText().toString();
        image9 = image9EditText.getText().toString();
        image10 = image10EditText.getText().toString();
        image11 = image11EditText.getText().toString();
        image12 = image12EditText.getText().toString();

        //Extra
        cdPlayerString = cdPlayerSpinner.getSelectedItem().toString();
        sunRoofString = sunRoofSpinner.getSelectedItem().toString();
        LeatherSeatString = LeatherSeatSpinner.getSelectedItem().toString();
        AlloyWheelsString = AlloyWheelsSpinner.getSelectedItem().toString();
        PowerSteeringString = PowerSteeringSpinner.getSelectedItem().toString();
        PowerWindowString = PowerWindowSpinner.getSelectedItem().toString();
        acString = acSpinner.getSelectedItem().toString();
        absString = absSpinner.getSelectedItem().toString();
        AirBagString = AirBagSpinner.getSelectedItem().toString();
        RadioString = RadioSpinner.getSelectedItem().toString();
        CDChangerString = CDChangerSpinner.getSelectedItem().toString();
        DVDString = DVDSpinner.getSelectedItem().toString();
        TVString = TVSpinner.getSelectedItem().toString();
        PowerSeatString = PowerSeatSpinner.getSelectedItem().toString();
        BackTireString = BackTireSpinner.getSelectedItem().toString();
        BumperGuardString = BumperGuardSpinner.getSelectedItem().toString();
        RearSpoilerString = RearSpoilerSpinner.getSelectedItem().toString();
        CentralLockingString = CentralLockingSpinner.getSelectedItem().toString();
        JackString = JackSpinner.getSelectedItem().toString();
        SpareTireString = SpareTireSpinner.getSelectedItem().toString();
        WheelSpannerString = WheelSpannerSpinner.getSelectedItem().toString();
        FogLightsString = FogLightsSpinner.getSelectedItem().toString();
        BackCameraString = BackCameraSpinner.getSelectedItem().toString();
        PushStartString = PushStartSpinner.getSelectedItem().toString();
        KeylessEntryString = KeylessEntrySpinner.getSelectedItem().toString();

        // A toast ends the method for that tap. For example, with image3 empty and maker still on
        // its prompt, only "Please Write Image3!" appears; the maker message shows on a later tap
        // once image3 is filled.
        if (image1.isEmpty()){
            Toast.makeText(this, "Please Write Image1!", Toast.LENGTH_SHORT).show();
        }else if (image2.isEmpty()){
            Toast.makeText(this, "Please Write Image2!", Toast.LENGTH_SHORT).show();
        }else if (image3.isEmpty()){
            Toast.makeText(this, "Please Write Image3!", Toast.LENGTH_SHORT).show();
        }else if (image4.isEmpty()){
            Toast.makeText(this, "Please Write Image4!", Toast.LENGTH_SHORT).show();
        }else if (image5.isEmpty()){
            Toast.makeText(this, "Please Write Image5!", Toast.LENGTH_SHORT).show();
        }else if (image6.isEmpty()){
            Toast.makeText(this, "Please Write Image6!", Toast.LENGTH_SHORT).show();
        }else if (image7.isEmpty()){
            Toast.makeText(this, "Please Write Image7!", Toast.LENGTH_SHORT).show();
        }
        else if (image8.isEmpty()){
            Toast.makeText(this, "Please Write Image8!", Toast.LENGTH_SHORT).show();
        }else if (image9.isEmpty()){
            Toast.makeText(this, "Please Write Image9!", Toast.LENGTH_SHORT).show();
        }else if (image10.isEmpty()){
            Toast.makeText(this, "Please Write Image10!", Toast.LENGTH_SHORT).show();
        }else if (image11.isEmpty()){
            Toast.makeText(this, "Please Write Image11!", Toast.LENGTH_SHORT).show();
        }else if (image12.isEmpty()){
            Toast.makeText(this, "Please Write Image12!", Toast.LENGTH_SHORT).show();
        }
        else if (maker.equals("Select Maker")){
            Toast.makeText(this, "Please Select Maker!", Toast.LENGTH_SHORT).show();
        }
        else if (model.equals("Select Model")){
            Toast.makeText(this, "Please Select Model!", Toast.LENGTH_SHORT).show();
        }
        else if (yearMan.isEmpty()){
            Toast.makeText(this, "Please write Year Man!", Toast.LENGTH_SHORT).show();
        }
        else if (yearReg.isEmpty()){
            Toast.makeText(this, "Please write Year Reg!", Toast.LENGTH_SHORT).show();
        }
        else if (wheelDrive.equals("Select Wheel Drive")){
            Toast.makeText(this, "Please Select Wheel Drive!", Toast.LENGTH_SHORT).show();
        }
        else if (condition.equals("Select Condition")){
            Toast.makeText(this, "Please Select Condition!", Toast.LENGTH_SHORT).show();
        }
        else if (transmission.equals("Select Transmission")){
            Toast.makeText(this, "Please Select transmission!", Toast.LENGTH_SHORT).show();
        }
        else if (engineSize.isEmpty()){
            Toast.makeText(this, "Please write Engine Size!", Toast.LENGTH_SHORT).show();
        }
        else if (mileage.isEmpty()){
            Toast.makeText(this, "Please write Mileage!", Toast.LENGTH_SHORT).show();
        }
        else if (onePurchase.isEmpty()){
            Toast.makeText(this, "Please write One Purchase!", Toast.LENGTH_SHORT).show();
        }
        else if (hirePurchase.isEmpty()){
            Toast.makeText(this, "Please write Hire Purchase!", Toast.LENGTH_SHORT).show();
        }
        else if (firstPayment.isEmpty()){
            Toast.makeText(this, "Please write First Payment!", Toast.LENGTH_SHORT).show();
        }
        else if (duration.equals("Select Duration")){
            Toast.makeText(this, "Please Select Duration!", Toast.LENGTH_SHORT).show();
        }
        else if (registered.equals("Registered?")){
            Toast.makeText(this, "Please Select Registered!", Toast.LENGTH_SHORT).show();
        }
        else if (exchange.equals("Exchangeable?")){
            Toast.makeText(this, "Please Select Exchange!", Toast.LENGTH_SHORT).show();
        }
        else if (fuel.equals("Select Fuel")){
            Toast.makeText(this, "Please Select Fuel!", Toast.LENGTH_SHORT).show();
        }
        else if (seats.isEmpty()){
            Toast.makeText(this, "Please write Seats!", Toast.LENGTH_SHORT).show();
        }
        else if (doors.isEmpty()){
            Toast.makeText(this, "Please write doors!", Toast.LENGTH_SHORT).show();
        }
        else if (colour.equals("Select Colour")){
            Toast.makeText(this, "Please Select color!", Toast.LENGTH_SHORT).show();
        }
        else if (description.isEmpty()){
            Toast.makeText(this, "Please write description!", Toast.LENGTH_SHORT).show();
        }
        else {
            // The dialog appears before any network call starts and stays up through all four
            // writes.
            mRegProgress.setTitle("Adding Post");
            mRegProgress.setMessage("Please wait while we " +
                    "uploading your Post!");
            // Stops a tap outside the dialog from closing it; this does not disable the back key,
            // since a Dialog is cancelable by default.
            mRegProgress.setCanceledOnTouchOutside(false);
            mRegProgress.show();

            // Called only from this branch, after every String field has been filled above.
            UploadData();
        }

    }


    /**
     * Writes one listing to four locations under a shared key. Errors are reported through a
     * single shared failure listener, and the screen closes only after the fourth write succeeds.
     */
    private void UploadData(){
        // maker is used as a path segment. Realtime Database rejects '.', '#', '$', '[' and ']' in
        // keys, and '/' splits a path, so maker, model and yearMan must avoid these characters.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("Makers").
                child(maker);

        // One Calendar instance feeds both formats, so the date and time strings come from the
        // same instant.
        Calendar callForDate = Calendar.getInstance();
        // No locale is given, so the full month name follows the device language and the stored
        // date text differs between devices.
        SimpleDateFormat currentDate = new SimpleDateFormat("dd-MMMM-yyyy");
        final String saveCurrentDate = currentDate.format(callForDate.getTime());

        // HH gives 24-hour time, so afternoon posts read 13:00 to 23:59 rather than carrying
        // AM/PM.
        SimpleDateFormat currentTime = new SimpleDateFormat("HH:mm");
        final String saveCurrentTime = currentTime.format(callForDate.getTime());

        // The key is the date and minutes run together, e.g. "05-March-202414:07", then a new
        // unique push key, so two posts within the same minute (counter is 1 in each) do not
        // share a key and neither replaces the other.
        final String postRandomName = saveCurrentDate + saveCurrentTime + databaseReference.push().getKey();

        // setValue writes each entry as a child node of the record. These key spellings are what
        // readers of the record see, so renaming one changes the stored field.
        HashMap<String,String> postMap = new HashMap<>();
        postMap.put("maker", maker);
        postMap.put("model", model);
        postMap.put("yearMan", yearMan);
        postMap.put("yearReg", yearReg);
        postMap.put("wheelDrive", wheelDrive);
        postMap.put("condition", condition);
        postMap.put("transmission", transmission);
        postMap.put("engineSize", engineSize);
        postMap.put("mileage", mileage);
        postMap.put("onePurchase", onePurchase);
        postMap.put("hirePurchase", hirePurchase);
        postMap.put("firstPayment", firstPayment);
        postMap.put("duration", duration);
        postMap.put("registered", registered);
        postMap.put("exchange", exchange);
        postMap.put("fuel", fuel);
        postMap.put("seats", seats);
        postMap.put("doors", doors);
        postMap.put("colour", colour);
        postMap.put("description", description);
        // Every post is stored with "n" here; no field on this screen sets it.
        postMap.put("negotiable", "n");


        //images
        postMap.put("image1", image1);
        postMap.put("image2", image2);
        postMap.put("image3", image3);
        postMap.put("image4", image4);
        postMap.put("image5", image5);
        postMap.put("image6", image6);
        postMap.put("image7", image7);
        postMap.put("image8", image8);
        postMap.put("image9", image9);
        postMap.put("image10", image10);
        postMap.put("image11", image11);
        postMap.put("image12", image12);

        //Date_Time
        postMap.put("date", saveCurrentDate);
        postMap.put("time", saveCurrentTime);

//extra
        postMap.put("cdPlayerString", cdPlayerString);
        postMap.put("sunRoofString", sunRoofString);
        postMap.put("LeatherSeatString", LeatherSeatString);
        postMap.put("AlloyWheelsString", AlloyWheelsString);
        postMap.put("PowerSteeringString", PowerSteeringString);
        postMap.put("PowerWindowString", PowerWindowString);
        postMap.put("acString", acString);
        postMap.put("absString", absString);
        postMap.put("AirBagString", AirBagString);
        postMap.put("RadioString", RadioString);
        postMap.put("CDChangerString", CDChangerString);
        postMap.put("DVDString", DVDString);
        postMap.put("TVString", TVString);
        postMap.put("PowerSeatString", PowerSeatString);
        postMap.put("BackTireString", BackTireString);
        postMap.put("BumperGuardString", BumperGuardString);
        postMap.put("RearSpoilerString", RearSpoilerString);
        postMap.put("CentralLockingString", CentralLockingString);
        postMap.put("JackString", JackString);
        postMap.put("SpareTireString", SpareTireString);
        postMap.put("WheelSpannerString", WheelSpannerString);
        postMap.put("FogLightsString", FogLightsString);
        postMap.put("BackCameraString", BackCameraString);
        postMap.put("PushStartString", PushStartString);
        postMap.put("KeylessEntryString", KeylessEntryString);


        // The record is written to four places under one key: Makers/maker, then
        // Models/maker/model, then Years/maker/model/yearMan, then AllVehicles. Each write starts
        // only after the one before it succeeds, so a failure part way leaves the earlier entries
        // in place and the later ones never written; no step is rolled back, but the dialog is
        // dismissed and the error shown.
        final OnFailureListener onFailure = new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                mRegProgress.dismiss();
                Toast.makeText(UploadCarActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        };
        // The key joins a fixed prefix, the date-time-push string and counter. The same key is
        // reused for all four writes, so entries in each index can be matched to the full record
        // under Makers.
        databaseReference.child("dcMnQRt"+postRandomName+counter).setValue(postMap).addOnFailureListener(onFailure).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // A failed task is handled by onFailure. The same holds for the three nested writes.
                if (task.isSuccessful()){
                    // Indexes the post by maker and model; model is the text from the dropdown,
                    // used as a path segment.
                    DatabaseReference databaseReference1 = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("Models").
                            child(maker).child(model);
                    // The index entries carry only the maker; the full data exists only under
                    // Vehicles/Makers.
                    HashMap<String,String> postMap1 = new HashMap<>();
                    postMap1.put("maker", maker);

                    databaseReference1.child("dcMnQRt"+postRandomName+counter).setValue(postMap1).addOnFailureListener(onFailure).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()){
                                // yearMan is free text used as a key. "2015" and " 2015" give
                                // different nodes, because the text is not trimmed.
                                DatabaseReference databaseReference2 = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("Years").
                                        child(maker).child(model).child(yearMan);
                                HashMap<String,String> postMap2 = new HashMap<>();
                                postMap2.put("maker", maker);

                                databaseReference2.child("dcMnQRt"+postRandomName+counter).setValue(postMap2).addOnFailureListener(onFailure).addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        if (task.isSuccessful()){
                                            // A flat list with no maker or model level, holding
                                            // one entry per post under the shared key.
                                            DatabaseReference databaseReference3 = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("AllVehicles");
                                            HashMap<String,String> postMap3 = new HashMap<>();
                                            postMap3.put("maker", maker);

                                            databaseReference3.child("dcMnQRt"+postRandomName+counter).setValue(postMap3).addOnFailureListener(onFailure).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    if (task.isSuccessful()){
                                                        // Raised before finish, so the next key on this
                                                        // instance would end in 2 instead of 1.
                                                        counter = counter + 1;

                                                        // On full success the dialog is dismissed and the
                                                        // screen finishes; a failed write is handled by
                                                        // onFailure and leaves the screen open.
                                                        mRegProgress.dismiss();
                                                        // Closing the screen here means the form is left
                                                        // only after all four locations hold the post.
                                                        finish();
                                                    }
                                                }
                                            });


                                        }
                                    }
                                });


                            }
                        }
                    });
                }
            }
        });

    }

}
