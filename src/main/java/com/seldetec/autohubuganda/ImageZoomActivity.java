/*
 * Shows one vehicle listing's photos as a large main image above twelve thumbnails, and tapping a
 * thumbnail loads its photo into the main image. onCreate reads the listing's maker, key and
 * first-photo URL from the launching Intent, binds every view, then registers a value listener on
 * that listing's database node. Each time the node delivers data, the listener reads twelve photo
 * URLs, loads them into the thumbnails with Picasso and reattaches the click handlers, which
 * capture those URLs. The same Listeners object that receives the database listener in onCreate
 * has its removeAll called in onDestroy.
 */
package com.seldetec.autohubuganda;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

/**
 * Photo URLs are not kept in fields; they live only as final locals in the data callback and are
 * captured by the click handlers built there.
 */
public class ImageZoomActivity extends AppCompatActivity {

    /**
     * Target of every large-image load: it gets the Intent's image1 on each data delivery and a
     * thumbnail's photo on each click, so whichever of those ran last decides what is shown.
     */
    private ImageView mainImage;

    /**
     * Taken from the Intent's "image1" extra, not from the database; this URL, not the node's
     * image1 child, is what the main view shows after each delivery.
     */
    private String image1;
    /**
     * Listing key, used as the last path segment of the node that is read.
     */
    private String PostKey;
    private String model;
    /**
     * Maker name, used as the path segment just above the key, so a listing is found only under
     * its own maker's branch.
     */
    private String maker;
    /**
     * Created with the activity, so onCreate and onDestroy both work on this one instance.
     */
    private final Listeners listeners = new Listeners();

    /**
     * The Nth thumbnail shows the node's imageN child and, when tapped, loads that same URL into
     * mainImage.
     */
    private ImageView selectImage1,selectImage2,selectImage3,selectImage4,selectImage5,selectImage6,
            selectImage7,selectImage8,selectImage9,selectImage10,selectImage11,selectImage12;

    /**
     * One cover per thumbnail with the same number; every click handler sets all twelve, leaving
     * exactly the tapped one GONE and the other eleven VISIBLE.
     */
    private ImageView ImageCover1,ImageCover2,ImageCover3,ImageCover4,ImageCover5,ImageCover6,
            ImageCover7,ImageCover8,ImageCover9,ImageCover10,ImageCover11,ImageCover12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);

        // All four extras must be present: getExtras() returns null for an Intent without extras
        // and get() returns null for a missing key, and either way toString() throws
        // NullPointerException before any view is bound.
        image1 = getIntent().getExtras().get("image1").toString();
        PostKey = getIntent().getExtras().get("PostKey").toString();
        model = getIntent().getExtras().get("model").toString();
        maker = getIntent().getExtras().get("maker").toString();

        // For maker "Toyota" and key "k1" this points at Vehicles/Makers/Toyota/k1.
        DatabaseReference MakerRef = FirebaseDatabase.getInstance().getReference()
                .child("Vehicles").child("Makers").child(maker).child(PostKey);
        // Asks the Firebase client to keep this node's local copy current even while no listener
        // is attached, so cached data can be shown when the same listing is opened again.
        MakerRef.keepSynced(true);

        //use the id name to link the images to the ui
        mainImage = findViewById(R.id.mainImage);
        // Each id must exist in activity_image_zoom; findViewById returns null for an unknown id,
        // and the later Picasso or listener calls on that field would then throw.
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

        // Covers are bound here but not changed until the first thumbnail click, so their state
        // before any tap is whatever the layout declares.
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

        // The listener is called once with the node's current data and again after every change to
        // it; the reference and the listener are handed to the Listeners field together.
        listeners.add(MakerRef, new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing node, for example a wrong maker or key, skips everything below, so
                // thumbnails keep their inflated content and get no click handlers.
                if (dataSnapshot.exists()) {

                    // Every child image1 through image12 must exist, because getValue() returns
                    // null for a missing child and toString() then throws. The values are final so
                    // the anonymous handlers below can capture them, and each delivery makes a
                    // fresh set.
                    final String carImage1 = dataSnapshot.child("image1").getValue().toString();
                    final String carImage2 = dataSnapshot.child("image2").getValue().toString();
                    final String carImage3 = dataSnapshot.child("image3").getValue().toString();
                    final String carImage4 = dataSnapshot.child("image4").getValue().toString();
                    final String carImage5 = dataSnapshot.child("image5").getValue().toString();
                    final String carImage6 = dataSnapshot.child("image6").getValue().toString();
                    final String carImage7 = dataSnapshot.child("image7").getValue().toString();
                    final String carImage8 = dataSnapshot.child("image8").getValue().toString();
                    final String carImage9 = dataSnapshot.child("image9").getValue().toString();
                    final String carImage10 = dataSnapshot.child("image10").getValue().toString();
                    final String carImage11 = dataSnapshot.child("image11").getValue().toString();
                    final String carImage12 = dataSnapshot.child("image12").getValue().toString();

                    // Runs on every delivery, so a change to the node resets the main view to the
                    // Intent's photo even after a thumbnail was picked; car2 is shown until each
                    // load finishes.
                    Picasso.with(ImageZoomActivity.this).load(image1).placeholder(R.drawable.car2).into(mainImage);
                    // Loads run asynchronously; a new into() on the same ImageView replaces a
                    // request still pending for it, so repeated deliveries do not stack loads on
                    // one thumbnail.
                    Picasso.with(ImageZoomActivity.this).load(carImage1).placeholder(R.drawable.car2).into(selectImage1);
                    Picasso.with(ImageZoomActivity.this).load(carImage2).placeholder(R.drawable.car2).into(selectImage2);
                    Picasso.with(ImageZoomActivity.this).load(carImage3).placeholder(R.drawable.car2).into(selectImage3);
                    Picasso.with(ImageZoomActivity.this).load(carImage4).placeholder(R.drawable.car2).into(selectImage4);
                    Picasso.with(ImageZoomActivity.this).load(carImage5).placeholder(R.drawable.car2).into(selectImage5);
                    Picasso.with(ImageZoomActivity.this).load(carImage6).placeholder(R.drawable.car2).into(selectImage6);
                    Picasso.with(ImageZoomActivity.this).load(carImage7).placeholder(R.drawable.car2).into(selectImage7);
                    Picasso.with(ImageZoomActivity.this).load(carImage8).placeholder(R.drawable.car2).into(selectImage8);
                    Picasso.with(ImageZoomActivity.this).load(carImage9).placeholder(R.drawable.car2).into(selectImage9);
                    Picasso.with(ImageZoomActivity.this).load(carImage10).placeholder(R.drawable.car2).into(selectImage10);
                    Picasso.with(ImageZoomActivity.this).load(carImage11).placeholder(R.drawable.car2).into(selectImage11);
                    Picasso.with(ImageZoomActivity.this).load(carImage12).placeholder(R.drawable.car2).into(selectImage12);

                    // setOnClickListener replaces any earlier handler, so after a later delivery
                    // taps use the newest URLs. Example: tapping thumbnail 1 loads carImage1 into
                    // mainImage, makes ImageCover1 GONE and ImageCover2 to ImageCover12 VISIBLE.
                    selectImage1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // GONE takes the cover out of layout so it neither draws nor reserves
                            // space; view.GONE is the static View constant reached through the
                            // instance.
                            Picasso.with(ImageZoomActivity.this).load(carImage1).placeholder(R.drawable.car2).into(mainImage);
                            // Setting all twelve covers, not only the previously chosen one, means
                            // no handler needs to remember the last tap.
                            ImageCover1.setVisibility(view.GONE);
                            ImageCover2.setVisibility(view.VISIBLE);
                            ImageCover3.setVisibility(view.VISIBLE);
                            ImageCover4.setVisibility(view.VISIBLE);
                            ImageCover5.setVisibility(view.VISIBLE);
                            ImageCover6.setVisibility(view.VISIBLE);
                            ImageCover7.setVisibility(view.VISIBLE);
                            ImageCover8.setVisibility(view.VISIBLE);
                            ImageCover9.setVisibility(view.VISIBLE);
                            ImageCover10.setVisibility(view.VISIBLE);
                            ImageCover11.setVisibility(view.VISIBLE);
                            ImageCover12.setVisibility(view.VISIBLE);
                        }
                    });
                    // Same pattern as thumbnail 1; the handlers differ only in which URL they load
                    // and which cover they set to GONE.
                    selectImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Picasso.with(ImageZoomActivity.this).load(carImage2).placeholder(R.drawable.car2).into(mainImage);
                            ImageCover1.setVisibility(view.VISIBLE);
                            ImageCover2.setVisibility(view.GONE);
                            ImageCover3.setVisibility(view.VISIBLE);
                            ImageCover4.setVisibility(view.VISIBLE);
                            ImageCover5.setVisibility(view.VISIBLE);
                            ImageCover6.setVisibility(view.VISIBLE);
                            ImageCover7.setVisibility(view.VISIBLE);
                            ImageCover8.setVisibility(view.VISIBLE);
                            ImageCover9.setVisibility(view.VISIBLE);
                            ImageCover10.setVisibility(view.VISIBLE);
                            ImageCover11.setVisibility(view.VISIBLE);
                            ImageCover12.setVisibility(view.VISIBLE);
                        }
                    });
                    // Tapping 1 then 3 leaves ImageCover1 VISIBLE again and ImageCover3 GONE,
                    // because this handler rewrites every cover.
                    selectImage3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Picasso.with(ImageZoomActivity.this).load(carImage3).placeholder(R.drawable.car2).into(mainImage);
                            ImageCover1.setVisibility(view.VISIBLE);
                            ImageCover2.setVisibility(view.VISIBLE);
                            ImageCover3.setVisibility(view.GONE);
                            ImageCover4.setVisibility(view.VISIBLE);
                            ImageCover5.setVisibility(view.VISIBLE);
                            ImageCover6.setVisibility(view.VISIBLE);
                            ImageCover7.setVisibility(view.VISIBLE);
                            ImageCover8.setVisibility(view.VISIBLE);
                            ImageCover9.setVisibility(view.VISIBLE);
                            ImageCover10.setVisibility(view.VISIBLE);
                            ImageCover11.setVisibility(view.VISIBLE);
                            ImageCover12.setVisibility(view.VISIBLE);
                        }
                    });
                    // Thumbnail 4 follows the same rule: carImage4 into the main view, ImageCover4
                    // hidden, all other covers shown.
                    selectImage4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Picasso.with(ImageZoomActivity.this).load(carImage4).placeholder(R.drawable.car2).into(mainImage);
                            ImageCover1.setVisibility(view.VISIBLE);
                            ImageCover2.setVisibility(view.VISIBLE);
                            ImageCover3.setVisibility(view.VISIBLE);
                            ImageCover4.setVisibility(view.GONE);
                            ImageCover5.setVisibility(view.VISIBLE);
                            ImageCover6.setVisibility(view.VISIBLE);
                            ImageCover7.setVisibility(view.VISIBLE);
                            ImageCover8.setVisibility(view.VISIBLE);
                            ImageCover9.setVisibility(view.VISIBLE);
                            ImageCover10.setVisibility(view.VISIBLE);
                            ImageCover11.setVisibility(view.VISIBLE);
                            ImageCover12.setVisibility(view.VISIBLE);
                        }
                    });
                    selectImage5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Picasso.with(ImageZoomActivity.this).load(carImage5).placeholder(R.drawable.car2).into(mainImage);
                            ImageCover1.setVisibility(view.VISIBLE);
                            ImageCover2.setVisibility(view.VISIBLE);
                            ImageCover3.setVisibility(view.VISIBLE);
                            ImageCover4.setVisibility(view.VISIBLE);
                            ImageCover5.setVisibility(view.GONE);
                            ImageCover6.setVisibility(view.VISIBLE);
                            ImageCover7.setVisibility(view.VISIBLE);
                            ImageCover8.setVisibility(view.VISIBLE);
                            ImageCover9.setVisibility(view.VISIBLE);
                            ImageCover10.setVisibility(view.VISIBLE);
                            ImageCover11.setVisibility(view.VISIBLE);
                            ImageCover12.setVisibility(view.VISIBLE);
                        }
                    });
                    // Thumbnail 6: loads carImage6 and hides ImageCover6 only.
                    selectImage6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Picasso.with(ImageZoomActivity.this).load(carImage6).placeholder(R.drawable.car2).into(mainImage);
                            ImageCover1.setVisibility(view.VISIBLE);
                            ImageCover2.setVisibility(view.VISIBLE);
                            ImageCover3.setVisibility(view.VISIBLE);
                            ImageCover4.setVisibility(view.VISIBLE);
                            ImageCover5.setVisibility(view.VISIBLE);
                            ImageCover6.setVisibility(view.GONE);
                            ImageCover7.setVisibility(view.VISIBLE);
                            ImageCover8.setVisibility(view.VISIBLE);
                            ImageCover9.setVisibility(view.VISIBLE);
                            ImageCover10.setVisibility(view.VISIBLE);
                            ImageCover11.setVisibility(view.VISIBLE);
                            ImageCover12.setVisibility(view.VISIBLE);
                        }
                    });
                    selectImage7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Picasso.with(ImageZoomActivity.this).load(carImage7).placeholder(R.drawable.car2).into(mainImage);
                            ImageCover1.setVisibility(view.VISIBLE);
                            ImageCover2.setVisibility(view.VISIBLE);
                            ImageCover3.setVisibility(view.VISIBLE);
                            ImageCover4.setVisibility(view.VISIBLE);
                            ImageCover5.setVisibility(view.VISIBLE);
                            ImageCover6.setVisibility(view.VISIBLE);
                            ImageCover7.setVisibility(view.GONE);
                            ImageCover8.setVisibility(view.VISIBLE);
                            ImageCover9.setVisibility(view.VISIBLE);
                            ImageCover10.setVisibility(view.VISIBLE);
                            ImageCover11.setVisibility(view.VISIBLE);
                            ImageCover12.setVisibility(view.VISIBLE);
                        }
                    });
                    // Thumbnail 8: loads carImage8 and hides ImageCover8 only.
                    selectImage8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Picasso.with(ImageZoomActivity.this).load(carImage8).placeholder(R.drawable.car2).into(mainImage);
                            ImageCover1.setVisibility(view.VISIBLE);
                            ImageCover2.setVisibility(view.VISIBLE);
                            ImageCover3.setVisibility(view.VISIBLE);
                            ImageCover4.setVisibility(view.VISIBLE);
                            ImageCover5.setVisibility(view.VISIBLE);
                            ImageCover6.setVisibility(view.VISIBLE);
                            ImageCover7.setVisibility(view.VISIBLE);
                            ImageCover8.setVisibility(view.GONE);
                            ImageCover9.setVisibility(view.VISIBLE);
                            ImageCover10.setVisibility(view.VISIBLE);
                            ImageCover11.setVisibility(view.VISIBLE);
                            ImageCover12.setVisibility(view.VISIBLE);
                        }
                    });
                    selectImage9.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Picasso.with(ImageZoomActivity.this).load(carImage9).placeholder(R.drawable.car2).into(mainImage);
                            ImageCover1.setVisibility(view.VISIBLE);
                            ImageCover2.setVisibility(view.VISIBLE);
                            ImageCover3.setVisibility(view.VISIBLE);
                            ImageCover4.setVisibility(view.VISIBLE);
                            ImageCover5.setVisibility(view.VISIBLE);
                            ImageCover6.setVisibility(view.VISIBLE);
                            ImageCover7.setVisibility(view.VISIBLE);
                            ImageCover8.setVisibility(view.VISIBLE);
                            ImageCover9.setVisibility(view.GONE);
                            ImageCover10.setVisibility(view.VISIBLE);
                            ImageCover11.setVisibility(view.VISIBLE);
                            ImageCover12.setVisibility(view.VISIBLE);
                        }
                    });
                    // Thumbnail 10: loads carImage10 and hides ImageCover10 only; the eleven
                    // others are forced VISIBLE.
                    selectImage10.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Picasso.with(ImageZoomActivity.this).load(carImage10).placeholder(R.drawable.car2).into(mainImage);
                            ImageCover1.setVisibility(view.VISIBLE);
                            ImageCover2.setVisibility(view.VISIBLE);
                            ImageCover3.setVisibility(view.VISIBLE);
                            ImageCover4.setVisibility(view.VISIBLE);
                            ImageCover5.setVisibility(view.VISIBLE);
                            ImageCover6.setVisibility(view.VISIBLE);
                            ImageCover7.setVisibility(view.VISIBLE);
                            ImageCover8.setVisibility(view.VISIBLE);
                            ImageCover9.setVisibility(view.VISIBLE);
                            ImageCover10.setVisibility(view.GONE);
                            ImageCover11.setVisibility(view.VISIBLE);
                            ImageCover12.setVisibility(view.VISIBLE);
                        }
                    });
                    // Thumbnail 11: loads carImage11 and hides ImageCover11 only.
                    selectImage11.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Picasso.with(ImageZoomActivity.this).load(carImage11).placeholder(R.drawable.car2).into(mainImage);
                            ImageCover1.setVisibility(view.VISIBLE);
                            ImageCover2.setVisibility(view.VISIBLE);
                            ImageCover3.setVisibility(view.VISIBLE);
                            ImageCover4.setVisibility(view.VISIBLE);
                            ImageCover5.setVisibility(view.VISIBLE);
                            ImageCover6.setVisibility(view.VISIBLE);
                            ImageCover7.setVisibility(view.VISIBLE);
                            ImageCover8.setVisibility(view.VISIBLE);
                            ImageCover9.setVisibility(view.VISIBLE);
                            ImageCover10.setVisibility(view.VISIBLE);
                            ImageCover11.setVisibility(view.GONE);
                            ImageCover12.setVisibility(view.VISIBLE);
                        }
                    });
                    // Last of the twelve; tapping 5 then 12 shows carImage12, makes ImageCover12
                    // GONE and restores ImageCover5 to VISIBLE.
                    selectImage12.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Like every handler, this uses the URL captured at the delivery that
                            // built it, not a fresh read of the node.
                            Picasso.with(ImageZoomActivity.this).load(carImage12).placeholder(R.drawable.car2).into(mainImage);
                            ImageCover1.setVisibility(view.VISIBLE);
                            ImageCover2.setVisibility(view.VISIBLE);
                            ImageCover3.setVisibility(view.VISIBLE);
                            ImageCover4.setVisibility(view.VISIBLE);
                            ImageCover5.setVisibility(view.VISIBLE);
                            ImageCover6.setVisibility(view.VISIBLE);
                            ImageCover7.setVisibility(view.VISIBLE);
                            ImageCover8.setVisibility(view.VISIBLE);
                            ImageCover9.setVisibility(view.VISIBLE);
                            ImageCover10.setVisibility(view.VISIBLE);
                            ImageCover11.setVisibility(view.VISIBLE);
                            ImageCover12.setVisibility(view.GONE);
                        }
                    });
                }

            }

            // Errors such as a denied read are ignored: no message is shown and the views keep
            // whatever they already display.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Teardown counterpart of the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown; removeAll is called on the same Listeners instance
        // that received MakerRef and its listener.
        listeners.removeAll();
    }

    /**
     * Public, void, with one View parameter: the signature an android:onClick layout attribute
     * needs; the View argument is not used.
     */
    public void Finish(View view) {
        // Closes this activity; the activity's own onDestroy then runs.
        finish();
    }
}
