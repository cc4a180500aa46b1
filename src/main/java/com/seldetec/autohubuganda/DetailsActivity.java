/*
 * Shows one vehicle ad. The launching intent supplies the post key, maker, model, title, price and
 * first image, and onCreate uses the maker and key to listen to the full record under
 * Vehicles/Makers. That record fills the text fields, twelve thumbnails with a main-image picker,
 * and a list of feature rows, each shown only when its flag is Yes. A grid of related ads comes
 * from Vehicles/Models/<maker>/<model> through a FirebaseRecyclerAdapter whose holders each listen
 * to their own post, its view count and the saved state. onStart records a view under Views,
 * attaches the view-count listener and builds the adapter; onStop detaches both, and onDestroy
 * detaches the listeners that onCreate registered.
 */
package com.seldetec.autohubuganda;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Lifecycle order matters: onCreate registers the banner and record listeners once, onStart adds
 * the view-count listener and a new adapter on every visit, and onStop and onDestroy undo those
 * two groups separately.
 */
public class DetailsActivity extends AppCompatActivity {
    /**
     * The twelve thumbnails are filled from image1 to image12 of the post record; mainImage shows
     * whichever thumbnail was tapped last.
     */
    private ImageView selectImage1,selectImage2,selectImage3,selectImage4,selectImage5,selectImage6,selectImage7,selectImage8,
            selectImage9,selectImage10,selectImage11,selectImage12,mainImage;
    private TextView titleTextView,cost1TextView;
    /**
     * PostDetails points at this ad's record, Vehicles/Makers/<maker>/<PostKey>. PostRef4 points
     * at the Vehicles/Models/<maker>/<model> list that feeds the related-ads grid.
     */
    private DatabaseReference PostDetails,PostRef4;
    private RecyclerView mRecyclerView4;
    /**
     * Overlays paired one-to-one with the thumbnails. A tap hides the cover of the chosen
     * thumbnail and shows the other eleven, so only the selected one appears uncovered.
     */
    private ImageView ImageCover1,ImageCover2,ImageCover3,ImageCover4,ImageCover5,ImageCover6,ImageCover7,ImageCover8,
            ImageCover9,ImageCover10,ImageCover11,ImageCover12;
    /**
     * Copied from the intent extras in onCreate. ImageZoom and the WhatsApp actions reuse them, so
     * they keep the launch values even after the record's own fields load.
     */
    private String image1,cost1,title,PostKey,maker,model;
    String currentUserID;
    /**
     * Last count written by LoadViews; it mirrors the number shown in the views label.
     */
    int countApplies;
    /**
     * listeners holds the registrations made in onCreate and is cleared only in onDestroy.
     * viewListeners holds the one made by LoadViews and is cleared in every onStop, because
     * onStart adds a new one each time.
     */
    private final Listeners listeners = new Listeners();
    private final Listeners viewListeners = new Listeners();
    /**
     * Rebuilt by LoadPosts4 in every onStart and cleaned up in onStop, which needs it to be
     * non-null.
     */
    private FirebaseRecyclerAdapter<Posts, PostVieHolder> FBRA;

    /**
     * Closes the screen. The View parameter matches the signature Android requires for a method
     * named in a layout onClick attribute, as do the other public button methods below.
     */
    public void Finish(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        // The intent must carry all six extras. Bundle.get returns null for a missing key, and the
        // toString call then throws before any view is filled.
        image1 = getIntent().getExtras().get("image1").toString();
        cost1 = getIntent().getExtras().get("cost1").toString();

        title = getIntent().getExtras().get("title").toString();

        PostKey = getIntent().getExtras().get("PostKey").toString();
        model = getIntent().getExtras().get("model").toString();
        maker = getIntent().getExtras().get("maker").toString();

        // keepSynced keeps a local copy of both paths current, so the listeners below can be
        // answered from the cache while offline.
        PostDetails = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("Makers").child(maker).child(PostKey);
        PostDetails.keepSynced(true);
        PostRef4 = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("Models").child(maker).child(model);
        PostRef4.keepSynced(true);


        TextView RelatedTextView = findViewById(R.id.RelatedTextView);
        // The heading is built from the launch values. For example, maker M and model N give the
        // text "Related M N Car Ads".
        RelatedTextView.setText("Related "+ maker+" "+model+" Car Ads");

        DatabaseReference BannersRef = FirebaseDatabase.getInstance().getReference().child("Banners");
        BannersRef.keepSynced(true);
        // Banners holds two image URLs (d1, d2) and the two links they open (dd1, dd2). Once the
        // node exists, all four children must be present; otherwise getValue returns null and
        // toString throws. Every update reloads both images and binds both taps again.
        listeners.add(BannersRef, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull final DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {

                    final String d1,d2,dd1,dd2;

                    d1 = dataSnapshot.child("d1").getValue().toString();
                    d2 = dataSnapshot.child("d2").getValue().toString();

                    dd1 = dataSnapshot.child("dd1").getValue().toString();
                    dd2 = dataSnapshot.child("dd2").getValue().toString();

                    ImageView banner1 = findViewById(R.id.banner1);
                    ImageView banner2 = findViewById(R.id.banner2);

                    // car2 is displayed in each banner while its image loads.
                    Picasso.with(DetailsActivity.this).load(d1).placeholder(R.drawable.car2).into(banner1);
                    Picasso.with(DetailsActivity.this).load(d2).placeholder(R.drawable.car2).into(banner2);

                    // Each tap opens the dd1 or dd2 value captured from the snapshot that set this
                    // handler. A later update replaces the handler, so taps follow the newest
                    // links.
                    banner1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(DetailsActivity.this, WebViewActivity.class);
                            intent.putExtra("webLink", dd1);
                            startActivity(intent);
                        }
                    });

                    banner2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(DetailsActivity.this, WebViewActivity.class);
                            intent.putExtra("webLink", dd2);
                            startActivity(intent);
                        }
                    });
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });


        // Two-column grid with reverse layout, so rows fill from the bottom edge upward rather
        // than top-down.
        mRecyclerView4 = findViewById(R.id.mRecyclerView4);
        GridLayoutManager cManager4 = new GridLayoutManager(this,2);
        cManager4.setReverseLayout(true);
        mRecyclerView4.setLayoutManager(cManager4);
        // When RecyclerView recycles a row, release detaches the listener groups that the row's
        // last binding attached. A holder reused for another post then stops receiving the old
        // post's updates.
        mRecyclerView4.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
                ((PostVieHolder) holder).release();
            }
        });


        // The title and price come straight from the intent, so they appear before the record
        // loads.
        titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(title);

        cost1TextView = findViewById(R.id.cost1TextView);
        cost1TextView.setText(cost1);

        mainImage = findViewById(R.id.mainImage);

        selectImage1 = findViewById(R.id.selectImage1);
        selectImage2 = findViewById(R.id.selectImage2);
        selectImage3 = findViewById(R.id.selectImage3);
        selectImage4 = findViewById(R.id.selectImage4);
        selectImage5 = findViewById(R.id.selectImage5);
        selectImage6 = findViewById(R.id.selectImage6);
        selectImage7 = findViewById(R.id.selectImage7);
        selectImage8 = findViewById(R.id.selectImage8);
        selectImage9 = findViewById(R.id.selectImage9);
        selectImage10 = findViewById(R.id.selectImage10);
        selectImage11 = findViewById(R.id.selectImage11);
        selectImage12 = findViewById(R.id.selectImage12);

        ImageCover1 = findViewById(R.id.ImageCover1);
        ImageCover2 = findViewById(R.id.ImageCover2);
        ImageCover3 = findViewById(R.id.ImageCover3);
        ImageCover4 = findViewById(R.id.ImageCover4);
        ImageCover5 = findViewById(R.id.ImageCover5);
        ImageCover6 = findViewById(R.id.ImageCover6);
        ImageCover7 = findViewById(R.id.ImageCover7);
        ImageCover8 = findViewById(R.id.ImageCover8);
        ImageCover9 = findViewById(R.id.ImageCover9);
        ImageCover10 = findViewById(R.id.ImageCover10);
        ImageCover11 = findViewById(R.id.ImageCover11);
        ImageCover12 = findViewById(R.id.ImageCover12);

        // Feature-flag listener. It acts only when the record has a cdPlayerString child; records
        // without it leave every feature row at its layout default. When that child exists, the
        // other twenty-four flags read below must exist too, or toString on a null value throws.
        listeners.add(PostDetails, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.hasChild("cdPlayerString")){

                    final String cdPlayerString = dataSnapshot.child("cdPlayerString").getValue().toString();
                    final String sunRoofString = dataSnapshot.child("sunRoofString").getValue().toString();
                    final String LeatherSeatString = dataSnapshot.child("LeatherSeatString").getValue().toString();
                    final String AlloyWheelsString = dataSnapshot.child("AlloyWheelsString").getValue().toString();

                    final String PowerSteeringString = dataSnapshot.child("PowerSteeringString").getValue().toString();
                    final String PowerWindowString = dataSnapshot.child("PowerWindowString").getValue().toString();
                    final String acString = dataSnapshot.child("acString").getValue().toString();
                    final String absString = dataSnapshot.child("absString").getValue().toString();

                    final String AirBagString = dataSnapshot.child("AirBagString").getValue().toString();
                    final String RadioString = dataSnapshot.child("RadioString").getValue().toString();
                    final String CDChangerString = dataSnapshot.child("CDChangerString").getValue().toString();
                    final String DVDString = dataSnapshot.child("DVDString").getValue().toString();

                    final String TVString = dataSnapshot.child("TVString").getValue().toString();
                    final String PowerSeatString = dataSnapshot.child("PowerSeatString").getValue().toString();
                    final String BackTireString = dataSnapshot.child("BackTireString").getValue().toString();
                    final String BumperGuardString = dataSnapshot.child("BumperGuardString").getValue().toString();

                    final String RearSpoilerString = dataSnapshot.child("RearSpoilerString").getValue().toString();
                    final String CentralLockingString = dataSnapshot.child("CentralLockingString").getValue().toString();
                    final String JackString = dataSnapshot.child("JackString").getValue().toString();
                    final String SpareTireString = dataSnapshot.child("SpareTireString").getValue().toString();

                    final String WheelSpannerString = dataSnapshot.child("WheelSpannerString").getValue().toString();
                    final String FogLightsString = dataSnapshot.child("FogLightsString").getValue().toString();
                    final String BackCameraString = dataSnapshot.child("BackCameraString").getValue().toString();
                    final String PushStartString = dataSnapshot.child("PushStartString").getValue().toString();

                    final String KeylessEntryString = dataSnapshot.child("KeylessEntryString").getValue().toString();


                    // These lookups repeat on every update of the record. Each returns a view of
                    // the inflated layout, so the flags below always act on the visible rows.
                    LinearLayout cdPlayerLinearLayout = findViewById(R.id.cdPlayerLinearLayout);
                    LinearLayout sunRoofLinearLayout = findViewById(R.id.sunRoofLinearLayout);

                    LinearLayout LeatherSeatLinearLayout = findViewById(R.id.LeatherSeatLinearLayout);
                    LinearLayout AlloyWheelsLinearLayout = findViewById(R.id.AlloyWheelsLinearLayout);

                    LinearLayout PowerSteeringLinearLayout = findViewById(R.id.PowerSteeringLinearLayout);
                    LinearLayout PowerWindowLinearLayout = findViewById(R.id.PowerWindowLinearLayout);
                    LinearLayout acLinearLayout = findViewById(R.id.acLinearLayout);
                    LinearLayout absLinearLayout = findViewById(R.id.absLinearLayout);

                    LinearLayout AirBagLinearLayout = findViewById(R.id.AirBagLinearLayout);
                    LinearLayout RadioLinearLayout = findViewById(R.id.RadioLinearLayout);
                    LinearLayout CDChangerLinearLayout = findViewById(R.id.CDChangerLinearLayout);
                    LinearLayout DVDLinearLayout = findViewById(R.id.DVDLinearLayout);

                    LinearLayout TVLinearLayout = findViewById(R.id.TVLinearLayout);
                    LinearLayout PowerSeatLinearLayout = findViewById(R.id.PowerSeatLinearLayout);
                    LinearLayout BackTireLinearLayout = findViewById(R.id.BackTireLinearLayout);
                    LinearLayout BumperGuardLinearLayout = findViewById(R.id.BumperGuardLinearLayout);

                    LinearLayout RearSpoilerLinearLayout = findViewById(R.id.RearSpoilerLinearLayout);
                    LinearLayout CentralLockingLinearLayout = findViewById(R.id.CentralLockingLinearLayout);
                    LinearLayout JackLinearLayout = findViewById(R.id.JackLinearLayout);
                    LinearLayout SpareTireLinearLayout = findViewById(R.id.SpareTireLinearLayout);

                    LinearLayout WheelSpannerLinearLayout = findViewById(R.id.WheelSpannerLinearLayout);
                    LinearLayout FogLightsLinearLayout = findViewById(R.id.FogLightsLinearLayout);
                    LinearLayout BackCameraLinearLayout = findViewById(R.id.BackCameraLinearLayout);
                    LinearLayout PushStartLinearLayout = findViewById(R.id.PushStartLinearLayout);

                    LinearLayout KeylessEntryLinearLayout = findViewById(R.id.KeylessEntryLinearLayout);



                    // Only the exact string Yes shows a row. No, an empty string or lowercase yes
                    // all set GONE, which also removes the row's space from the layout.
                    if (cdPlayerString.equals("Yes")){

                        cdPlayerLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        cdPlayerLinearLayout.setVisibility(View.GONE);
                    }

                    if (sunRoofString.equals("Yes")){

                        sunRoofLinearLayout.setVisibility(View.VISIBLE);
                    }else{
                        sunRoofLinearLayout.setVisibility(View.GONE);
                    }

                    if (LeatherSeatString.equals("Yes")){

                        LeatherSeatLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        LeatherSeatLinearLayout.setVisibility(View.GONE);
                    }

                    if (AlloyWheelsString.equals("Yes")){

                        AlloyWheelsLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        AlloyWheelsLinearLayout.setVisibility(View.GONE);
                    }

                    if (PowerSteeringString.equals("Yes")){

                        PowerSteeringLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        PowerSteeringLinearLayout.setVisibility(View.GONE);
                    }

                    if (PowerWindowString.equals("Yes")){

                        PowerWindowLinearLayout.setVisibility(View.VISIBLE);
                    }else{
                        PowerWindowLinearLayout.setVisibility(View.GONE);
                    }

                    if (acString.equals("Yes")){

                        acLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        acLinearLayout.setVisibility(View.GONE);
                    }

                    if (absString.equals("Yes")){

                        absLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        absLinearLayout.setVisibility(View.GONE);
                    }

                    if (AirBagString.equals("Yes")){

                        AirBagLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        AirBagLinearLayout.setVisibility(View.GONE);
                    }

                    if (RadioString.equals("Yes")){

                        RadioLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        RadioLinearLayout.setVisibility(View.GONE);
                    }

                    if (CDChangerString.equals("Yes")){

                        CDChangerLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        CDChangerLinearLayout.setVisibility(View.GONE);
                    }

                    if (DVDString.equals("Yes")){

                        DVDLinearLayout.setVisibility(View.VISIBLE);
                    }else{
                        DVDLinearLayout.setVisibility(View.GONE);
                    }

                    if (TVString.equals("Yes")){

                        TVLinearLayout.setVisibility(View.VISIBLE);
                    }else{
                        TVLinearLayout.setVisibility(View.GONE);
                    }

                    if (PowerSeatString.equals("Yes")){

                        PowerSeatLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        PowerSeatLinearLayout.setVisibility(View.GONE);
                    }

                    if (BackTireString.equals("Yes")){

                        BackTireLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        BackTireLinearLayout.setVisibility(View.GONE);
                    }

                    if (BumperGuardString.equals("Yes")){

                        BumperGuardLinearLayout.setVisibility(View.VISIBLE);
                    }else{
                        BumperGuardLinearLayout.setVisibility(View.GONE);
                    }

                    if (RearSpoilerString.equals("Yes")){

                        RearSpoilerLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        RearSpoilerLinearLayout.setVisibility(View.GONE);
                    }

                    if (CentralLockingString.equals("Yes")){

                        CentralLockingLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        CentralLockingLinearLayout.setVisibility(View.GONE);
                    }

                    if (JackString.equals("Yes")){

                        JackLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        JackLinearLayout.setVisibility(View.GONE);
                    }

                    if (SpareTireString.equals("Yes")){

                        SpareTireLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        SpareTireLinearLayout.setVisibility(View.GONE);
                    }

                    if (WheelSpannerString.equals("Yes")){

                        WheelSpannerLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        WheelSpannerLinearLayout.setVisibility(View.GONE);
                    }

                    if (FogLightsString.equals("Yes")){

                        FogLightsLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        FogLightsLinearLayout.setVisibility(View.GONE);
                    }

                    if (BackCameraString.equals("Yes")){

                        BackCameraLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        BackCameraLinearLayout.setVisibility(View.GONE);
                    }

                    if (PushStartString.equals("Yes")){

                        PushStartLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        PushStartLinearLayout.setVisibility(View.GONE);
                    }

                    // This is the last of the twenty-five flags. A new flag needs a read above, a
                    // layout lookup and a block like these.
                    if (KeylessEntryString.equals("Yes")){

                        KeylessEntryLinearLayout.setVisibility(View.VISIBLE);
                    }else{

                        KeylessEntryLinearLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });




        // This is a second listener on the same PostDetails path, so every change to the record
        // runs both it and the feature listener. Once the record exists, all thirty-three fields
        // read below must be present, or the first missing one throws before any view is updated.
        listeners.add(PostDetails, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {

                    // These locals shadow the fields with the same names. Inside this listener,
                    // maker, model and image1 are the record's values, and the intent copy is
                    // reached only through DetailsActivity.this.
                    final String maker,model,yearMan,onePurchase,fuel,image1,image2,image3,image4,image5,image6,image7,image8
                            ,image9,image10,image11,image12,condition,mileage,date,hirePurchase,firstPayment,duration,registered,exchange,seats,
                            doors,colour,description,engineSize,transmission,wheelDrive,yearReg;


                    maker = dataSnapshot.child("maker").getValue().toString();
                    model = dataSnapshot.child("model").getValue().toString();
                    yearMan = dataSnapshot.child("yearMan").getValue().toString();
                    condition = dataSnapshot.child("condition").getValue().toString();
                    mileage = dataSnapshot.child("mileage").getValue().toString();
                    onePurchase = dataSnapshot.child("onePurchase").getValue().toString();
                    fuel = dataSnapshot.child("fuel").getValue().toString();

                    image1 = dataSnapshot.child("image1").getValue().toString();
                    image2 = dataSnapshot.child("image2").getValue().toString();
                    image3 = dataSnapshot.child("image3").getValue().toString();
                    image4 = dataSnapshot.child("image4").getValue().toString();
                    image5 = dataSnapshot.child("image5").getValue().toString();
                    image6 = dataSnapshot.child("image6").getValue().toString();
                    image7 = dataSnapshot.child("image7").getValue().toString();
                    image8 = dataSnapshot.child("image8").getValue().toString();
                    image9 = dataSnapshot.child("image9").getValue().toString();
                    image10 = dataSnapshot.child("image10").getValue().toString();
                    image11 = dataSnapshot.child("image11").getValue().toString();
                    image12 = dataSnapshot.child("image12").getValue().toString();
                    date = dataSnapshot.child("date").getValue().toString();
                    hirePurchase = dataSnapshot.child("hirePurchase").getValue().toString();
                    firstPayment = dataSnapshot.child("firstPayment").getValue().toString();
                    duration = dataSnapshot.child("duration").getValue().toString();

                    registered = dataSnapshot.child("registered").getValue().toString();
                    exchange = dataSnapshot.child("exchange").getValue().toString();
                    seats = dataSnapshot.child("seats").getValue().toString();
                    doors = dataSnapshot.child("doors").getValue().toString();
                    colour = dataSnapshot.child("colour").getValue().toString();
                    description = dataSnapshot.child("description").getValue().toString();
                    engineSize = dataSnapshot.child("engineSize").getValue().toString();
                    transmission = dataSnapshot.child("transmission").getValue().toString();
                    wheelDrive = dataSnapshot.child("wheelDrive").getValue().toString();
                    yearReg = dataSnapshot.child("yearReg").getValue().toString();


                    TextView makerTextView = findViewById(R.id.maker1TextView);
                    // The maker appears twice: wrapped in tildes (maker M shows as ~M~) and plain
                    // in the second label.
                    makerTextView.setText("~" + maker + "~");

                    TextView makerTextView2 = findViewById(R.id.maker2TextView);
                    makerTextView2.setText(maker);

                    TextView dateTextView = findViewById(R.id.dateTextView);
                    dateTextView.setText(date);

                    TextView conditionTextView = findViewById(R.id.conditionTextView);
                    conditionTextView.setText(condition);

                    TextView hirePurchaseTextView = findViewById(R.id.hirePurchaseTextView);
                    // The hire-purchase amount gets a UGX prefix; the first payment and duration
                    // are shown as stored.
                    hirePurchaseTextView.setText("UGX "+hirePurchase);

                    TextView firstPaymentTextView = findViewById(R.id.firstPaymentTextView);
                    firstPaymentTextView.setText(firstPayment);

                    TextView durationTextView = findViewById(R.id.durationTextView);
                    durationTextView.setText(duration);

                    TextView modelTextView = findViewById(R.id.modelTextView);
                    modelTextView.setText(model);

                    TextView yeManTextView = findViewById(R.id.yeManTextView);
                    yeManTextView.setText(yearMan);

                    TextView yeRegTextView = findViewById(R.id.yeRegTextView);
                    yeRegTextView.setText(yearReg);

                    TextView engineSizeTextView = findViewById(R.id.engineSizeTextView);
                    engineSizeTextView.setText(engineSize);

                    TextView mileageTextView = findViewById(R.id.mileageTextView);
                    mileageTextView.setText(mileage);

                    TextView colorTextView = findViewById(R.id.colorTextView);
                    colorTextView.setText(colour);

                    TextView wheelDriveTextView = findViewById(R.id.wheelDriveTextView);
                    wheelDriveTextView.setText(wheelDrive);

                    TextView transmissionTextView = findViewById(R.id.transmissionTextView);
                    transmissionTextView.setText(transmission);

                    TextView registeredTextView = findViewById(R.id.registeredTextView);
                    registeredTextView.setText(registered);

                    TextView exchangeTextView = findViewById(R.id.exchangeTextView);
                    exchangeTextView.setText(exchange);


                    TextView descriptionTextView = findViewById(R.id.descriptionTextView);
                    descriptionTextView.setText(description);

                    TextView fuelTextView = findViewById(R.id.fuelTextView);
                    fuelTextView.setText(fuel);

                    TextView seatsTextView = findViewById(R.id.seatsTextView);
                    seatsTextView.setText(seats);

                    TextView doorsTextView = findViewById(R.id.doorsTextView);
                    doorsTextView.setText(doors);


                    // The main image starts with the picture passed in the intent
                    Picasso.with(DetailsActivity.this).load(DetailsActivity.this.image1).placeholder(R.drawable.car2).into(mainImage);
                    // The thumbnails use the record's image1 to image12, while the main image
                    // above uses the intent's image1. The two differ when the stored URL differs
                    // from the extra passed in.
                    Picasso.with(DetailsActivity.this).load(image1).placeholder(R.drawable.car2).into(selectImage1);
                    Picasso.with(DetailsActivity.this).load(image2).placeholder(R.drawable.car2).into(selectImage2);
                    Picasso.with(DetailsActivity.this).load(image3).placeholder(R.drawable.car2).into(selectImage3);
                    Picasso.with(DetailsActivity.this).load(image4).placeholder(R.drawable.car2).into(selectImage4);
                    Picasso.with(DetailsActivity.this).load(image5).placeholder(R.drawable.car2).into(selectImage5);
                    Picasso.with(DetailsActivity.this).load(image6).placeholder(R.drawable.car2).into(selectImage6);
                    Picasso.with(DetailsActivity.this).load(image7).placeholder(R.drawable.car2).into(selectImage7);
                    Picasso.with(DetailsActivity.this).load(image8).placeholder(R.drawable.car2).into(selectImage8);
                    Picasso.with(DetailsActivity.this).load(image9).placeholder(R.drawable.car2).into(selectImage9);
                    Picasso.with(DetailsActivity.this).load(image10).placeholder(R.drawable.car2).into(selectImage10);
                    Picasso.with(DetailsActivity.this).load(image11).placeholder(R.drawable.car2).into(selectImage11);
                    Picasso.with(DetailsActivity.this).load(image12).placeholder(R.drawable.car2).into(selectImage12);

                    // Every update binds all twelve taps again. setOnClickListener replaces the
                    // previous handler, so taps load URLs from the latest snapshot. Each handler
                    // loads its URL into mainImage, hides its own cover and shows the other
                    // eleven. Before the first tap the covers keep their layout defaults.
                    selectImage1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Picasso.with(DetailsActivity.this).load(image1).placeholder(R.drawable.car2).into(mainImage);

                            // All twelve covers are set on every tap, not just the old and new
                            // ones. That keeps exactly one thumbnail uncovered without storing
                            // which one was selected before.
                            ImageCover1.setVisibility(View.GONE);
                            ImageCover2.setVisibility(View.VISIBLE);
                            ImageCover3.setVisibility(View.VISIBLE);
                            ImageCover4.setVisibility(View.VISIBLE);
                            ImageCover5.setVisibility(View.VISIBLE);
                            ImageCover6.setVisibility(View.VISIBLE);
                            ImageCover7.setVisibility(View.VISIBLE);
                            ImageCover8.setVisibility(View.VISIBLE);
                            ImageCover9.setVisibility(View.VISIBLE);
                            ImageCover10.setVisibility(View.VISIBLE);
                            ImageCover11.setVisibility(View.VISIBLE);
                            ImageCover12.setVisibility(View.VISIBLE);
                        }
                    });

                    // This handler follows the same pattern with index 2: tapping selectImage2
                    // loads image2, and only ImageCover2 becomes GONE.
                    selectImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Picasso.with(DetailsActivity.this).load(image2).placeholder(R.drawable.car2).into(mainImage);

                            ImageCover1.setVisibility(View.VISIBLE);
                            ImageCover2.setVisibility(View.GONE);
                            ImageCover3.setVisibility(View.VISIBLE);
                            ImageCover4.setVisibility(View.VISIBLE);
                            ImageCover5.setVisibility(View.VISIBLE);
                            ImageCover6.setVisibility(View.VISIBLE);
                            ImageCover7.setVisibility(View.VISIBLE);
                            ImageCover8.setVisibility(View.VISIBLE);
                            ImageCover9.setVisibility(View.VISIBLE);
                            ImageCover10.setVisibility(View.VISIBLE);
                            ImageCover11.setVisibility(View.VISIBLE);
                            ImageCover12.setVisibility(View.VISIBLE);
                        }
                    });

                    selectImage3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Picasso.with(DetailsActivity.this).load(image3).placeholder(R.drawable.car2).into(mainImage);

                            ImageCover1.setVisibility(View.VISIBLE);
                            ImageCover2.setVisibility(View.VISIBLE);
                            ImageCover3.setVisibility(View.GONE);
                            ImageCover4.setVisibility(View.VISIBLE);
                            ImageCover5.setVisibility(View.VISIBLE);
                            ImageCover6.setVisibility(View.VISIBLE);
                            ImageCover7.setVisibility(View.VISIBLE);
                            ImageCover8.setVisibility(View.VISIBLE);
                            ImageCover9.setVisibility(View.VISIBLE);
                            ImageCover10.setVisibility(View.VISIBLE);
                            ImageCover11.setVisibility(View.VISIBLE);
                            ImageCover12.setVisibility(View.VISIBLE);
                        }
                    });

                    selectImage4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Picasso.with(DetailsActivity.this).load(image4).placeholder(R.drawable.car2).into(mainImage);

                            ImageCover1.setVisibility(View.VISIBLE);
                            ImageCover2.setVisibility(View.VISIBLE);
                            ImageCover3.setVisibility(View.VISIBLE);
                            ImageCover4.setVisibility(View.GONE);
                            ImageCover5.setVisibility(View.VISIBLE);
                            ImageCover6.setVisibility(View.VISIBLE);
                            ImageCover7.setVisibility(View.VISIBLE);
                            ImageCover8.setVisibility(View.VISIBLE);
                            ImageCover9.setVisibility(View.VISIBLE);
                            ImageCover10.setVisibility(View.VISIBLE);
                            ImageCover11.setVisibility(View.VISIBLE);
                            ImageCover12.setVisibility(View.VISIBLE);
                        }
                    });

                    selectImage5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Picasso.with(DetailsActivity.this).load(image5).placeholder(R.drawable.car2).into(mainImage);

                            ImageCover1.setVisibility(View.VISIBLE);
                            ImageCover2.setVisibility(View.VISIBLE);
                            ImageCover3.setVisibility(View.VISIBLE);
                            ImageCover4.setVisibility(View.VISIBLE);
                            ImageCover5.setVisibility(View.GONE);
                            ImageCover6.setVisibility(View.VISIBLE);
                            ImageCover7.setVisibility(View.VISIBLE);
                            ImageCover8.setVisibility(View.VISIBLE);
                            ImageCover9.setVisibility(View.VISIBLE);
                            ImageCover10.setVisibility(View.VISIBLE);
                            ImageCover11.setVisibility(View.VISIBLE);
                            ImageCover12.setVisibility(View.VISIBLE);
                        }
                    });

                    selectImage6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Picasso.with(DetailsActivity.this).load(image6).placeholder(R.drawable.car2).into(mainImage);

                            ImageCover1.setVisibility(View.VISIBLE);
                            ImageCover2.setVisibility(View.VISIBLE);
                            ImageCover3.setVisibility(View.VISIBLE);
                            ImageCover4.setVisibility(View.VISIBLE);
                            ImageCover5.setVisibility(View.VISIBLE);
                            ImageCover6.setVisibility(View.GONE);
                            ImageCover7.setVisibility(View.VISIBLE);
                            ImageCover8.setVisibility(View.VISIBLE);
                            ImageCover9.setVisibility(View.VISIBLE);
                            ImageCover10.setVisibility(View.VISIBLE);
                            ImageCover11.setVisibility(View.VISIBLE);
                            ImageCover12.setVisibility(View.VISIBLE);
                        }
                    });

                    selectImage7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Picasso.with(DetailsActivity.this).load(image7).placeholder(R.drawable.car2).into(mainImage);

                            ImageCover1.setVisibility(View.VISIBLE);
                            ImageCover2.setVisibility(View.VISIBLE);
                            ImageCover3.setVisibility(View.VISIBLE);
                            ImageCover4.setVisibility(View.VISIBLE);
                            ImageCover5.setVisibility(View.VISIBLE);
                            ImageCover6.setVisibility(View.VISIBLE);
                            ImageCover7.setVisibility(View.GONE);
                            ImageCover8.setVisibility(View.VISIBLE);
                            ImageCover9.setVisibility(View.VISIBLE);
                            ImageCover10.setVisibility(View.VISIBLE);
                            ImageCover11.setVisibility(View.VISIBLE);
                            ImageCover12.setVisibility(View.VISIBLE);
                        }
                    });

                    selectImage8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Picasso.with(DetailsActivity.this).load(image8).placeholder(R.drawable.car2).into(mainImage);

                            ImageCover1.setVisibility(View.VISIBLE);
                            ImageCover2.setVisibility(View.VISIBLE);
                            ImageCover3.setVisibility(View.VISIBLE);
                            ImageCover4.setVisibility(View.VISIBLE);
                            ImageCover5.setVisibility(View.VISIBLE);
                            ImageCover6.setVisibility(View.VISIBLE);
                            ImageCover7.setVisibility(View.VISIBLE);
                            ImageCover8.setVisibility(View.GONE);
                            ImageCover9.setVisibility(View.VISIBLE);
                            ImageCover10.setVisibility(View.VISIBLE);
                            ImageCover11.setVisibility(View.VISIBLE);
                            ImageCover12.setVisibility(View.VISIBLE);
                        }
                    });

                    selectImage9.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Picasso.with(DetailsActivity.this).load(image9).placeholder(R.drawable.car2).into(mainImage);

                            ImageCover1.setVisibility(View.VISIBLE);
                            ImageCover2.setVisibility(View.VISIBLE);
                            ImageCover3.setVisibility(View.VISIBLE);
                            ImageCover4.setVisibility(View.VISIBLE);
                            ImageCover5.setVisibility(View.VISIBLE);
                            ImageCover6.setVisibility(View.VISIBLE);
                            ImageCover7.setVisibility(View.VISIBLE);
                            ImageCover8.setVisibility(View.VISIBLE);
                            ImageCover9.setVisibility(View.GONE);
                            ImageCover10.setVisibility(View.VISIBLE);
                            ImageCover11.setVisibility(View.VISIBLE);
                            ImageCover12.setVisibility(View.VISIBLE);
                        }
                    });

                    selectImage10.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Picasso.with(DetailsActivity.this).load(image10).placeholder(R.drawable.car2).into(mainImage);

                            ImageCover1.setVisibility(View.VISIBLE);
                            ImageCover2.setVisibility(View.VISIBLE);
                            ImageCover3.setVisibility(View.VISIBLE);
                            ImageCover4.setVisibility(View.VISIBLE);
                            ImageCover5.setVisibility(View.VISIBLE);
                            ImageCover6.setVisibility(View.VISIBLE);
                            ImageCover7.setVisibility(View.VISIBLE);
                            ImageCover8.setVisibility(View.VISIBLE);
                            ImageCover9.setVisibility(View.VISIBLE);
                            ImageCover10.setVisibility(View.GONE);
                            ImageCover11.setVisibility(View.VISIBLE);
                            ImageCover12.setVisibility(View.VISIBLE);
                        }
                    });

                    selectImage11.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Picasso.with(DetailsActivity.this).load(image11).placeholder(R.drawable.car2).into(mainImage);

                            ImageCover1.setVisibility(View.VISIBLE);
                            ImageCover2.setVisibility(View.VISIBLE);
                            ImageCover3.setVisibility(View.VISIBLE);
                            ImageCover4.setVisibility(View.VISIBLE);
                            ImageCover5.setVisibility(View.VISIBLE);
                            ImageCover6.setVisibility(View.VISIBLE);
                            ImageCover7.setVisibility(View.VISIBLE);
                            ImageCover8.setVisibility(View.VISIBLE);
                            ImageCover9.setVisibility(View.VISIBLE);
                            ImageCover10.setVisibility(View.VISIBLE);
                            ImageCover11.setVisibility(View.GONE);
                            ImageCover12.setVisibility(View.VISIBLE);
                        }
                    });

                    // Last handler. A thirteenth image would need a new thumbnail and cover pair,
                    // its lookups, a Picasso load, a handler of its own, and one more cover line
                    // in every existing handler.
                    selectImage12.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Picasso.with(DetailsActivity.this).load(image12).placeholder(R.drawable.car2).into(mainImage);

                            ImageCover1.setVisibility(View.VISIBLE);
                            ImageCover2.setVisibility(View.VISIBLE);
                            ImageCover3.setVisibility(View.VISIBLE);
                            ImageCover4.setVisibility(View.VISIBLE);
                            ImageCover5.setVisibility(View.VISIBLE);
                            ImageCover6.setVisibility(View.VISIBLE);
                            ImageCover7.setVisibility(View.VISIBLE);
                            ImageCover8.setVisibility(View.VISIBLE);
                            ImageCover9.setVisibility(View.VISIBLE);
                            ImageCover10.setVisibility(View.VISIBLE);
                            ImageCover11.setVisibility(View.VISIBLE);
                            ImageCover12.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    /**
     * Runs on every return to this screen, so each return can add a view entry and attach again
     * the listeners that onStop removed.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // LoadViews adds a new listener on each start. The removeAll on viewListeners in onStop
        // keeps these from piling up across stop and start cycles.
        LoadViews();

        // The key prefix is the day, the full month name and the year, followed by hours and
        // minutes with no separator, all in the default locale. Because it has minute resolution,
        // repeated starts on one device within the same minute write the same key and count once.
        // Starts in different minutes add separate entries.
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMMM-yyyy");
        String DateCount = df.format(c.getTime());

        SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");
        String TimeCount = df2.format(c.getTime());

        String newRandom = DateCount + TimeCount;

        // This may be null before a token is issued; string concatenation then turns it into
        // "null" inside the key, and String.valueOf into "null" for a signed-out entry.
        final String token = FirebaseInstanceId.getInstance().getToken();
        final FirebaseAuth Auth = FirebaseAuth.getInstance();
        final FirebaseUser user = Auth.getCurrentUser();
        final DatabaseReference ViewsRef = FirebaseDatabase.getInstance().getReference().child("Views");
        ViewsRef.keepSynced(true);

        // Signed-out users are recorded by token and signed-in users by uid. In both cases the key
        // is built from time plus token, so signing in does not change which entries merge.
        if (user == null){

            String userID = String.valueOf(token);

            // setValue overwrites userId under an existing key rather than adding a new child.
            // This is what makes views from the same device in the same minute collapse into one.
            ViewsRef.child(PostKey).child(newRandom + token).child("userId").setValue(userID);

        } else {

            String userID = Auth.getCurrentUser().getUid();

            ViewsRef.child(PostKey).child(newRandom + token).child("userId").setValue(userID);
        }

        // The adapter is built after the view is written, so the grid starts fresh on every
        // onStart and is thrown away in onStop.
        LoadPosts4();

    }

    /**
     * Shows this ad's view count in the views label as "<n> Views".
     */
    private void LoadViews() {

        final TextView DisplayNoOfApplies = findViewById(R.id.views);

        DatabaseReference ViewsRef = FirebaseDatabase.getInstance().getReference().child("Views");
        ViewsRef.keepSynced(true);

        // Listens on the whole Views node but counts only the children under PostKey, so a new
        // view of any post triggers a recount here. Both branches compute the same thing. When
        // Views does not exist, child(PostKey) is an empty snapshot and the label reads 0 Views.
        viewListeners.add(ViewsRef, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()){

                    // For example, three time-and-token entries under this PostKey give
                    // countApplies 3 and the text "3 Views".
                    countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                    DisplayNoOfApplies.setText(Integer.toString(countApplies)+" Views");
                }else{

                    countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                    DisplayNoOfApplies.setText(Integer.toString(countApplies)+" Views");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Builds the related-ads adapter over PostRef4 with the blog row layout. Each row's key is
     * then used to fetch the full record under Vehicles/Makers.
     */
    private void LoadPosts4() {

        FBRA = new FirebaseRecyclerAdapter<Posts, PostVieHolder>
                (
                        Posts.class,
                        R.layout.blog,
                        PostVieHolder.class,
                        PostRef4
                ) {
            // Called each time the adapter's data changes. Each call reads PostRef4 once.
            @Override
            public void onDataChanged(){

                // The read below decides between only hiding the spinner and also showing the
                // empty-list message. Either way the progress bar ends up GONE.
                final ProgressBar progressBar = findViewById(R.id.progressBar4);

                PostRef4.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if (dataSnapshot.exists()){

                            progressBar.setVisibility(View.GONE);
                        }else{

                            // This branch runs only when the model list has no children at all.
                            TextView textViewNoData4 = findViewById(R.id.textViewNoData4);
                            textViewNoData4.setText("Sorry No Post saved yet!");
                            textViewNoData4.setVisibility(View.VISIBLE);

                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
            }
            @Override
            protected void populateViewHolder(PostVieHolder viewHolder, final Posts posts, int position) {

                // Drops the listeners of whatever post this holder showed before, since a holder
                // can be bound again without passing through recycling.
                viewHolder.release();
                // The key comes from the model list, but the record is read from
                // Vehicles/Makers/<maker>/<key>, so both trees must use the same key for a post.
                // If no record exists at that path, the row keeps whatever it showed before.
                final String PostKey = getRef(position).getKey();
                final DatabaseReference mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("Makers");
                mDatabaseRef.keepSynced(true);

                // The holder keeps this listener until it is bound again or recycled.
                viewHolder.postListeners.add(mDatabaseRef.child(posts.getMaker()).child(PostKey), new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        // Once the record exists, all nine fields read below must be present, or
                        // toString on a null value throws.
                        if (dataSnapshot.exists()){

                            final String maker,model,yearMan,mileage,fuel,onePurchase,image1,image2,condition;

                            maker = dataSnapshot.child("maker").getValue().toString();
                            model = dataSnapshot.child("model").getValue().toString();
                            yearMan = dataSnapshot.child("yearMan").getValue().toString();
                            condition = dataSnapshot.child("condition").getValue().toString();
                            mileage = dataSnapshot.child("mileage").getValue().toString();
                            onePurchase = dataSnapshot.child("onePurchase").getValue().toString();
                            fuel = dataSnapshot.child("fuel").getValue().toString();

                            image1 = dataSnapshot.child("image1").getValue().toString();
                            image2 = dataSnapshot.child("image2").getValue().toString();

                            viewHolder.setImage(image1,DetailsActivity.this);
                            viewHolder.setFuel(fuel);

                            // Both calls attach ongoing listeners through the holder's own
                            // listener groups. release clears them on the next binding or recycle.
                            viewHolder.setSaveButtonStatus(PostKey);
                            viewHolder.setPostViews(PostKey);

                            // Binding again replaces the previous click handler, so a tap acts on
                            // this binding's PostKey and maker.
                            viewHolder.SavePostBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    FirebaseAuth Auth = FirebaseAuth.getInstance();
                                    // Saving needs a signed-in user. Without one, the toast shows
                                    // and LoginActivity opens on top of this screen.
                                    if (Auth.getCurrentUser() == null) {


                                        Toast.makeText(DetailsActivity.this,"Please Login First to Save this Item!",Toast.LENGTH_SHORT).show();
                                        sendToStart();

                                    }else{
                                        final String userID = Auth.getCurrentUser().getUid();
                                        final DatabaseReference SaveRef = FirebaseDatabase.getInstance().getReference().child("Users").child(userID).child("Saved");
                                        // Reads the user's Saved node once and toggles the entry:
                                        // an existing entry for PostKey is removed, otherwise
                                        // Saved/<PostKey>/maker is written. The row icon then
                                        // changes through the setSaveButtonStatus listener on
                                        // Users, not here.
                                        SaveRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                            // This tap's own flag: another tap's toggle does not clear it.
                                            Boolean SaveChecker = true;

                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                                // SaveChecker is cleared by the toggle this tap makes.
                                                if (SaveChecker.equals(true)){
                                                    if (dataSnapshot.hasChild(PostKey)){
                                                        SaveRef.child(PostKey).removeValue();
                                                        SaveChecker = false;
                                                    }else{

                                                        // Only the maker is stored. Together with the key,
                                                        // it names the record's path under Vehicles/Makers.
                                                        SaveRef.child(PostKey).child("maker").setValue(maker);
                                                        SaveChecker = false;

                                                    }
                                                }
                                            }

                                            @Override
                                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                            }
                                        });
                                    }
                                }
                            });


                            // The title is maker and model joined by one space, matching the title
                            // extra passed when the row is opened.
                            viewHolder.setTitle(maker+" "+model);
                            viewHolder.setCost(onePurchase);
                            viewHolder.setYear(""+yearMan);

                            // Opening a related ad starts another DetailsActivity with the same
                            // six extras that onCreate reads. Any new extra read there must be
                            // added here too, or the new screen throws on launch.
                            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Intent DetailsIntent = new Intent(DetailsActivity.this,DetailsActivity.class);
                                    DetailsIntent.putExtra("PostKey",PostKey);
                                    DetailsIntent.putExtra("image1",image1);
                                    DetailsIntent.putExtra("model",model);
                                    DetailsIntent.putExtra("maker",maker);
                                    DetailsIntent.putExtra("cost1",onePurchase);
                                    DetailsIntent.putExtra("title",maker+" "+model);

                                    startActivity(DetailsIntent);

                                }
                            });
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });

            }
        };

        mRecyclerView4.setAdapter(FBRA);
    }

    @Override
    protected void onStop() {
        // viewListeners is removed first so the views label stops updating. cleanup stops the
        // adapter listening to PostRef4, and setAdapter(null) detaches the grid from that stopped
        // adapter before onStart builds a new one.
        super.onStop();
        viewListeners.removeAll();
        FBRA.cleanup();
        mRecyclerView4.setAdapter(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the listeners added in onCreate are removed here. They stay attached while the
        // screen is stopped, so the banner and details keep updating until the activity is
        // destroyed.
        listeners.removeAll();
    }

    /**
     * Row holder for the related-ads grid. Each binding attaches up to three listener groups, on
     * the post record, the Views node and the Users node, and release detaches all three.
     */
    public static class PostVieHolder extends RecyclerView.ViewHolder {

        View mView;

        ImageView favourContactBtn, SavePostBtn;
        /**
         * Root references are created once per holder in the constructor and reused for every
         * binding.
         */
        DatabaseReference favourRef,ViewsRef,SaveRef,CommentsRef;
        TextView viewCounter,DisplayNoOfApplies,DisplayNoOfComments,CompanyName;

        String currentUserId;
        FirebaseAuth mAuth;
        int countApplies,CommentsCounter,countViews;
        /**
         * There is one group per kind of listener, so each setter registers into its own group
         * without touching the others, and release empties each of them.
         */
        final Listeners postListeners = new Listeners();
        final Listeners viewsListeners = new Listeners();
        final Listeners saveListeners = new Listeners();

        /**
         * Removes the listeners of the post this holder showed last.
         */
        void release() {
            postListeners.removeAll();
            viewsListeners.removeAll();
            saveListeners.removeAll();
        }

        /**
         * Same count as LoadViews, but written into this row's label. Because it listens on the
         * whole Views node, a view of any post recounts every bound row.
         */
        public void setPostViews(final String PostKey){

            viewsListeners.replace(ViewsRef, new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    if (dataSnapshot.exists()){

                        countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                        DisplayNoOfApplies.setText(Integer.toString(countApplies)+" Views");
                    }else{

                        countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                        DisplayNoOfApplies.setText(Integer.toString(countApplies)+" Views");
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }


        /**
         * RecyclerView creates the holder from the blog row view through this constructor. The
         * save button and views label are looked up once here; the other labels are looked up in
         * their setters.
         */
        public PostVieHolder(View itemView){
            super(itemView);
            mView = itemView;

            SavePostBtn = mView.findViewById(R.id.btnSave);
            DisplayNoOfApplies = mView.findViewById(R.id.views);

            ViewsRef = FirebaseDatabase.getInstance().getReference().child("Views");
            ViewsRef.keepSynced(true);
            SaveRef = FirebaseDatabase.getInstance().getReference().child("Users");
            SaveRef.keepSynced(true);
            CommentsRef = FirebaseDatabase.getInstance().getReference().child("Comments");
            CommentsRef.keepSynced(true);

            mAuth = FirebaseAuth.getInstance();
        }

        /**
         * Listens on the whole Users node and checks the signed-in user's Saved list, so the icon
         * flips between ic_saved and ic_save whenever the save toggle writes. With no user signed
         * in, the icon is left as it was.
         */
        public void setSaveButtonStatus(final String PostKey) {

            saveListeners.replace(SaveRef, new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    if (mAuth.getCurrentUser() != null) {
                        if (dataSnapshot.child(mAuth.getCurrentUser().getUid()).child("Saved").hasChild(PostKey)){

                            countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                            SavePostBtn.setImageResource(R.drawable.ic_saved);
                        }else {

                            countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                            SavePostBtn.setImageResource(R.drawable.ic_save);
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }

        /**
         * Each setter looks its view up by id on every call instead of keeping a reference.
         */
        public void setTitle(String title) {

            TextView postTitle = mView.findViewById(R.id.postTitle);
            postTitle.setText(title);
        }

        public void setTitle2(String title2) {

            TextView postTitle2 = mView.findViewById(R.id.postTitle2);
            postTitle2.setText(title2);
        }


        public void setCost(String cost) {

            TextView price = mView.findViewById(R.id.cost1);
            price.setText(cost);
        }

        public void setYear(String year) {

            TextView postYear = mView.findViewById(R.id.year);
            postYear.setText(year);
        }

        public void setFuel(String fuel) {

            TextView postFuel = mView.findViewById(R.id.fuel);
            postFuel.setText(fuel);
        }
        public void setMirage(String mirage) {

            TextView postMirage = mView.findViewById(R.id.Mirage);
            postMirage.setText(mirage);
        }
        public void setCondition(String condition) {

            TextView postCondition = mView.findViewById(R.id.Condition);
            postCondition.setText(condition);
        }

        public void setImage(final String image, final Context ctx1) {

            final ImageView post_profile_image = mView.findViewById(R.id.itemImage);

            // Try the offline cache first, fall back to the network on a miss
            Picasso.with(ctx1).load(image).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.car2).into(post_profile_image, new Callback() {
                @Override
                public void onSuccess() {


                }

                // Only a failed cache load reaches this method. The second load may use the
                // network and has no callback of its own.
                @Override
                public void onError() {

                    Picasso.with(ctx1).load(image).placeholder(R.drawable.car2).into(post_profile_image);

                }
            });

        }

        /**
         * Same cache-first loading as setImage, but into itemImage2.
         */
        public void setImage2(final String image, final Context ctx2) {

            final ImageView post_profile_image = mView.findViewById(R.id.itemImage2);

            Picasso.with(ctx2).load(image).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.car2).into(post_profile_image, new Callback() {
                @Override
                public void onSuccess() {


                }

                @Override
                public void onError() {

                    Picasso.with(ctx2).load(image).placeholder(R.drawable.car2).into(post_profile_image);

                }
            });

        }

    }

    /**
     * Opens the zoom screen with the launch values. Unlike the related-ads launch, it passes no
     * cost1.
     */
    public void ImageZoom(View view) {

        Intent detailIntent = new Intent(DetailsActivity.this,ImageZoomActivity.class);

        detailIntent.putExtra("PostKey",PostKey);
        detailIntent.putExtra("image1",image1);
        detailIntent.putExtra("model",model);
        detailIntent.putExtra("maker",maker);
        detailIntent.putExtra("title",maker+" "+model);
        startActivity(detailIntent);
    }

    /**
     * Opens a WhatsApp chat link with the image URL and post key appended as text. The text is
     * URL-encoded, so characters such as & or # in those values stay part of the message.
     */
    public void Message(View view) {
        try {

            String text2 = "&text="+Uri.encode("I want this Car "+image1+" *id:* "+PostKey);


            // The chat link carries the phone number as its first query parameter and the encoded
            // message, introduced by &text=, as the second.
            String url = "http://api.whatsapp.com/send?phone=+256700000000"+text2;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        }
        catch (Exception e){

            // Reached on any failure to start the viewer, such as no app able to open the link;
            // every such failure is reported as WhatsApp missing.
            Toast.makeText(getApplicationContext(),"Please install WhatsApp for this Action!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as Message, but the text ends with *offer*, which sets it apart from the plain request.
     */
    public void MakeOffer(View view) {
        try {

            String text2 = "&text="+Uri.encode("I want this Car "+image1+" *id:* "+PostKey+" *offer* ");


            String url = "http://api.whatsapp.com/send?phone=+256700000000"+text2;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        }
        catch (Exception e){

            Toast.makeText(getApplicationContext(),"Please install WhatsApp for this Action!",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sends the same text as Message, so nothing in the message shows it came from this button.
     */
    public void ScheduleDrive(View view) {
        try {

            String text2 = "&text="+Uri.encode("I want this Car "+image1+" *id:* "+PostKey);


            String url = "http://api.whatsapp.com/send?phone=+256700000000"+text2;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        }
        catch (Exception e){

            Toast.makeText(getApplicationContext(),"Please install WhatsApp for this Action!",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * ACTION_CALL dials at once and needs the CALL_PHONE permission. Without it, this tap only
     * shows a toast and asks for the permission; the call is placed on a later tap once permission
     * is granted.
     */
    public void Call(View view) {
        Intent Callintent = new Intent(Intent.ACTION_CALL);
        Callintent.setData(Uri.parse("tel:+256700000001"));

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
            Toast.makeText(DetailsActivity.this,"Please grant permission to call",Toast.LENGTH_SHORT).show();
            requestPermission();
        }else{
            startActivity(Callintent);
        }

    }


    private void requestPermission(){

        // Request code 1 identifies this request in the permission result callback.
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},1);
    }

    /**
     * Sends the same text as Message and ScheduleDrive.
     */
    public void Order(View view) {
        try {

            String text2 = "&text="+Uri.encode("I want this Car "+image1+" *id:* "+PostKey);


            String url = "http://api.whatsapp.com/send?phone=+256700000000"+text2;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        }
        catch (Exception e){

            Toast.makeText(getApplicationContext(),"Please install WhatsApp for this Action!",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens login on top of this screen without finishing it, so pressing back returns to the ad.
     */
    private void sendToStart(){
        Intent startIntent = new Intent(DetailsActivity.this,LoginActivity.class);
        startActivity(startIntent);

    }

}
