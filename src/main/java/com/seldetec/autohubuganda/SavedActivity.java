/*
 * Shows two Firebase-backed lists of vehicle posts and two banner images: a vertical list over
 * every post under Vehicles/AllVehicles, and a two-column grid over the signed-in user's
 * Users/<uid>/Saved entries. onStart builds a FirebaseRecyclerAdapter for each list and onStop
 * cleans both up, so each visit to the screen gets fresh adapters. The list entries supply a key
 * and a maker; populateViewHolder uses them to listen on Vehicles/Makers/<maker>/<key> for the
 * full record and fill the row. It then starts the row's own listeners for the save icon and view
 * count through PostVieHolder. Tapping the save icon toggles that key under the user's Saved node,
 * which is also the node the grid lists.
 */
package com.seldetec.autohubuganda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class SavedActivity extends AppCompatActivity {
    /**
     * PostRef2 feeds the vertical list and PostRef4 feeds the saved grid. Both are set in
     * onCreate, before onStart hands them to the adapters.
     */
    private DatabaseReference PostRef2, PostRef4;
    private RecyclerView mRecyclerView2, mRecyclerView4;
    /**
     * Both adapters are replaced on every onStart and cleaned up in onStop, so onStop depends on
     * onStart having assigned them.
     */
    private FirebaseRecyclerAdapter<Posts, PostVieHolder> firebaseRecyclerAdapter2, firebaseRecyclerAdapter4;
    /**
     * Holds the banner listener added in onCreate. removeAll is called on it only in onDestroy,
     * not in onStop.
     */
    private final Listeners listeners = new Listeners();
    String currentUserID;
    /**
     * One row of either list. FirebaseRecyclerAdapter builds it from the class, so it stays a
     * public static class with a constructor that takes a single View.
     */
    public static class PostVieHolder extends  RecyclerView.ViewHolder {
        View mView;
        ImageView SavePostBtn, favourContactBtn;
        TextView DisplayNoOfComments, CompanyName, DisplayNoOfApplies;
        int CommentsCounter, countViews, countApplies;
        DatabaseReference CommentsRef, ViewsRef, favourRef, SaveRef;
        String currentUserId;
        FirebaseAuth mAuth;
        TextView viewCounter;
        // The row's listeners: the post's, and those its callback adds for the save icon and views.
        Listeners listeners = new Listeners(), saveListeners = new Listeners(), viewsListeners = new Listeners();

        /**
         * Binds the save icon and the view-count label once. It also builds the Views, Users and
         * Comments references that the row's listeners read from.
         */
        public  PostVieHolder (View itemView) {
            super(itemView);
            mView = itemView;
            SavePostBtn = mView.findViewById(R.id.btnSave);
            DisplayNoOfApplies = mView.findViewById(R.id.views);

            ViewsRef = FirebaseDatabase.getInstance().getReference().child("Views");
            // keepSynced keeps a local copy of the whole node current, so the row listeners can
            // answer from the cache.
            ViewsRef.keepSynced(true);

            SaveRef = FirebaseDatabase.getInstance().getReference().child("Users");
            SaveRef.keepSynced(true);

            CommentsRef = FirebaseDatabase.getInstance().getReference().child("Comments");
            CommentsRef.keepSynced(true);

            mAuth = FirebaseAuth.getInstance();
        }

        /**
         * Detaches all three of the row's listener groups. It is called when a row is recycled,
         * and again at the start of each populateViewHolder before new listeners are added.
         */
        void release() {
            listeners.removeAll();
            saveListeners.removeAll();
            viewsListeners.removeAll();
        }

        /**
         * Listens on the whole Views node and shows how many children sit under PostKey.
         */
        public void setPostViews(String PostKey){
            viewsListeners.replace(ViewsRef, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()){
                        // getChildrenCount counts direct children only. For example, entries a, b
                        // and c under Views/<PostKey> show "3 Views", and a missing key gives "0
                        // Views".
                        countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                        DisplayNoOfApplies.setText(Integer.toString(countApplies)+" "+"Views");

                    }else {
                        countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                        DisplayNoOfApplies.setText(Integer.toString(countApplies)+" "+"Views");
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
        /**
         * Sets the save icon from Users/<uid>/Saved/<PostKey>: ic_saved when that key exists,
         * ic_save otherwise. The listener sits on the entire Users node, so a change anywhere
         * under Users runs it again.
         */
        public void setSaveButtonStatus(final String PostKey){
            saveListeners.replace(SaveRef, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // With no signed-in user, the icon is left as it is.
                    if (mAuth.getCurrentUser() != null){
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
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
        /**
         * Each setter looks up its TextView in this row on every call, so it needs the inflated
         * row layout to contain that id.
         */
        public void setTitle (String title){
            TextView post_title = mView.findViewById(R.id.postTitle);
            post_title.setText(title);
        }
        public void setTitle2 (String title){
            TextView post_title = mView.findViewById(R.id.postTitle2);
            post_title.setText(title);
        }
        public  void setCost (String cost){
            TextView post_cost = mView.findViewById(R.id.cost1);
            post_cost.setText(cost);
        }

        public void setYear (String year){
            TextView post_year = mView.findViewById(R.id.year);
            post_year.setText(year);
        }
        public void setFuel (String fuel){
            TextView post_fuel = mView.findViewById(R.id.fuel);
            post_fuel.setText(fuel);
        }
        public  void  setMirage(String mirage){
            TextView post_mirage = mView.findViewById(R.id.Mirage);
            post_mirage.setText(mirage);
        }
        public void setCondition (String condition){
            TextView post_condition = mView.findViewById(R.id.Condition);
            post_condition.setText(condition);
        }
        /**
         * Tries Picasso's disk cache first (NetworkPolicy.OFFLINE). Only when that fails does
         * onError load the same URL over the network, so a cached image shows without a request.
         * The car2 drawable is shown while loading.
         */
        public void setImage (final String image, final Context ctx){
            final ImageView post_profile_image = mView.findViewById(R.id.itemImage);
            Picasso.with(ctx).load(image).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.car2).into(post_profile_image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    Picasso.with(ctx).load(image).placeholder(R.drawable.car2).into(post_profile_image);

                }
            });
        }
        /**
         * Same cache-then-network load as setImage, but into the itemImage2 view.
         */
        public void setImage2 (final String image, final Context ctx){
            final ImageView post_profile_image = mView.findViewById(R.id.itemImage2);
            Picasso.with(ctx).load(image).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.car2).into(post_profile_image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    Picasso.with(ctx).load(image).placeholder(R.drawable.car2).into(post_profile_image);

                }
            });
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);

        PostRef2 = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("AllVehicles");
        PostRef2.keepSynced(true);


        final FirebaseAuth mAuth = FirebaseAuth.getInstance();
        // Requires a signed-in user, because the uid chooses which Saved node the grid reads.
        final String uid = mAuth.getCurrentUser().getUid();

        PostRef4 = FirebaseDatabase.getInstance().getReference().child("Users").child(uid).child("Saved");
        PostRef4.keepSynced(true);

        mRecyclerView2 = findViewById(R.id.mRecyclerView2);
        // Reverse layout together with stack-from-end puts the last child in the adapter's order
        // at the top of the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        mRecyclerView2.setLayoutManager(layoutManager);

        mRecyclerView4 = findViewById(R.id.mRecyclerView4);
        // Two columns, reversed, so later entries are laid out before earlier ones in the grid as
        // well.
        GridLayoutManager layoutManager1 = new GridLayoutManager(SavedActivity.this,2);
        layoutManager1.setReverseLayout(true);
        mRecyclerView4.setLayoutManager(layoutManager1);

        // A recycled row lets go of its listeners, so it no longer shows the previous post.
        RecyclerView.RecyclerListener recyclerListener = new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
                ((PostVieHolder) holder).release();
            }
        };
        // Both lists share one listener. Its cast to PostVieHolder holds because both adapters
        // create only that holder type.
        mRecyclerView2.setRecyclerListener(recyclerListener);
        mRecyclerView4.setRecyclerListener(recyclerListener);

        final DatabaseReference bannerRef = FirebaseDatabase.getInstance().getReference().child("Banners");
        bannerRef.keepSynced(true);

        // Reads Banners/s1 and s2 as image URLs and ss1 and ss2 as the links they open. Once the
        // node exists, it must hold all four children, since each value is turned into a string
        // directly.
        listeners.add(bannerRef, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()){
                    final String image1 = dataSnapshot.child("s1").getValue().toString();
                    final String image2 = dataSnapshot.child("s2").getValue().toString();
                    final String link1 = dataSnapshot.child("ss1").getValue().toString();
                    final String link2 = dataSnapshot.child("ss2").getValue().toString();
                    // The banner images and their click targets are set again on every change, so
                    // new URLs or links take effect while the screen is open.
                    ImageView banner1 = findViewById(R.id.banner1);
                    ImageView banner2 = findViewById(R.id.banner2);
                    Picasso.with(SavedActivity.this).load(image1).placeholder(R.drawable.car2).into(banner1);
                    Picasso.with(SavedActivity.this).load(image2).placeholder(R.drawable.car2).into(banner2);

                    banner1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // WebViewActivity receives the banner link under webLink, the same
                            // extra key the post rows use for a post's description.
                            Intent intent = new Intent(SavedActivity.this,WebViewActivity.class);
                            intent.putExtra("webLink",link1);
                            startActivity(intent);
                        }
                    });
                    banner2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(SavedActivity.this,WebViewActivity.class);
                            intent.putExtra("webLink",link2);
                            startActivity(intent);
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
     * Closes the screen. The View parameter gives it the signature of a click handler.
     */
    public void Finish(View view){
        finish();
    }

    @Override
    protected  void onStart(){
        super.onStart();


        // Both adapters are rebuilt each time the activity starts, and let go in onStop, so
        // returning to this screen replaces the adapters on both lists.
        LoadPosts2();
        LoadPosts4();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // cleanup detaches each adapter from its database reference. Without it, an adapter
        // replaced by the next onStart would keep listening.
        firebaseRecyclerAdapter2.cleanup();
        firebaseRecyclerAdapter4.cleanup();
        // Dropping the adapters leaves both lists empty until onStart sets new ones.
        mRecyclerView2.setAdapter(null);
        mRecyclerView4.setAdapter(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the banner listener is held at activity level. Row listeners are released row by
        // row through PostVieHolder.release.
        listeners.removeAll();
    }
    /**
     * Builds the adapter over every post under Vehicles/AllVehicles, inflating R.layout.latest
     * rows, and attaches it to the vertical list.
     */
    private void LoadPosts2(){
        firebaseRecyclerAdapter2 = new FirebaseRecyclerAdapter<Posts, PostVieHolder>(
                Posts.class,
                R.layout.latest,
                PostVieHolder.class,
                PostRef2
        ) {
            @Override
            public void onDataChanged() {
                final ProgressBar progressBar = findViewById(R.id.progressBar1);
                PostRef2.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()){
                            progressBar.setVisibility(View.GONE);
                        }else {
                            TextView textView = findViewById(R.id.textViewNoData1);
                            textView.setText("Sorry No Post saved yet!");
                            textView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // A failed read still hides the spinner, and the database error text is
                        // shown as a toast.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(SavedActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            protected void populateViewHolder(final PostVieHolder viewHolder, Posts model, int position) {
                // A reused holder may still carry listeners for the post it showed before.
                // Releasing first leaves the row listening for this post only.
                viewHolder.release();

                // The snapshot key is used as the post id in three places: the record under
                // Makers, the count under Views and the entry under a user's Saved node.
                final String PostKey = getRef(position).getKey();

                final DatabaseReference AllVehiclesRef = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("Makers");
                AllVehiclesRef.keepSynced(true);

                // Only getMaker() comes from the list entry; the record itself is read from
                // Vehicles/Makers/<maker>/<key>. For example, maker M and key k1 read
                // Vehicles/Makers/M/k1.
                viewHolder.listeners.add(AllVehiclesRef.child(model.getMaker()).child(PostKey), new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Nothing in the row is filled while that record is absent. When it
                        // exists, every child read below must be present, because each value is
                        // converted with toString.
                        if (dataSnapshot.exists()) {
                            final String maker = dataSnapshot.child("maker").getValue().toString();
                            final String model = dataSnapshot.child("model").getValue().toString();
                            final String year = dataSnapshot.child("yearMan").getValue().toString();
                            dataSnapshot.child("condition").getValue().toString();
                            dataSnapshot.child("mileage").getValue().toString();
                            final String cost = dataSnapshot.child("onePurchase").getValue().toString();
                            final String fuel = dataSnapshot.child("fuel").getValue().toString();
                            final String image = dataSnapshot.child("image1").getValue().toString();
                            dataSnapshot.child("image2").getValue().toString();
                            final String link = dataSnapshot.child("description").getValue().toString();



                            viewHolder.setImage(image, SavedActivity.this);
                            viewHolder.setFuel(fuel);
                            // These two calls start the row's own live listeners, so the icon and
                            // the count keep updating while the row is on screen.
                            viewHolder.setSaveButtonStatus(PostKey);
                            viewHolder.setPostViews(PostKey);

                            viewHolder.SavePostBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    final FirebaseAuth mAuth = FirebaseAuth.getInstance();
                                    // A user who is not signed in gets a toast and is sent to
                                    // LoginActivity; nothing is written.
                                    if (mAuth.getCurrentUser() == null) {
                                        Toast.makeText(SavedActivity.this, "Please Login First to Save this Item!", Toast.LENGTH_SHORT).show();
                                        sendToStart();
                                    } else {
                                        final String uid = mAuth.getCurrentUser().getUid();

                                        final DatabaseReference UsersRef = FirebaseDatabase.getInstance().getReference().child("Users").child(uid).child("Saved");

                                        // A single read of the user's Saved node decides the
                                        // toggle: a key that is present is removed, and an absent
                                        // key is written together with its maker.
                                        UsersRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                            // lets this click's read toggle the saved state only once
                                            Boolean SaveChecker = true;

                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                // The read is told once, so one click makes one add
                                                // or one remove, whatever other clicks do meanwhile.
                                                if (SaveChecker.equals(true)) {
                                                    if (dataSnapshot.hasChild(PostKey)) {
                                                        UsersRef.child(PostKey).removeValue();
                                                        SaveChecker = false;
                                                    } else {
                                                        // Storing maker is what lets the saved grid rebuild
                                                        // this post, because LoadPosts4 reads getMaker()
                                                        // from the Saved entry to find the record.
                                                        UsersRef.child(PostKey).child("maker").setValue(maker);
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


                            viewHolder.setTitle(maker+" "+model);
                            viewHolder.setCost(""+cost);
                            // The year is padded with eight spaces in this list; the grid in
                            // LoadPosts4 adds none.
                            viewHolder.setYear("        "+year);
                            // Tapping the row opens WebViewActivity with the post key, image URL,
                            // maker and model, the description under webLink, the price under
                            // cost1, and a title made of maker plus model.
                            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(SavedActivity.this, WebViewActivity.class);
                                    intent.putExtra("PostKey", PostKey);
                                    intent.putExtra("image1",image);
                                    intent.putExtra("model",model);
                                    intent.putExtra("maker",maker);
                                    intent.putExtra("webLink",link);
                                    intent.putExtra("cost1",cost);
                                    intent.putExtra("title",maker+" "+model);
                                    startActivity(intent);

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
        mRecyclerView2.setAdapter(firebaseRecyclerAdapter2);
    }

    /**
     * Same row logic as LoadPosts2, but over the user's Users/<uid>/Saved entries, with
     * R.layout.blog rows in the two-column grid and textViewNoData2 for the empty case.
     */
    private void LoadPosts4(){
        firebaseRecyclerAdapter4 = new FirebaseRecyclerAdapter<Posts, PostVieHolder>(
                Posts.class,
                R.layout.blog,
                PostVieHolder.class,
                PostRef4
        ) {
            @Override
            public void onDataChanged() {
                final ProgressBar progressBar = findViewById(R.id.progressBar2);
                // The empty check reads PostRef4, so the message appears once the last saved key
                // has been removed and the adapter reports the change.
                PostRef4.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()){
                            progressBar.setVisibility(View.GONE);
                        }else {
                            TextView textView = findViewById(R.id.textViewNoData2);
                            textView.setText("Sorry No Post saved yet!");
                            textView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(SavedActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            protected void populateViewHolder(final PostVieHolder viewHolder, Posts model, int position) {
                // As in LoadPosts2, the holder drops any earlier post's listeners before this
                // row's listeners are attached.
                viewHolder.release();

                final String PostKey = getRef(position).getKey();

                final DatabaseReference AllVehiclesRef = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("Makers");
                AllVehiclesRef.keepSynced(true);

                // Each Saved entry holds the maker written by the save click, which gives the path
                // Vehicles/Makers/<maker>/<key> to the full record.
                viewHolder.listeners.add(AllVehiclesRef.child(model.getMaker()).child(PostKey), new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            final String maker = dataSnapshot.child("maker").getValue().toString();
                            final String model = dataSnapshot.child("model").getValue().toString();
                            final String year = dataSnapshot.child("yearMan").getValue().toString();
                            dataSnapshot.child("condition").getValue().toString();
                            dataSnapshot.child("mileage").getValue().toString();
                            final String cost = dataSnapshot.child("onePurchase").getValue().toString();
                            final String fuel = dataSnapshot.child("fuel").getValue().toString();
                            final String image = dataSnapshot.child("image1").getValue().toString();
                            dataSnapshot.child("image2").getValue().toString();
                            final String link = dataSnapshot.child("description").getValue().toString();



                            viewHolder.setImage(image, SavedActivity.this);
                            viewHolder.setFuel(fuel);
                            viewHolder.setSaveButtonStatus(PostKey);
                            viewHolder.setPostViews(PostKey);

                            viewHolder.SavePostBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    final FirebaseAuth mAuth = FirebaseAuth.getInstance();
                                    if (mAuth.getCurrentUser() == null) {
                                        Toast.makeText(SavedActivity.this, "Please Login First to Save this Item!", Toast.LENGTH_SHORT).show();
                                        sendToStart();
                                    } else {
                                        final String uid = mAuth.getCurrentUser().getUid();

                                        final DatabaseReference UsersRef = FirebaseDatabase.getInstance().getReference().child("Users").child(uid).child("Saved");

                                        UsersRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                            // lets this click's read toggle the saved state only once
                                            Boolean SaveChecker = true;

                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                                // Removing the key here also drops the row from this
                                                // grid, because PostRef4 is the same Saved node the
                                                // adapter lists.
                                                if (SaveChecker.equals(true)) {
                                                    if (dataSnapshot.hasChild(PostKey)) {
                                                        UsersRef.child(PostKey).removeValue();
                                                        SaveChecker = false;
                                                    } else {
                                                        UsersRef.child(PostKey).child("maker").setValue(maker);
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


                            viewHolder.setTitle(maker+" "+model);
                            viewHolder.setCost(""+cost);
                            // The grid rows show the year without the padding used in the vertical
                            // list.
                            viewHolder.setYear(""+year);
                            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(SavedActivity.this, WebViewActivity.class);
                                    intent.putExtra("PostKey", PostKey);
                                    intent.putExtra("image1",image);
                                    intent.putExtra("model",model);
                                    intent.putExtra("maker",maker);
                                    intent.putExtra("webLink",link);
                                    intent.putExtra("cost1",cost);
                                    intent.putExtra("title",maker+" "+model);
                                    startActivity(intent);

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
        mRecyclerView4.setAdapter(firebaseRecyclerAdapter4);
    }
    /**
     * Opens LoginActivity without finishing this screen, so going back returns here.
     */
    private void sendToStart() {

        Intent StartIntent = new Intent(SavedActivity.this, LoginActivity.class);
        startActivity(StartIntent);

    }
}
