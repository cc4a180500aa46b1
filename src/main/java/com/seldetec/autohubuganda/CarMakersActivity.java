/*
 * Shows the "Makers" node of the Firebase Realtime Database as a two-column grid of
 * image-and-title cards, with two banner images from the "Banners" node, and opens WebViewActivity
 * with a link when a card or banner is tapped. onCreate sets up the database reference, the grid
 * and the banner listener. onStart builds a FirebaseRecyclerAdapter over "Makers", and onStop
 * cleans it up and detaches it. onDestroy removes the banner listener through the Listeners
 * helper. PostVieHolder binds one card and loads its image from cache first, then from the
 * network.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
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

public class CarMakersActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView4;
    private DatabaseReference PostRef4;
    /**
     * onStart replaces this field each time; onStop calls cleanup on it without a null check,
     * which relies on onStop only ever coming after an onStart.
     */
    private FirebaseRecyclerAdapter<Posts,PostVieHolder> firebaseRecyclerAdapter;
    private final Listeners listeners = new Listeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_makers);

        // keepSynced(true) keeps a local copy of this node synced even while no adapter is
        // attached, so the grid can fill quickly after onStart.
        PostRef4 = FirebaseDatabase.getInstance().getReference().child("Makers");
        PostRef4.keepSynced(true);
        mRecyclerView4 = findViewById(R.id.mRecyclerView4);
        // A span count of 2 puts two cards in each row; for example, five makers fill three rows,
        // with one card in the last row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView4.setLayoutManager(layoutManager);

        //Banners
        DatabaseReference Banners = FirebaseDatabase.getInstance().getReference().child("Banners");
        Banners.keepSynced(true);
        // This listener is registered in onCreate and removed in onDestroy, so it fires again on
        // every change to "Banners" for as long as the activity exists.
        listeners.add(Banners, new ValueEventListener( ) {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // When the "Banners" node exists, the code expects all four children c1, c2, cc1
                // and cc2 to be present: c1 and c2 are loaded as images and cc1 and cc2 are passed
                // on as links.
                if (dataSnapshot.exists()) {
                    String c1 = dataSnapshot.child("c1").getValue().toString();
                    String c2 = dataSnapshot.child("c2").getValue().toString();
                    // cc1 and cc2 are final because the click listeners below capture them; every
                    // data change sets new listeners, so a tap always uses the latest link.
                    final String cc1 = dataSnapshot.child("cc1").getValue().toString();
                    final String cc2 = dataSnapshot.child("cc2").getValue().toString();
                    ImageView banner1 = findViewById(R.id.banner1);
                    ImageView banner2 = findViewById(R.id.banner2);
                    // The car2 placeholder shows until Picasso finishes loading; unlike setImage,
                    // this load does not try the cache-only policy first.
                    Picasso.with(CarMakersActivity.this).load(c1).placeholder(R.drawable.car2).into(banner1);
                    Picasso.with(CarMakersActivity.this).load(c2).placeholder(R.drawable.car2).into(banner2);

                    banner1.setOnClickListener(new View.OnClickListener( ) {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CarMakersActivity.this, WebViewActivity.class);
                            intent.putExtra("webLink",cc1);
                            startActivity(intent);
                        }
                    });
                    banner2.setOnClickListener(new View.OnClickListener( ) {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CarMakersActivity.this, WebViewActivity.class);
                            intent.putExtra("webLink",cc2);
                            startActivity(intent);
                        }
                    });
                }
            }

            // A cancelled read is ignored, so the banners keep their placeholder and have no click
            // action.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The adapter is built and attached on every onStart, and let go in onStop, so coming
        // back to the screen replaces the previous adapter with a new one.
        LoadPosts4();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // cleanup() on the adapter stops it listening to PostRef4 before it is dropped, and
        // setting a null adapter then releases it from the grid.
        firebaseRecyclerAdapter.cleanup();
        mRecyclerView4.setAdapter(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listeners.removeAll();
    }

    private void LoadPosts4() {
        // The FirebaseUI adapter takes the model class, the "maker" item layout, the holder class
        // and the query, and turns each child of "Makers" into a Posts object shown in one card.
        firebaseRecyclerAdapter =new FirebaseRecyclerAdapter<Posts,PostVieHolder>(
                Posts.class,
                R.layout.maker,
                PostVieHolder.class,
                PostRef4) {

            @Override
            public void onDataChanged() {
                // onDataChanged runs after each change to the adapter's data; instead of checking
                // the adapter's item count, it starts a new one-time read of PostRef4 to decide
                // what to show.
                final ProgressBar progressBar = findViewById(R.id.progressBar4);
                PostRef4.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // If the node has data, only the progress bar is hidden; if it is empty,
                        // the "Sorry No Post saved yet!" text also appears.
                        if (dataSnapshot.exists()) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            TextView textView = findViewById(R.id.textViewNoData4);
                            textView.setText("Sorry No Post saved yet!");
                            textView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // On a failed read the progress bar is still hidden, and the error message
                        // appears as a short toast.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(CarMakersActivity.this, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            protected void populateViewHolder(PostVieHolder viewHolder, final Posts model, int position) {
                // getRef(position) gives the database reference of the child shown at this
                // position, and getKey() is its key under "Makers".
                final String PostKey =  getRef(position).getKey();


                viewHolder.setImage(model.getImage1(),CarMakersActivity.this);
                viewHolder.setTitle(model.getTitle());

                // Holders are recycled, so each bind sets a new click listener; that way a tap
                // opens the web link of the model now bound, not an earlier one.
                viewHolder.mView.setOnClickListener(new View.OnClickListener( ) {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CarMakersActivity.this, WebViewActivity.class);
                        intent.putExtra("webLink",model.getWeb());
                        startActivity(intent);
                    }
                });
            }
        };
        mRecyclerView4.setAdapter(firebaseRecyclerAdapter);
    }

    /**
     * The class is handed to the adapter as a class object and the adapter creates instances from
     * it, so it needs to be static with a public constructor that takes a View.
     */
    public static  class  PostVieHolder extends RecyclerView.ViewHolder{
        TextView DisplayNoOfComments,DisplayNoOfApplies,viewCounter,CompanyName;
        View mView;
        ImageView SavePostBtn, favourContactBtn;
        DatabaseReference SaveRef,favourRef,CommentsRef, ViewsRef;
        int countApplies,CommentsCounter,countViews;
        FirebaseAuth mAuth;

        /**
         * Field initializers run before the constructor body, so this value is already set when
         * SaveRef's path "Users/<currentUserId>/Saved" is built below.
         */
        String currentUserId = "bbbbbb";
        public PostVieHolder(View itemView) {
            super(itemView);


            mView = itemView;

            // Only btnSave and the views text are looked up once here; the setters further down
            // look up their own views on each call.
            SavePostBtn = mView.findViewById(R.id.btnSave);
            DisplayNoOfApplies = mView.findViewById(R.id.views);

            ViewsRef = FirebaseDatabase.getInstance().getReference().child("Views");
            ViewsRef.keepSynced(true);

            SaveRef = FirebaseDatabase.getInstance().getReference().child("Users").child(currentUserId).child("Saved");
            SaveRef.keepSynced(true);

            CommentsRef = FirebaseDatabase.getInstance().getReference().child("Comments");
            CommentsRef.keepSynced(true);

            // setSaveButtonStatus uses mAuth to decide whether the save icon is changed.
            mAuth = FirebaseAuth.getInstance();

        }



        /**
         * Counts the children under Views/<PostKey> and shows them as text; for example, three
         * children show "3 Views". addValueEventListener keeps listening, so the text updates with
         * later changes.
         */
        public void setPostViews(final String PostKey) {
            ViewsRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    if (dataSnapshot.exists()) {
                        countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                        DisplayNoOfApplies.setText(Integer.toString(countApplies) + " Views");

                    }else{
                        countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                        DisplayNoOfApplies.setText(Integer.toString(countApplies) + " Views");
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }



        /**
         * Listens to this user's Saved node. Only when no user is signed in does it change the
         * icon: ic_saved if Saved has a child named PostKey, ic_save if not. With a signed-in user
         * it only updates countApplies.
         */
        public void setSaveButtonStatus(final String PostKey) {
            SaveRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    if (mAuth.getCurrentUser() == null){
                        if (dataSnapshot.hasChild(PostKey)) {
                            countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                            SavePostBtn.setImageResource(R.drawable.ic_saved);


                        }else {
                            countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                            SavePostBtn.setImageResource(R.drawable.ic_save);

                        }
                    }else if (dataSnapshot.hasChild(PostKey)) {
                        countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();


                    } else {


                        countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                    }


                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }

        /**
         * Looks up postTitle in the card on every call, so this works for whichever item the
         * holder is bound to at the moment.
         */
        public void setTitle(String title){
            TextView postTitle = mView.findViewById(R.id.postTitle);
            postTitle.setText(title);
        }
        public void setTitle2(String title2){
            TextView postTitle2 = mView.findViewById(R.id.postTitle2);
            postTitle2.setText(title2);
        }
        public void setCost(String cost){
            TextView cost1 = mView.findViewById(R.id.cost1);
            cost1.setText(cost);
        }
        public void setYear(String year){
            TextView year1 = mView.findViewById(R.id.year);
            year1.setText(year);
        }


        /**
         * First tries Picasso with NetworkPolicy.OFFLINE so a cached image shows without a network
         * request; only if that fails does onError load the same URL again with the normal network
         * policy.
         */
        public void setImage(String image, final Context ctx) {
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
         * Same cache-first-then-network loading as setImage, but into the itemImage2 view.
         */
        public void setImage2(String image, final Context ctx) {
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

    /**
     * Closes this screen; onStop and then onDestroy follow, which clean up the adapter and remove
     * the banner listener.
     */
    public void Finish(View view){
        finish();
    }
}
