/*
 * Shows vehicle ads for one maker, whose name arrives as the "maker" intent extra and is used both
 * as label text and as a database path segment. onCreate sets up the labels, the database
 * references, two reversed recycler lists and the filter spinners. onStart then builds two
 * FirebaseRecyclerAdapters, one over featured posts in Vehicles/AllVehicles and one over
 * Vehicles/Makers/<maker>, and onStop tears both down. Each bound row attaches a live listener to
 * that post's node under Vehicles/Makers, which fills the row and wires the save toggle and the
 * details tap. PostVieHolder keeps this listener along with its views-count and saved-icon
 * listeners, and drops them all when it is rebound or recycled.
 */
package com.seldetec.autohubuganda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreate must run before onStart, because LoadPosts1 and LoadPosts2 use PostRef1, PostRef2,
 * AllVehiclesRef and the two recycler views that onCreate assigns.
 */
public class MakerActivity extends AppCompatActivity {

    private DrawerLayout skerDrawerLayout;
    private ActionBarDrawerToggle skerToggle;

    private TextView NavProfileUserName;
    private TextView NavUserNameEmail;

    private RecyclerView mRecyclerView1,mRecyclerView2,mRecyclerView3,mRecyclerView4;
    private TabLayout mTabLayout;
    private NavigationView skerNavigationView;
    /**
     * Set once in onCreate from the intent. Model() compares it by exact, case-sensitive equals,
     * so a value that differs only in letter case matches none of its names.
     */
    String Maker;
    private Toolbar mToolbar;
    private ViewPager mViewPager;
    /**
     * Overwritten on every save tap with the uid of whichever user is signed in at that moment.
     */
    String currentUserID;
    private TabLayout myTabLayout;
    private ViewPager myViewPager;
    private ImageView imageView;


    /**
     * PostRef1 points at Vehicles/AllVehicles and PostRef2 at Vehicles/Makers/<Maker>.
     * AllVehiclesRef points at the Vehicles/Makers root, to which each row adds its own maker and
     * key.
     */
    private DatabaseReference PostRef1,PostRef2,PostRef3,PostRef4,AllVehiclesRef;
    /**
     * Created in onStart and cleaned up in onStop, so each visible period of the activity gets a
     * fresh pair.
     */
    private FirebaseRecyclerAdapter<Posts, PostVieHolder> firebaseRecyclerAdapter1, firebaseRecyclerAdapter2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maker);

        // The launching intent must carry a "maker" extra. With no extras Bundle, getExtras()
        // returns null and this line throws; if the key is missing, get() returns null and
        // toString() throws.
        Maker = getIntent().getExtras().get("maker").toString();

        // keepSynced(true) keeps this subtree cached on the device and synced even while no
        // listener is attached, so the per-row lookups below can be answered from the local copy.
        AllVehiclesRef = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("Makers");
        AllVehiclesRef.keepSynced(true);

        TextView Findtxt = findViewById(R.id.findTextView);
        // For a maker value M the three labels read "Find M Ads", "Search M Ads" and "M".
        Findtxt.setText("Find " + Maker + " Ads");
        TextView Searchtxt = findViewById(R.id.searchTextView);
        Searchtxt.setText("Search " + Maker + " Ads");
        TextView toolbarText = findViewById(R.id.toolbarText);
        toolbarText.setText(Maker);

        PostRef1 = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("AllVehicles");
        PostRef1.keepSynced(true);

        // The maker name goes into the path as is, so a name containing a space becomes a path
        // segment containing that space.
        PostRef2 = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("Makers").child(Maker);
        PostRef2.keepSynced(true);

        mRecyclerView1 = findViewById(R.id.mRecyclerView1);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        // Reverse layout plus stack-from-end puts the item the query returns last at the top and
        // opens the list there, so it shows first.
        layoutManager1.setReverseLayout(true);
        layoutManager1.setStackFromEnd(true);
        mRecyclerView1.setLayoutManager(layoutManager1);

        mRecyclerView2 = findViewById(R.id.mRecyclerView2);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setReverseLayout(true);
        layoutManager2.setStackFromEnd(true);
        mRecyclerView2.setLayoutManager(layoutManager2);

        // A recycled row lets go of the listeners of the post it showed.
        RecyclerView.RecyclerListener releaser = new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                ((PostVieHolder) holder).release();
            }
        };
        // The same listener serves both lists. It casts to PostVieHolder, so both lists must hold
        // only that holder type.
        mRecyclerView1.setRecyclerListener(releaser);
        mRecyclerView2.setRecyclerListener(releaser);

        // These run after Maker is set, since Model() picks its list from it. Each spinner gets
        // its adapter once per onCreate.
        Condition();
        Year();
        Colors();
        Model();

    }

    /**
     * The adapters are rebuilt on every start to match onStop, which cleans them up. Each start
     * therefore runs both queries again from scratch.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LoadPosts1();
        LoadPosts2();
    }

    /**
     * cleanup() stops each adapter listening to its query. Setting the adapters to null empties
     * both lists until onStart sets new ones.
     */
    @Override
    protected void onStop() {
        super.onStop();
        firebaseRecyclerAdapter1.cleanup();
        firebaseRecyclerAdapter2.cleanup();
        mRecyclerView1.setAdapter(null);
        mRecyclerView2.setAdapter(null);
    }

    private void LoadPosts1() {

        // Prefix match: all posts whose "featured" value starts with "featured"
        firebaseRecyclerAdapter1 =
                new FirebaseRecyclerAdapter <Posts, MakerActivity.PostVieHolder>(
                        Posts.class,
                        R.layout.latest,
                        MakerActivity.PostVieHolder.class,
                        PostRef1.orderByChild("featured")
                                .startAt("featured")
                                .endAt("featured"+"\uf8ff")
                ) {
                    // Runs on every bind of a row. release() comes first so that listeners left
                    // over from the post this holder showed earlier cannot keep writing into the
                    // row once it shows another post.
                    @Override
                    protected void populateViewHolder(final PostVieHolder viewHolder, Posts model, int position) {

                        viewHolder.release();

                        // This is the row's key in the query result. The same key must exist under
                        // Vehicles/Makers/<maker> for the row to be filled.
                        final String PostKey = getRef(position).getKey();

                        // This listener stays attached and fires again on every change to the
                        // post, until the holder is bound again or recycled.
                        viewHolder.PostListeners.add(AllVehiclesRef.child(model.getMaker()).child(PostKey), new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {

                                // When the node is missing, nothing is written, so the row keeps
                                // whatever text, image and click handlers it had from an earlier
                                // bind.
                                if (dataSnapshot.exists()){
                                    // Each of these children must be present: getValue() returns
                                    // null for a missing child, and toString() then throws inside
                                    // the listener.
                                    final String maker = dataSnapshot.child("maker").getValue().toString();
                                    final String model = dataSnapshot.child("model").getValue().toString();
                                    final String year = dataSnapshot.child("yearMan").getValue().toString();
                                    final String condition = dataSnapshot.child("condition").getValue().toString();
                                    final String milaege = dataSnapshot.child("mileage").getValue().toString();
                                    final String cost = dataSnapshot.child("onePurchase").getValue().toString();
                                    final String fuel = dataSnapshot.child("fuel").getValue().toString();
                                    final String img1 = dataSnapshot.child("image1").getValue().toString();
                                    final String img2 = String.valueOf(dataSnapshot.child("image2").getValue());

                                    // Everything below runs again on every change to the post
                                    // node, so the row follows edits as they happen.
                                    viewHolder.setImage(img1, MakerActivity.this);
                                    viewHolder.setFuel(fuel);
                                    viewHolder.setCondition("        " + condition);
                                    viewHolder.setMirage("        Mileage: " + milaege);
                                    // These attach listeners through the holder's SaveListeners
                                    // and ViewsListeners, which release() clears on the next bind
                                    // or recycle.
                                    viewHolder.setSaveButtonStatus(PostKey);
                                    viewHolder.setPostViews(PostKey);

                                    // A new click listener is set on each change and replaces the
                                    // previous one, so a tap uses the maker value from the latest
                                    // read.
                                    viewHolder.SavePostBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View view) {
                                            // Saving needs a signed-in user; otherwise the toast
                                            // shows and LoginActivity opens.
                                            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                                                Toast.makeText(MakerActivity.this,"Please Login First to Save this Item!",Toast.LENGTH_SHORT).show();
                                                startActivity(new Intent(MakerActivity.this, LoginActivity.class));
                                                return;
                                            }
                                            // Reached only after the null check above, so getUid()
                                            // is called for a user who is signed in.
                                            currentUserID = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                            // The Saved read below is told once, and its own
                                            // flag makes it toggle the save once.

                                            final DatabaseReference UsersRef = FirebaseDatabase.getInstance().getReference().child("Users").child(currentUserID)
                                                    .child("Saved");

                                            // A single read of Users/<uid>/Saved decides the
                                            // toggle. If the post key is there it is removed;
                                            // otherwise Saved/<key>/maker is written with the
                                            // post's maker. For a key K that is already saved, a
                                            // tap deletes Saved/K, and the next tap writes
                                            // Saved/K/maker. The icon changes through the Users
                                            // listener in setSaveButtonStatus, not here.
                                            UsersRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                                // This tap's own flag: another tap's toggle does not clear it.
                                                Boolean SaveChecker = true;

                                                @Override
                                                public void onDataChange(DataSnapshot dataSnapshot) {

                                                    if (SaveChecker.equals(true)){

                                                        if (dataSnapshot.hasChild(PostKey)){
                                                            UsersRef.child(PostKey).removeValue();
                                                            SaveChecker=false;
                                                        }
                                                        else{
                                                            // Writing the maker child is what makes Saved/<key>
                                                            // exist, and both the next tap's hasChild check and
                                                            // setSaveButtonStatus test for that node.
                                                            UsersRef.child(PostKey).child("maker").setValue(maker);
                                                            SaveChecker=false;
                                                        }

                                                    }
                                                }

                                                // A failed read leaves the saved state unchanged and
                                                // shows the user nothing.
                                                @Override
                                                public void onCancelled(DatabaseError databaseError) {

                                                }
                                            });

                                        }
                                    });

                                    // The title joins maker and model with one space, so maker M
                                    // and model N give "M N".
                                    viewHolder.setTitle(maker + " " + model);
                                    viewHolder.setCost("" + cost);
                                    viewHolder.setYear("        " + year);

                                    // The row tap opens DetailsActivity with the key, the first
                                    // image, the model, the maker, the cost under "cost1" and the
                                    // joined title, all taken from the latest read of the post.
                                    viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            Intent clickPostIntent = new Intent(MakerActivity.this, DetailsActivity.class);
                                            clickPostIntent.putExtra("PostKey", PostKey);
                                            clickPostIntent.putExtra("image1", img1);
                                            clickPostIntent.putExtra("model", model);
                                            clickPostIntent.putExtra("maker", maker);
                                            clickPostIntent.putExtra("cost1",cost);
                                            clickPostIntent.putExtra("title",maker + " " + model);


                                            startActivity(clickPostIntent);

                                        }
                                    });

                                }

                            }

                            // A cancelled read leaves the row as it was.
                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });

                    }
                };
        // Setting the adapter starts its query, and rows appear as the results arrive.
        mRecyclerView1.setAdapter(firebaseRecyclerAdapter1);

    }

    /**
     * Binds rows the same way LoadPosts1 does; only the query differs, taking every child of
     * Vehicles/Makers/<Maker> with no ordering or range. The two bind bodies are copies of each
     * other, so a change to one must be made in the other as well.
     */
    private void LoadPosts2() {

        firebaseRecyclerAdapter2 =
                new FirebaseRecyclerAdapter <Posts, MakerActivity.PostVieHolder>(
                        Posts.class,
                        R.layout.latest,
                        MakerActivity.PostVieHolder.class,
                        PostRef2
                ) {
                    @Override
                    protected void populateViewHolder(final PostVieHolder viewHolder, Posts model, int position) {

                        // As in LoadPosts1, this clears the holder's earlier listeners before the
                        // new post's listeners are attached.
                        viewHolder.release();

                        final String PostKey = getRef(position).getKey();

                        // The detail path uses the maker stored in the row's model, not the
                        // activity's Maker field.
                        viewHolder.PostListeners.add(AllVehiclesRef.child(model.getMaker()).child(PostKey), new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {

                                if (dataSnapshot.exists()){
                                    final String maker = dataSnapshot.child("maker").getValue().toString();
                                    final String model = dataSnapshot.child("model").getValue().toString();
                                    final String year = dataSnapshot.child("yearMan").getValue().toString();
                                    final String condition = dataSnapshot.child("condition").getValue().toString();
                                    final String milaege = dataSnapshot.child("mileage").getValue().toString();
                                    final String cost = dataSnapshot.child("onePurchase").getValue().toString();
                                    final String fuel = dataSnapshot.child("fuel").getValue().toString();
                                    final String img1 = dataSnapshot.child("image1").getValue().toString();
                                    final String img2 = String.valueOf(dataSnapshot.child("image2").getValue());

                                    viewHolder.setImage(img1, MakerActivity.this);
                                    viewHolder.setFuel(fuel);
                                    viewHolder.setCondition("        " + condition);
                                    viewHolder.setMirage("        Mileage: " + milaege);
                                    viewHolder.setSaveButtonStatus(PostKey);
                                    viewHolder.setPostViews(PostKey);

                                    // Same login check and one-read save toggle as in LoadPosts1.
                                    viewHolder.SavePostBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View view) {
                                            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                                                // With no signed-in user the tap only shows the
                                                // toast and opens LoginActivity; no database read
                                                // happens.
                                                Toast.makeText(MakerActivity.this,"Please Login First to Save this Item!",Toast.LENGTH_SHORT).show();
                                                startActivity(new Intent(MakerActivity.this, LoginActivity.class));
                                                return;
                                            }
                                            currentUserID = FirebaseAuth.getInstance().getCurrentUser().getUid();

                                            final DatabaseReference UsersRef = FirebaseDatabase.getInstance().getReference().child("Users").child(currentUserID)
                                                    .child("Saved");

                                            UsersRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                                // This tap's own flag: another tap's toggle does not clear it.
                                                Boolean SaveChecker = true;

                                                @Override
                                                public void onDataChange(DataSnapshot dataSnapshot) {

                                                    if (SaveChecker.equals(true)){

                                                        if (dataSnapshot.hasChild(PostKey)){
                                                            UsersRef.child(PostKey).removeValue();
                                                            SaveChecker=false;
                                                        }
                                                        else{
                                                            // As above, this write creates Saved/<key>, which
                                                            // the saved-icon listener then picks up.
                                                            UsersRef.child(PostKey).child("maker").setValue(maker);
                                                            SaveChecker=false;
                                                        }

                                                    }
                                                }

                                                @Override
                                                public void onCancelled(DatabaseError databaseError) {

                                                }
                                            });

                                        }
                                    });

                                    viewHolder.setTitle(maker + " " + model);
                                    viewHolder.setCost("" + cost);
                                    viewHolder.setYear("        " + year);

                                    // Same details intent, with the same extras, as in LoadPosts1.
                                    viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            Intent clickPostIntent = new Intent(MakerActivity.this, DetailsActivity.class);
                                            clickPostIntent.putExtra("PostKey", PostKey);
                                            clickPostIntent.putExtra("image1", img1);
                                            clickPostIntent.putExtra("model", model);
                                            clickPostIntent.putExtra("maker", maker);
                                            clickPostIntent.putExtra("cost1",cost);
                                            clickPostIntent.putExtra("title",maker + " " + model);


                                            startActivity(clickPostIntent);

                                        }
                                    });

                                }

                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });

                    }
                };
        // Starts the Makers/<Maker> query and fills the second list.
        mRecyclerView2.setAdapter(firebaseRecyclerAdapter2);

    }

    /**
     * The View parameter gives this method the signature that a layout onClick attribute calls. It
     * closes this activity.
     */
    public void Finish(View view) {

        finish();

    }

    /**
     * Only six maker names get a model list. For any other Maker this sets no adapter here. Each
     * list begins with a prompt entry at index 0, so a real choice sits at index 1 or higher.
     */
    public void Model(){

        // This branch has 105 model names after the prompt, 106 entries in all, shown in the order
        // they are added.
        if (Maker.equals("Toyota")){

            Spinner ModelSpinner = findViewById(R.id.ModelSpinner);
            List<String> modelList = new ArrayList<>();
            modelList.add("Select Model");
            modelList.add("Harrier");
            modelList.add("Premio");
            modelList.add("Spacio");
            modelList.add("RAV4");
            modelList.add("Land Cruiser Prado");
            modelList.add("1000");
            modelList.add("4-Runner");
            modelList.add("Allex");
            modelList.add("Allion");
            modelList.add("Alphard");
            modelList.add("Altezza");
            modelList.add("Aristo");
            modelList.add("Auris");
            modelList.add("Avalon");
            modelList.add("Avanza");
            modelList.add("bB");
            modelList.add("Belta");
            modelList.add("Blade");
            modelList.add("Blizzard");
            modelList.add("Brevis");
            modelList.add("Caldina");
            modelList.add("Camry");
            modelList.add("Carib");
            modelList.add("Carina");
            modelList.add("Celica");
            modelList.add("Chaser");
            modelList.add("Condor");
            modelList.add("Conquest");
            modelList.add("Corolla");
            modelList.add("Corona");
            modelList.add("Corsa");
            modelList.add("Cresta");
            modelList.add("Crown");
            modelList.add("Cyn");
            modelList.add("Duet");
            modelList.add("Dyna");
            modelList.add("Estima");
            modelList.add("Fielder");
            modelList.add("FJ Cruiser");
            modelList.add("FK");
            modelList.add("Fortuner");
            modelList.add("Fun Cargo");
            modelList.add("FXS");
            modelList.add("Gaia");
            modelList.add("GT1");
            modelList.add("Highlander");
            modelList.add("Hilux");
            modelList.add("Ipsum");
            modelList.add("ISIS");
            modelList.add("Kluger");
            modelList.add("Land Cruiser");
            modelList.add("Lexcen");
            modelList.add("Lite-Ace");
            modelList.add("Mark II");
            modelList.add("Mark X");
            modelList.add("Master");
            modelList.add("MR2");
            modelList.add("MR-S");
            modelList.add("Nadia");
            modelList.add("Noah");
            modelList.add("Opa");
            modelList.add("Paseo");
            modelList.add("Passo");
            modelList.add("Picnic");
            modelList.add("Platz");
            modelList.add("Pod");
            modelList.add("Porte");
            modelList.add("Prius");
            modelList.add("Probox");
            modelList.add("Progress");
            modelList.add("Publica");
            modelList.add("Ractis");
            modelList.add("Raum");
            modelList.add("Regius Van");
            modelList.add("Retro");
            modelList.add("RSC");
            modelList.add("Run-X");
            modelList.add("Rush");
            modelList.add("SA");
            modelList.add("Scion");
            modelList.add("Sienta");
            modelList.add("Soarer");
            modelList.add("Sprinter");
            modelList.add("Starlet");
            modelList.add("Succeed");
            modelList.add("Supra");
            modelList.add("Surf");
            modelList.add("T100");
            modelList.add("Tercel");
            modelList.add("Townace");
            modelList.add("Toyoace");
            modelList.add("TRD");
            modelList.add("Tundra");
            modelList.add("Vanguard");
            modelList.add("Vellfire");
            modelList.add("Verossa");
            modelList.add("Vios");
            modelList.add("Vista");
            modelList.add("Vitz");
            modelList.add("Voltz");
            modelList.add("Voxy");
            modelList.add("Will");
            modelList.add("Wish");
            modelList.add("XYR");
            modelList.add("Yaris");


            // spinner_item styles the closed spinner, and the built-in
            // simple_spinner_dropdown_item styles the open list.
            ArrayAdapter<String> modelAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, modelList);
            modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ModelSpinner.setAdapter(modelAdapter);

        }else if (Maker.equals("Lexus")){

            // For the other five names, the list holds the same four entries as the condition
            // spinner.
            Spinner ModelSpinner = findViewById(R.id.ModelSpinner);
            List<String> modelList = new ArrayList<>();
            modelList.add("Select Model");
            modelList.add("New");
            modelList.add("Foreign Used");
            modelList.add("Locally Used");

            ArrayAdapter<String> modelAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, modelList);
            modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ModelSpinner.setAdapter(modelAdapter);

        }else if (Maker.equals("Honda")){

            Spinner ModelSpinner = findViewById(R.id.ModelSpinner);
            List<String> modelList = new ArrayList<>();
            modelList.add("Select Model");
            modelList.add("New");
            modelList.add("Foreign Used");
            modelList.add("Locally Used");

            ArrayAdapter<String> modelAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, modelList);
            modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ModelSpinner.setAdapter(modelAdapter);

        }else if (Maker.equals("Benz")){

            Spinner ModelSpinner = findViewById(R.id.ModelSpinner);
            List<String> modelList = new ArrayList<>();
            modelList.add("Select Model");
            modelList.add("New");
            modelList.add("Foreign Used");
            modelList.add("Locally Used");

            ArrayAdapter<String> modelAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, modelList);
            modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ModelSpinner.setAdapter(modelAdapter);

        }else if (Maker.equals("Nissan")){

            Spinner ModelSpinner = findViewById(R.id.ModelSpinner);
            List<String> modelList = new ArrayList<>();
            modelList.add("Select Model");
            modelList.add("New");
            modelList.add("Foreign Used");
            modelList.add("Locally Used");

            ArrayAdapter<String> modelAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, modelList);
            modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ModelSpinner.setAdapter(modelAdapter);

        }else if (Maker.equals("Land Rover")){

            Spinner ModelSpinner = findViewById(R.id.ModelSpinner);
            List<String> modelList = new ArrayList<>();
            modelList.add("Select Model");
            modelList.add("New");
            modelList.add("Foreign Used");
            modelList.add("Locally Used");

            ArrayAdapter<String> modelAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, modelList);
            modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ModelSpinner.setAdapter(modelAdapter);

        }
    }

    /**
     * Four entries: the prompt at index 0, then three condition labels.
     */
    public void Condition(){

        Spinner ConditionsSpinner = findViewById(R.id.ConditionsSpinner);
        List<String> conditionsList = new ArrayList<>();
        conditionsList.add("Select Condition");
        conditionsList.add("New");
        conditionsList.add("Foreign Used");
        conditionsList.add("Locally Used");

        ArrayAdapter<String> conditionsAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, conditionsList);
        conditionsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ConditionsSpinner.setAdapter(conditionsAdapter);

    }

    /**
     * The prompt, then 21 years in falling order from 2020 to 2000, so index 1 is 2020 and index
     * 21 is 2000.
     */
    public void Year(){

        Spinner YearSpinner = findViewById(R.id.YearSpinner);
        List<String> yearList = new ArrayList<>();
        yearList.add("Select Year");
        yearList.add("2020");
        yearList.add("2019");
        yearList.add("2018");
        yearList.add("2017");
        yearList.add("2016");
        yearList.add("2015");
        yearList.add("2014");
        yearList.add("2013");
        yearList.add("2012");
        yearList.add("2011");
        yearList.add("2010");
        yearList.add("2009");
        yearList.add("2008");
        yearList.add("2007");
        yearList.add("2006");
        yearList.add("2005");
        yearList.add("2004");
        yearList.add("2003");
        yearList.add("2002");
        yearList.add("2001");
        yearList.add("2000");

        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, yearList);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        YearSpinner.setAdapter(yearAdapter);

    }

    /**
     * The prompt and six color names, seven entries in all.
     */
    public void Colors(){

        Spinner ColorsSpinner = findViewById(R.id.ColorsSpinner);
        List<String> colorList = new ArrayList<>();
        colorList.add("Select Color");
        colorList.add("White");
        colorList.add("Black");
        colorList.add("Red");
        colorList.add("Blue");
        colorList.add("Silver");
        colorList.add("Gold");


        ArrayAdapter<String> colorAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, colorList);
        colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ColorsSpinner.setAdapter(colorAdapter);

    }

    /**
     * Public and static with a public (View) constructor, because the adapter is given only this
     * class and creates holders from it. One holder shows many posts over its life, which is why
     * its listeners are tracked and released.
     */
    public static class PostVieHolder extends RecyclerView.ViewHolder{

        /**
         * DisplayNoOfApplies is bound to the row's "views" view and shows the view count.
         */
        TextView CompanyName,DisplayNoOfApplies,viewCounter,DisplayNoOfComments;
        ImageView favourContactBtn,SavePostBtn;
        int countApplies,countViews,CommentsCounter;
        DatabaseReference favourRef,ViewsRef,CommentsRef,SaveRef;
        View mView;
        FirebaseAuth mAuth;
        String currentUserId;
        // The listeners of the post shown: its details, its views and its saved state.
        Listeners PostListeners = new Listeners(), ViewsListeners = new Listeners(), SaveListeners = new Listeners();

        /**
         * Looks up the save button and the views text once per holder. The three references point
         * at the roots of Views, Users and Comments, and each is kept synced.
         */
        public PostVieHolder(View itemView) {
            super(itemView);

            mView = itemView;
            SavePostBtn = mView.findViewById(R.id.btnSave);

            DisplayNoOfApplies = mView.findViewById(R.id.views);

            // The views listener below receives this whole node on every change, not just one
            // post's entry.
            ViewsRef = FirebaseDatabase.getInstance().getReference().child("Views");
            ViewsRef.keepSynced(true);
            SaveRef = FirebaseDatabase.getInstance().getReference().child("Users");
            SaveRef.keepSynced(true);
            CommentsRef = FirebaseDatabase.getInstance().getReference().child("Comments");
            CommentsRef.keepSynced(true);

            mAuth = FirebaseAuth.getInstance();

        }

        /** Removes the listeners of the post this holder showed. */
        void release() {
            PostListeners.removeAll();
            ViewsListeners.removeAll();
            SaveListeners.removeAll();
        }

        /**
         * Attaches, through ViewsListeners, a listener on the whole Views node that shows how many
         * children Views/<PostKey> has.
         */
        public void setPostViews(final String PostKey){

            ViewsListeners.replace(ViewsRef, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Both branches write the same text. A key with no entries counts 0 and shows
                    // "0 Views", and a key with 3 children shows "3 Views".
                    if (dataSnapshot.exists()){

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
         * Sets the save icon from whether the post key exists under the signed-in user's Saved. The
         * listener stays attached, so the icon follows later saves and removals.
         */
        public void setSaveButtonStatus(final String PostKey){

            // This listener watches the entire Users node and looks up Users/<uid>/Saved/<PostKey>
            // on every change.
            SaveListeners.replace(SaveRef, new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // The icon only changes when a user is signed in. With no signed-in user, the
                    // icon keeps whatever it had before.
                    if (mAuth.getCurrentUser()!=null){
                        // For uid U and key K, the icon is ic_saved when Users/U/Saved/K is
                        // present and ic_save when it is absent.
                        if (dataSnapshot.child(mAuth.getCurrentUser().getUid()).child("Saved").hasChild(PostKey)){
                            countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                            SavePostBtn.setImageResource(R.drawable.ic_saved);
                        }else{
                            countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                            SavePostBtn.setImageResource(R.drawable.ic_save);
                        }
                    }else {
                        // In this branch only countApplies is set; the icon is left alone.
                        if (dataSnapshot.hasChild(PostKey)){
                            countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();

                        }else{
                            countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();

                        }
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }

        /**
         * Each setter finds its view inside the row on every call and writes the given text
         * unchanged.
         */
        public void setTitle(String title){

            TextView post_Title = mView.findViewById(R.id.postTitle);
            post_Title.setText(title);

        }

        /**
         * Writes the given text to the row's postTitle2 view.
         */
        public void setTitle2(String title2){

            TextView post_Title2 = mView.findViewById(R.id.postTitle2);
            post_Title2.setText(title2);

        }
        /**
         * The cost goes in as already formatted by the caller.
         */
        public void setCost(String cost){

            TextView post_Cost = mView.findViewById(R.id.cost1);
            post_Cost.setText(cost);

        }

        /**
         * The caller supplies the leading padding.
         */
        public void setYear(String year){

            TextView post_Year = mView.findViewById(R.id.year);
            post_Year.setText(year);

        }

        /**
         * Shows the fuel text as read from the post.
         */
        public void setFuel(String fuel) {

            TextView post_fuel = mView.findViewById(R.id.fuel);
            post_fuel.setText(fuel);
        }

        /**
         * Writes to the row's Mirage view; callers pass the full "Mileage:" label.
         */
        public void setMirage(String mirage) {

            TextView post_Mirage = mView.findViewById(R.id.Mirage);
            post_Mirage.setText(mirage);
        }

        /**
         * Shows the condition text, padded by the caller.
         */
        public void setCondition(String condition) {

            TextView post_Condition = mView.findViewById(R.id.Condition);
            post_Condition.setText(condition);
        }

        /**
         * First asks Picasso for the image from cache only (NetworkPolicy.OFFLINE), so a cached
         * image shows without a network request. car2 is shown as the placeholder while it loads.
         */
        public void setImage(final String image, final Context ctx){

            final ImageView post_profile_image = mView.findViewById(R.id.itemImage);

            Picasso.with(ctx).load(image).networkPolicy(NetworkPolicy.OFFLINE).placeholder(R.drawable.car2).into(post_profile_image, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                    // On a cache miss or failure, loads the same URL again, this time allowing the
                    // network.
                    Picasso.with(ctx).load(image).placeholder(R.drawable.car2).into(post_profile_image);

                }
            });

        }

        /**
         * Same cache-then-network loading as setImage, but into the itemImage2 view.
         */
        public void setImage2(final String image, final Context ctx){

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

}
