/*
 * Builds a vehicle listing home screen from Firebase Realtime Database data: a picture slider,
 * four banners, eight maker cards, a set of fixed home images and four lists of vehicle posts. A
 * navigation drawer and an options menu open fixed pages in WebViewActivity. onCreate attaches
 * persistent value listeners for the slider, banners, maker links and home images through the
 * shared listeners helper, which onDestroy empties, and it prepares the four RecyclerViews. Each
 * onStart builds four FirebaseRecyclerAdapters over prefix queries on Vehicles/AllVehicles, and
 * onStop cleans them up and detaches them. Each row, a PostVieHolder, reads its full record from
 * Vehicles/Makers and, in three of the lists, its view count and save state, and drops those
 * listeners when it is rebound or recycled.
 */
package com.seldetec.autohubuganda;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * Implements the slider's click and page-change callbacks so that every TextSliderView and the
 * SliderLayout built in LoadHomeSlider can report back to this activity. Of these callbacks only
 * onPageSelected does anything: it logs the page index.
 */
public class HomeActivity extends AppCompatActivity implements
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener
{
    private Toolbar mToolbar;
    /**
     * Maps each slide description to its image URL and is rebuilt on every slider update. Because
     * it is a map, two slides with the same name collapse into one entry that keeps the later put.
     * Slides are built in the map's iteration order, not in name1 to name6 order.
     */
    HashMap < String, String > HashMapForURL;
    HashMap < String, Integer > HashMapForLocalRes;

    private ImageView imageView;
    SliderLayout sliderLayout;
    private RecyclerView mRecyclerView1;
    private DatabaseReference PostRef1;
    String currentUserID;
    private RecyclerView mRecyclerView2;
    private DatabaseReference PostRef2;
    private RecyclerView mRecyclerView3;
    private DatabaseReference PostRef3;
    private RecyclerView mRecyclerView4;
    private DatabaseReference PostRef4;
    private DatabaseReference AllVehiclesRef;
    private ActionBarDrawerToggle skerToggle;
    private ViewPager myViewPager;
    private DrawerLayout skerDrawerLayout ;
    private NavigationView skerNavigationView;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private TabLayout myTabLayout;

    private TextView NavProfileUserName;

    private TextView NavUserNameEmail;

    /**
     * The last values read from Main/slider. Each update overwrites them before the slides are
     * rebuilt, so they always match the most recent snapshot.
     */
    private String sliderHomeImage1,sliderHomeImage2,sliderHomeImage3,sliderHomeImage4,sliderHomeImage5,sliderHomeImage6;
    private String sliderHomeName1,sliderHomeName2,sliderHomeName3,sliderHomeName4,sliderHomeName5,sliderHomeName6;

    // The slider's, banners', makers' and images' listeners, removed when the screen is destroyed.
    private final Listeners listeners = new Listeners();
    /**
     * Assigned on every onStart by LoadPosts1 to LoadPosts4 and cleaned up in onStop. onStop
     * reaches all four, which relies on the lifecycle running onStart, and therefore these
     * assignments, before any onStop.
     */
    private FirebaseRecyclerAdapter<Posts, PostVieHolder> firebaseRecyclerAdapter1, firebaseRecyclerAdapter2,
            firebaseRecyclerAdapter3, firebaseRecyclerAdapter4;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below; every view lookup in this
        // class, including those inside later callbacks, searches this layout.
        setContentView(R.layout.activity_home);

        mToolbar = findViewById(R.id.main_page_toolbar);
        // getSupportActionBar() returns this toolbar only after this call, so the title, the home
        // button and the drawer toggle all come after it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Be Forward");

        //Slider
        LoadHomeSlider();

        //BannersRef to download banner string
        DatabaseReference BanRef = FirebaseDatabase.getInstance().getReference().child("Banners");
        // keepSynced keeps a local copy of Banners up to date even while no listener is attached,
        // so a reopened screen can draw the banners from that copy without waiting for the
        // network.
        BanRef.keepSynced(true);

        // Runs on the first load and again whenever anything under Banners changes. Each run
        // reloads all four images and replaces all four click listeners, so a new image or link
        // takes effect without restarting the screen. If Banners does not exist, nothing in this
        // block runs and the banner views keep what the layout gives them.
        listeners.add(BanRef, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull final DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    // h1 to h4 are the image URLs and hh1 to hh4 the matching link targets, paired
                    // by number. Each child is read and turned into text directly, so all eight
                    // are expected to be present in the snapshot.
                    final String bannerimage1 = dataSnapshot.child("h1").getValue().toString();
                    final String bannerimage2 = dataSnapshot.child("h2").getValue().toString();
                    final String bannerimage3 = dataSnapshot.child("h3").getValue().toString();
                    final String bannerimage4 = dataSnapshot.child("h4").getValue().toString();
                    final String bannerlink1 = dataSnapshot.child("hh1").getValue().toString();
                    final String bannerlink2 = dataSnapshot.child("hh2").getValue().toString();
                    final String bannerlink3 = dataSnapshot.child("hh3").getValue().toString();
                    final String bannerlink4 = dataSnapshot.child("hh4").getValue().toString();


                    // Looked up inside the callback rather than once in onCreate. The layout set
                    // in onCreate does not change, so each update finds the same four views.
                    ImageView banner1 = findViewById(R.id.banner1);
                    ImageView banner2 = findViewById(R.id.banner2);
                    ImageView banner3 = findViewById(R.id.banner3);
                    ImageView banner4 = findViewById(R.id.banner4);

                    // Picasso shows car2 while each download is pending. A new into() on the same
                    // ImageView replaces any earlier request for that view, so repeated updates do
                    // not pile up loads on one banner.
                    Picasso.with(HomeActivity.this).load(bannerimage1).placeholder(R.drawable.car2).into(banner1);
                    Picasso.with(HomeActivity.this).load(bannerimage2).placeholder(R.drawable.car2).into(banner2);
                    Picasso.with(HomeActivity.this).load(bannerimage3).placeholder(R.drawable.car2).into(banner3);
                    Picasso.with(HomeActivity.this).load(bannerimage4).placeholder(R.drawable.car2).into(banner4);

                    // Each handler captures its own final link from this snapshot. It opens
                    // WebViewActivity with that link as the webLink extra; banner1 opens hh1,
                    // banner2 hh2 and so on.
                    banner1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
                            intent.putExtra("webLink",bannerlink1);
                            startActivity(intent);
                        }
                    });
                    banner2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
                            intent.putExtra("webLink",bannerlink2);
                            startActivity(intent);
                        }
                    });
                    banner3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
                            intent.putExtra("webLink",bannerlink3);
                            startActivity(intent);
                        }
                    });
                    banner4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
                            intent.putExtra("webLink",bannerlink4);
                            startActivity(intent);
                        }
                    });

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

        //////////////////////////Browse make////////////////////////
        DatabaseReference MakersLinkRef = FirebaseDatabase.getInstance().getReference().child("MakersLink");
        // Follows the same pattern as the banners. m1 to m8 are link targets only, and the cards
        // have no click handler from this callback until the first MakersLink snapshot arrives.
        MakersLinkRef.keepSynced(true);

        listeners.add(MakersLinkRef, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull final DataSnapshot dataSnapshot) {

                // When MakersLink is missing, the cards are left without these handlers. Each
                // later change to the node installs fresh handlers that carry the new links.
                if (dataSnapshot.exists()) {
                    final String makerlink1 = dataSnapshot.child("m1").getValue().toString();
                    final String makerlink2 = dataSnapshot.child("m2").getValue().toString();
                    final String makerlink3 = dataSnapshot.child("m3").getValue().toString();
                    final String makerlink4 = dataSnapshot.child("m4").getValue().toString();
                    final String makerlink5 = dataSnapshot.child("m5").getValue().toString();
                    final String makerlink6 = dataSnapshot.child("m6").getValue().toString();
                    final String makerlink7 = dataSnapshot.child("m7").getValue().toString();
                    final String makerlink8 = dataSnapshot.child("m8").getValue().toString();


                    // Card1 opens m1, Card2 m2 and so on up to Card8 and m8. Each handler captures
                    // its own final copy of the link, passed as the webLink extra to
                    // WebViewActivity.
                    CardView Card1 = findViewById(R.id.Card1);
                    Card1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
                            intent.putExtra("webLink",makerlink1);
                            startActivity(intent);
                        }
                    });

                    CardView Card2 = findViewById(R.id.Card2);
                    Card2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
                            intent.putExtra("webLink",makerlink2);
                            startActivity(intent);
                        }
                    });

                    CardView Card3 = findViewById(R.id.Card3);
                    Card3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
                            intent.putExtra("webLink",makerlink3);
                            startActivity(intent);
                        }
                    });

                    CardView Card4 = findViewById(R.id.Card4);
                    Card4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
                            intent.putExtra("webLink",makerlink4);
                            startActivity(intent);
                        }
                    });

                    CardView Card5 = findViewById(R.id.Card5);
                    Card5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
                            intent.putExtra("webLink",makerlink5);
                            startActivity(intent);
                        }
                    });

                    CardView Card6 = findViewById(R.id.Card6);
                    Card6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
                            intent.putExtra("webLink",makerlink6);
                            startActivity(intent);
                        }
                    });

                    CardView Card7 = findViewById(R.id.Card7);
                    Card7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
                            intent.putExtra("webLink",makerlink7);
                            startActivity(intent);
                        }
                    });
                    CardView Card8 = findViewById(R.id.Card8);
                    Card8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(HomeActivity.this,WebViewActivity.class);
                            intent.putExtra("webLink",makerlink8);
                            startActivity(intent);
                        }
                    });

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });

////////////////////////////////End Browse /////////////////////////////////////


        AllVehiclesRef = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("Makers");
        // Base reference for every row's detail read. A post keyed k whose AllVehicles entry names
        // the maker M is read from Vehicles/Makers/M/k, for example Vehicles/Makers/Toyota/k7.
        AllVehiclesRef.keepSynced(true);





         // All four references point at the same Vehicles/AllVehicles node. The four lists differ
         // only in the child they order by and the prefix they match in LoadPosts1 to LoadPosts4.
         PostRef1 = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("AllVehicles");
        PostRef1.keepSynced(true);
        PostRef2 = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("AllVehicles");
        PostRef2.keepSynced(true);
        PostRef3 = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("AllVehicles");
        PostRef3.keepSynced(true);
        PostRef4 = FirebaseDatabase.getInstance().getReference().child("Vehicles").child("AllVehicles");
        PostRef4.keepSynced(true);




        skerDrawerLayout = findViewById(R.id.drawerLayout);
        // The toggle links the drawer to the action bar's home button. syncState sets the icon to
        // match the drawer's current open or closed state, and onOptionsItemSelected hands menu
        // taps to the toggle first.
        skerToggle = new ActionBarDrawerToggle(this, skerDrawerLayout, R.string.open, R.string.close);
        skerNavigationView = findViewById(R.id.navigationView);
        skerDrawerLayout.addDrawerListener(skerToggle);
        skerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Every drawer tap is routed to DrawerMenuSelected. Returning false leaves the tapped item
        // unmarked in the drawer, and no code here closes the drawer.
        skerNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                DrawerMenuSelected(menuItem);
                return false;
            }


        });






        DatabaseReference HomePageImagesRef = FirebaseDatabase.getInstance().getReference().child("HomePageImages");
        // Kept synced like the other home nodes, so the fifteen home images can be drawn from the
        // local copy on a later visit.
        HomePageImagesRef.keepSynced(true);

        // Loads one main image, six body images and eight make images, fifteen in all. These views
        // are display-only and get no click handlers here. All fifteen keys are read on every
        // change, and each must be present in the snapshot because each value is turned into text
        // directly.
        listeners.add(HomePageImagesRef, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {

                    String main = dataSnapshot.child("main").getValue().toString();
                    String body1 = dataSnapshot.child("body1").getValue().toString();
                    String body2 = dataSnapshot.child("body2").getValue().toString();
                    String body3 = dataSnapshot.child("body3").getValue().toString();
                    String body4 = dataSnapshot.child("body4").getValue().toString();
                    String body5 = dataSnapshot.child("body5").getValue().toString();
                    String body6 = dataSnapshot.child("body6").getValue().toString();
                    String make1 = dataSnapshot.child("make1").getValue().toString();
                    String make2 = dataSnapshot.child("make2").getValue().toString();
                    String make3 = dataSnapshot.child("make3").getValue().toString();
                    String make4 = dataSnapshot.child("make4").getValue().toString();
                    String make5 = dataSnapshot.child("make5").getValue().toString();
                    String make6 = dataSnapshot.child("make6").getValue().toString();
                    String make7 = dataSnapshot.child("make7").getValue().toString();
                    String make8 = dataSnapshot.child("make8").getValue().toString();


                    ImageView imageViewMain = findViewById(R.id.main);
                    ImageView imageViewBody1 = findViewById(R.id.body1);
                    ImageView imageViewBody2 = findViewById(R.id.body2);
                    ImageView imageViewBody3 = findViewById(R.id.body3);
                    ImageView imageViewBody4 = findViewById(R.id.body4);
                    ImageView imageViewBody5 = findViewById(R.id.body5);
                    ImageView imageViewBody6 = findViewById(R.id.body6);
                    ImageView imageViewMake1 = findViewById(R.id.make1);

                    ImageView imageViewMake2 = findViewById(R.id.make2);
                    ImageView imageViewMake3 = findViewById(R.id.make3);
                    ImageView imageViewMake4 = findViewById(R.id.make4);
                    ImageView imageViewMake5 = findViewById(R.id.make5);
                    ImageView imageViewMake6 = findViewById(R.id.make6);
                    ImageView imageViewMake7 = findViewById(R.id.make7);
                    ImageView imageViewMake8 = findViewById(R.id.make8);

                    // Each image shows car2 until its download finishes. A later snapshot starts
                    // new loads into the same views, which replace any earlier requests still
                    // pending.
                    Picasso.with(HomeActivity.this).load(main).placeholder(R.drawable.car2).into(imageViewMain);
                    Picasso.with(HomeActivity.this).load(body1).placeholder(R.drawable.car2).into(imageViewBody1);
                    Picasso.with(HomeActivity.this).load(body2).placeholder(R.drawable.car2).into(imageViewBody2);
                    Picasso.with(HomeActivity.this).load(body3).placeholder(R.drawable.car2).into(imageViewBody3);
                    Picasso.with(HomeActivity.this).load(body4).placeholder(R.drawable.car2).into(imageViewBody4);
                    Picasso.with(HomeActivity.this).load(body5).placeholder(R.drawable.car2).into(imageViewBody5);
                    Picasso.with(HomeActivity.this).load(body6).placeholder(R.drawable.car2).into(imageViewBody6);




                    Picasso.with(HomeActivity.this).load(make1).placeholder(R.drawable.car2).into(imageViewMake1);
                    Picasso.with(HomeActivity.this).load(make2).placeholder(R.drawable.car2).into(imageViewMake2);
                    Picasso.with(HomeActivity.this).load(make3).placeholder(R.drawable.car2).into(imageViewMake3);
                    Picasso.with(HomeActivity.this).load(make4).placeholder(R.drawable.car2).into(imageViewMake4);
                    Picasso.with(HomeActivity.this).load(make5).placeholder(R.drawable.car2).into(imageViewMake5);
                    Picasso.with(HomeActivity.this).load(make6).placeholder(R.drawable.car2).into(imageViewMake6);
                    Picasso.with(HomeActivity.this).load(make7).placeholder(R.drawable.car2).into(imageViewMake7);
                    Picasso.with(HomeActivity.this).load(make8).placeholder(R.drawable.car2).into(imageViewMake8);



                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });


/////////////////////////////Set the Main RecyclerView////////////////////////////////////////
        //Horizontal Scroll
        mRecyclerView1 = findViewById(R.id.mRecyclerView1);
        // A horizontal list. Reverse layout together with stack-from-end shows the query's
        // children in reverse, so the last child in query order appears first at the start of the
        // list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        mRecyclerView1.setLayoutManager(layoutManager);




        //Vertical Scroll
        mRecyclerView2 = findViewById(R.id.mRecyclerView2);
        // A vertical list with the same reversal, so the last child in query order is shown at the
        // top.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setReverseLayout(true);
        layoutManager2.setStackFromEnd(true);
        mRecyclerView2.setLayoutManager(layoutManager2);

        //Grid View
        mRecyclerView3 = findViewById(R.id.mRecyclerView3);
        // A two-column grid. GridLayoutManager supports only the reverse flag here, so item 0 is
        // laid out at the bottom and the rows fill upward from there.
        GridLayoutManager layoutManager3 = new GridLayoutManager(this,2);
        layoutManager3.setReverseLayout(true);
        mRecyclerView3.setLayoutManager(layoutManager3);


        mRecyclerView4 = findViewById(R.id.mRecyclerView4);
        GridLayoutManager layoutManager4 = new GridLayoutManager(this,2);
        layoutManager4.setReverseLayout(true);
        mRecyclerView4.setLayoutManager(layoutManager4);

        // releaseRow is a field that is initialized when the activity object is constructed, so it
        // exists here even though it is declared further down. Every row the four lists hand back
        // to the pool drops its Firebase listeners through it.
        mRecyclerView1.setRecyclerListener(releaseRow);
        mRecyclerView2.setRecyclerListener(releaseRow);
        mRecyclerView3.setRecyclerListener(releaseRow);
        mRecyclerView4.setRecyclerListener(releaseRow);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflates R.menu.home into the action bar. Taps on its items arrive in
        // onOptionsItemSelected, and returning true makes the menu show.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle consumes taps on the home button and opens or closes the drawer. Every other
        // item falls through to the id checks below.
        if(skerToggle.onOptionsItemSelected(item)){
            return true;
        }

        // These three ids also appear in the drawer handler, where they open the same pages. After
        // a match the method still falls through to super, and super's return value is what gets
        // passed back.
        if(item.getItemId() == R.id.UsedCarsReview){
            Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
            intent.putExtra("webLink","https://www.beforward.jp/testimonials/site/sortkey=a/");
            startActivity(intent);
        }
        if(item.getItemId() == R.id.AutoPartsReview){
            Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
            intent.putExtra("webLink","https://autoparts.beforward.jp/testimonials");
            startActivity(intent);
        }

        if(item.getItemId() == R.id.StoreReview){
            Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
            intent.putExtra("webLink","https://store.beforward.jp/testimonials");
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }




    // Perform action when any item is selected.
    private void DrawerMenuSelected(MenuItem item) {

        // Each case names its own Intent variable because all cases share one switch scope. Most
        // cases open WebViewActivity with a fixed webLink, makers opens CarMakersActivity, and the
        // invite item shares a link. An id that matches no case does nothing.
        switch (item.getItemId())
        {
            case R.id.nav_account:
                Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
                intent.putExtra("webLink","https://mypage.beforward.jp/quotelist");
                startActivity(intent);
                break;

            case R.id.SmartSearch:
                Intent intent8 = new Intent(HomeActivity.this, WebViewActivity.class);
                intent8.putExtra("webLink","https://www.beforward.jp/stocklist?refer_bfs=1671588&utm_source=sns&utm_medium=social&utm_term=BFS_Share&utm_content=sharelink&utm_campaign=supporters_profilepage");
                startActivity(intent8);
                break;

            case R.id.Store:
                Intent intent1 = new Intent(HomeActivity.this, WebViewActivity.class);
                intent1.putExtra("webLink","https://store.beforward.jp/");
                startActivity(intent1);
                break;

            case R.id.makers:
                Intent intent12 = new Intent(HomeActivity.this, CarMakersActivity.class);
                intent12.putExtra("webLink","");
                startActivity(intent12);
                break;

            case R.id.UsedCarsReview:
    Intent intentUCR = new Intent(HomeActivity.this, WebViewActivity.class);
    intentUCR.putExtra("webLink","https://www.beforward.jp/testimonials/site/sortkey=a/");
    startActivity(intentUCR);
    break;


            case R.id.AutoParts:
    Intent intent6 = new Intent(HomeActivity.this, WebViewActivity.class);
    intent6.putExtra("webLink","https://autoparts.beforward.jp/");
    startActivity(intent6);
    break;

            case R.id.AutoPartsReview:
    Intent AutoPartsReview = new Intent(HomeActivity.this, WebViewActivity.class);
    AutoPartsReview.putExtra("webLink","https://autoparts.beforward.jp/testimonials");
    startActivity(AutoPartsReview);
    break;

            case R.id.StoreReview:
    Intent StoreReview = new Intent(HomeActivity.this, WebViewActivity.class);
    StoreReview.putExtra("webLink","https://store.beforward.jp/testimonials");
    startActivity(StoreReview);
    break;


            case R.id.Iphones:
    Intent Iphones = new Intent(HomeActivity.this, WebViewActivity.class);
    Iphones.putExtra("webLink","https://store.beforward.jp/search/Smart-Phones/Apple-iPhone/");
    startActivity(Iphones);
    break;


            case R.id.Tractors:
    Intent Tractors = new Intent(HomeActivity.this, WebViewActivity.class);
    Tractors.putExtra("webLink","https://www.beforward.jp/stocklist/veh_type=27");
    startActivity(Tractors);
    break;


            case R.id.Photocopiers:
    Intent Photocopiers = new Intent(HomeActivity.this, WebViewActivity.class);
    Photocopiers.putExtra("webLink","https://store.beforward.jp/search/Photocopier/Multifunction-Photocopier/");
    startActivity(Photocopiers);
    break;

            // Shows a short toast, then offers a plain-text message through the share sheet. The
            // message ends with a store link built by appending getPackageName(), the app's own
            // id, to the store URL.
            case R.id.home_invite_friends_btn:
                Toast.makeText(HomeActivity.this, "Invite Friends", Toast.LENGTH_SHORT).show();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                String link = "";
                String app_url = getApplicationContext().getPackageName();
                try {
                    link = "https://play.google.com/store/apps/details?id=" + app_url;
                } catch (ActivityNotFoundException anfe) {
                    link = "https://play.google.com/store/apps/details?id=" + app_url;
                }
                sendIntent.setType("text/plain");
                String shareMessage = "Hey, this is the best Social App for Instant Messaging. Download App from link \n" + link;
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "FOHICOchat Instanta Messaging App");
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // createChooser makes the system show the app picker each time, rather than going
                // straight to a default share target.
                startActivity(Intent.createChooser(sendIntent, "Share Using"));
                break;








        }
    }






    /**
     * The adapters are built again on every onStart; onStop cleans up the ones built before.
     */
    @Override
    protected void onStart() {
        super.onStart();


        ///Read Posts
        LoadPosts1();
        // The four loaders are independent. Each one assigns its adapter field and sets that
        // adapter on its RecyclerView, which is what onStop later undoes.
        LoadPosts2();
        LoadPosts3();
        LoadPosts4();


    }


    private void LoadPosts1() {

        Query SortPostsInDecendingOrder = PostRef1.orderByChild("featured").startAt("featured").endAt("featured" + "\uf8ff");


        // Uses the FirebaseUI constructor that takes the model class, the row layout, the holder
        // class and the query. The adapter keeps its own listener on the query until cleanup() is
        // called in onStop.
        firebaseRecyclerAdapter1
                = new FirebaseRecyclerAdapter<Posts, PostVieHolder>(

                Posts.class,
                R.layout.featured,
                PostVieHolder.class,
                SortPostsInDecendingOrder
        ) {

            // The adapter calls this after it has processed a batch of changes from the query. It
            // reads the same query once more to choose between the two display states: an empty
            // result shows the no-post message and hides the spinner, while a non-empty one only
            // hides the spinner.
            @Override
            public void onDataChanged() {

                //Get The progressBar
                final ProgressBar progressBar = findViewById(R.id.progressBar1);




                //Add Listener to check whether user has uploaded any posts in the Database
                SortPostsInDecendingOrder.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        // exists() is false when no child matches the prefix, which is the case
                        // that shows textViewNoData1.
                        if(dataSnapshot.exists()) {
                            //Theres pots uploaded
                            progressBar.setVisibility(View.GONE);

                        }else{
                            //No Posts
                            TextView textViewNoData = findViewById(R.id.textViewNoData1);
                            textViewNoData.setText("Sorry No Post saved yet!");
                            textViewNoData.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });






            }



            @Override
            protected void populateViewHolder(final PostVieHolder viewHolder, final Posts model, int position) {

                // getRef(position) is the database reference of the child shown at this position.
                // Its key is the post key used for the detail read, the view count, the save state
                // and the saved entry.
                final String PostKey = getRef(position).getKey();

                // release() must come first because a holder is reused for other positions.
                // Without it, listeners for the previous post would keep writing that post's data
                // into this row.
                viewHolder.release();
                // The list entry supplies only the maker. The displayed fields come from
                // Vehicles/Makers/<maker>/<key>, and this listener stays attached, so edits to
                // that record redraw the row until release() removes the listener.
                viewHolder.PostListeners.add(AllVehiclesRef.child(model.getMaker()).child(PostKey), new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if(dataSnapshot.exists()){

                            //Retrieve the Data from Vehicles Section
                            final String maker  = dataSnapshot.child("maker").getValue().toString();
                            final String model  = dataSnapshot.child("model").getValue().toString();
                            String yearMan  = dataSnapshot.child("yearMan").getValue().toString();
                            final String condition  = dataSnapshot.child("condition").getValue().toString();
                            String mileage  = dataSnapshot.child("mileage").getValue().toString();
                            String onePurchase  = dataSnapshot.child("onePurchase").getValue().toString();
                            String fuel  = dataSnapshot.child("fuel").getValue().toString();
                            final String image1  = dataSnapshot.child("image1").getValue().toString();
                            String image2  = dataSnapshot.child("image2").getValue().toString();
                            final String webLink = dataSnapshot.child("description").getValue().toString();

                            viewHolder.setImage(image1,HomeActivity.this);
                            // The featured layout shows fuel and mileage on one line. For example,
                            // Petrol and 45000 give | Petrol | Mileage:  45000.
                            viewHolder.setMirage("| " + fuel + " | Mileage:  " + mileage);
                            // The click handler is replaced on every snapshot, so a tap sends the
                            // latest record's values: key, first image, model, maker, description
                            // link, price as cost1, and a title made of the maker and model.
                            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent WebLInkIntent = new Intent(HomeActivity.this, WebViewActivity.class);
                                    WebLInkIntent.putExtra("PostKey", PostKey);
                                    WebLInkIntent.putExtra("image1",image1);
                                    WebLInkIntent.putExtra("model",model);
                                    WebLInkIntent.putExtra("maker",maker);
                                    WebLInkIntent.putExtra("webLink",webLink);
                                    WebLInkIntent.putExtra("cost1",onePurchase);
                                    WebLInkIntent.putExtra("title",maker + " " + model);


                                    startActivity(WebLInkIntent);
                                }
                            });

                            //Call the SetSaveBtn Status
                            viewHolder.setSaveButtonStatus(PostKey);

                            //Set the Post Views
                            viewHolder.setPostViews(PostKey);


                            // A tap checks sign-in first. A signed-out user gets a toast and is
                            // sent to LoginActivity, and nothing is written.
                            viewHolder.SavePostBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    FirebaseAuth mAuth = FirebaseAuth.getInstance();

                                    if(mAuth.getCurrentUser() == null){

                                        Toast.makeText(HomeActivity.this,"Please Login First to Save this Item!",Toast.LENGTH_SHORT).show();
                                        sendToStart();

                                    }else {

                                        String UserID = mAuth.getCurrentUser().getUid();
                                        // Users/<uid>/Saved holds one child per saved post key,
                                        // each storing only the maker. This is the same data
                                        // setSaveButtonStatus checks when it picks the icon.
                                        final DatabaseReference UsersRef = FirebaseDatabase.getInstance().getReference().child("Users").child(UserID).child("Saved");

                                        // Each tap reads "Saved" once and toggles.
                                        UsersRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                            // This tap's own flag: another tap's toggle does not clear it.
                                            Boolean SaveChecker = true;

                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                                // SaveChecker is cleared by the toggle this tap makes.
                                                if(SaveChecker.equals(true)){

                                                    // Toggle: an existing entry is removed, otherwise
                                                    // Saved/<key>/maker is written. For example, with
                                                    // Saved holding k1, a tap on row k1 deletes it and a
                                                    // tap on row k2 adds k2. Either write reaches the
                                                    // holder's listener on Users, which then swaps the
                                                    // icon.
                                                    if(dataSnapshot.hasChild(PostKey)){
                                                        UsersRef.child(PostKey).removeValue();
                                                        SaveChecker = false;

                                                    }else {
                                                        //Not saved yet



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

                            // The title is the maker and model joined by one space; for example,
                            // Toyota and Premio give Toyota Premio.
                            viewHolder.setTitle(maker + " " + model);
                            viewHolder.setCost(onePurchase);


                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });


            }
        };

        // Setting the adapter starts binding rows from the query. onStop later detaches it with
        // setAdapter(null).
        mRecyclerView1.setAdapter(firebaseRecyclerAdapter1);

    }
    // A recycled row, to be bound to another post or dropped, removes its post's listeners.
    private final RecyclerView.RecyclerListener releaseRow = new RecyclerView.RecyclerListener() {
        // Runs when a row goes back to the pool. The cast holds because all four adapters here
        // create PostVieHolder rows, and release() empties all three of the row's listener sets.
        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            ((PostVieHolder) holder).release();
        }
    };

    private void sendToStart() {

        // Opens LoginActivity on top of this screen. This activity is not finished, so going back
        // returns here.
        Intent startIntent = new Intent(HomeActivity.this, LoginActivity.class);
        startActivity(startIntent);

    }







    private void LoadPosts2() {

        // The same prefix query as the featured list, on the latest child. Values that begin with
        // latest, such as latest or latest_1, are included.
        Query SortPostsInDecendingOrder = PostRef2.orderByChild("latest").startAt("latest").endAt("latest" + "\uf8ff");


        firebaseRecyclerAdapter2
                = new FirebaseRecyclerAdapter<Posts, PostVieHolder>(

                Posts.class,
                R.layout.latest,
                PostVieHolder.class,
                SortPostsInDecendingOrder) {
            // The same empty check as the featured list, using this list's own spinner,
            // progressBar2, and message, textViewNoData2.
            @Override
            public void onDataChanged() {

                //Get The progressBar
                final ProgressBar progressBar = findViewById(R.id.progressBar2);




                //Add Listener to check whether user has uploaded any posts in the Database
                SortPostsInDecendingOrder.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if(dataSnapshot.exists()) {
                            //Theres pots uploaded
                            progressBar.setVisibility(View.GONE);

                        }else{
                            //No Posts
                            TextView textViewNoData = findViewById(R.id.textViewNoData2);
                            textViewNoData.setText("Sorry No Post saved yet!");
                            textViewNoData.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });






            }

            @Override
            protected void populateViewHolder(final PostVieHolder viewHolder, final Posts model, int position) {

                // The position's key links this row to its record under Vehicles/Makers and to the
                // Views and Saved entries.
                final String PostKey = getRef(position).getKey();

                // Clears the listeners left over from the post this holder showed before, just as
                // in the featured list.
                viewHolder.release();
                // Reads the full record under the maker named in the list entry. The listener
                // stays attached until the row is released.
                viewHolder.PostListeners.add(AllVehiclesRef.child(model.getMaker()).child(PostKey), new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if(dataSnapshot.exists()){

                            //Retrieve the Data from Vehicles Section
                            final String maker  = dataSnapshot.child("maker").getValue().toString();
                            final String model  = dataSnapshot.child("model").getValue().toString();
                            String yearMan  = dataSnapshot.child("yearMan").getValue().toString();
                            final String condition  = dataSnapshot.child("condition").getValue().toString();
                            String mileage  = dataSnapshot.child("mileage").getValue().toString();
                            String onePurchase  = dataSnapshot.child("onePurchase").getValue().toString();
                            String fuel  = dataSnapshot.child("fuel").getValue().toString();
                            final String image1  = dataSnapshot.child("image1").getValue().toString();
                            String image2  = dataSnapshot.child("image2").getValue().toString();
                            final String webLink = dataSnapshot.child("description").getValue().toString();

                            // The latest layout shows image, fuel, condition, mileage, year, title
                            // and price. The leading spaces in condition, mileage and year are
                            // part of the displayed text.
                            viewHolder.setImage(image1,HomeActivity.this);
                            viewHolder.setFuel(fuel);
                            viewHolder.setCondition("        " + condition);
                            viewHolder.setMirage("        Mileage: " + mileage);
                            // Both calls register on the holder's own listener sets, which
                            // release() empties when the row is rebound or recycled.
                            viewHolder.setSaveButtonStatus(PostKey);
                            viewHolder.setPostViews(PostKey);


                            // The same sign-in check and save toggle as in the featured list,
                            // writing under Users/<uid>/Saved/<key>.
                            viewHolder.SavePostBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    FirebaseAuth mAuth = FirebaseAuth.getInstance();

                                    if(mAuth.getCurrentUser() == null){

                                        Toast.makeText(HomeActivity.this,"Please Login First to Save this Item!",Toast.LENGTH_SHORT).show();
                                        sendToStart();

                                    }else {

                                        String UserID = mAuth.getCurrentUser().getUid();
                                        final DatabaseReference UsersRef = FirebaseDatabase.getInstance().getReference().child("Users").child(UserID).child("Saved");

                                        UsersRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                            // This tap's own flag: another tap's toggle does not clear it.
                                            Boolean SaveChecker = true;

                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                                if(SaveChecker.equals(true)){

                                                    if(dataSnapshot.hasChild(PostKey)){
                                                        UsersRef.child(PostKey).removeValue();
                                                        SaveChecker = false;

                                                    }else {
                                                        //Not saved yet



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

                            viewHolder.setTitle(  maker + " " + model);
                            viewHolder.setCost(  onePurchase +  "");
                            viewHolder.setYear(   "        " + yearMan);
                            // The row's tap handler is installed after the text is set and passes
                            // the same extras as the featured rows.
                            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent WebLInkIntent = new Intent(HomeActivity.this, WebViewActivity.class);
                                    WebLInkIntent.putExtra("PostKey", PostKey);
                                    WebLInkIntent.putExtra("image1",image1);
                                    WebLInkIntent.putExtra("model",model);
                                    WebLInkIntent.putExtra("maker",maker);
                                    WebLInkIntent.putExtra("webLink",webLink);
                                    WebLInkIntent.putExtra("cost1",onePurchase);
                                    WebLInkIntent.putExtra("title",maker + " " + model);

                                    startActivity(WebLInkIntent);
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


    private void LoadPosts3() {


        // A prefix query on recommended. This list shows a second image and sets no save button or
        // view count handlers.
        Query SortPostsInDecendingOrder = PostRef3.orderByChild("recommended").startAt("recommended").endAt("recommended" + "\uf8ff");


        firebaseRecyclerAdapter3
                = new FirebaseRecyclerAdapter<Posts, PostVieHolder>(

                Posts.class,
                R.layout.comparison,
                PostVieHolder.class,
                SortPostsInDecendingOrder) {

            @Override
            protected void populateViewHolder(final PostVieHolder viewHolder, final Posts model, int position) {

                // Key of the child at this position, used both for the detail read and as the
                // PostKey extra.
                final String PostKey = getRef(position).getKey();


                // Release comes before the new listener for the same reason as in the other lists:
                // a reused holder must stop updating for its previous post.
                viewHolder.release();
                // Detail read for this row under Vehicles/Makers/<maker>/<key>; each change to
                // that record redraws the row.
                viewHolder.PostListeners.add(AllVehiclesRef.child(model.getMaker()).child(PostKey), new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if(dataSnapshot.exists()){

                            //Retrieve the Data from Vehicles Section
                            final String maker  = dataSnapshot.child("maker").getValue().toString();
                            final String model  = dataSnapshot.child("model").getValue().toString();
                            String yearMan  = dataSnapshot.child("yearMan").getValue().toString();
                            String condition  = dataSnapshot.child("condition").getValue().toString();
                            String mileage  = dataSnapshot.child("mileage").getValue().toString();
                            String onePurchase  = dataSnapshot.child("onePurchase").getValue().toString();
                            String fuel  = dataSnapshot.child("fuel").getValue().toString();
                            final String image1  = dataSnapshot.child("image1").getValue().toString();
                            final String webLink = dataSnapshot.child("description").getValue().toString();
                            String image2 = dataSnapshot.child("image2").getValue().toString();



                            // setImage fills itemImage and setImage2 fills itemImage2. Both try
                            // the cache first and then the network.
                            viewHolder.setImage(image1,HomeActivity.this);
                            viewHolder.setImage(image1,HomeActivity.this);
                            viewHolder.setImage2(image2,HomeActivity.this);
                            viewHolder.setTitle(maker + " " + model);
                            viewHolder.setCost(onePurchase);
                            // Year and mileage share one line; for example, 2015 and 60000 give
                            // 2015 | Millage: 60000.
                            viewHolder.setYear(yearMan + " | Millage: " + mileage);
                            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent WebLInkIntent = new Intent(HomeActivity.this, WebViewActivity.class);
                                    WebLInkIntent.putExtra("PostKey", PostKey);
                                    WebLInkIntent.putExtra("image1",image1);
                                    WebLInkIntent.putExtra("model",model);
                                    WebLInkIntent.putExtra("maker",maker);
                                    WebLInkIntent.putExtra("webLink",webLink);
                                    WebLInkIntent.putExtra("cost1",onePurchase);
                                    WebLInkIntent.putExtra("title",maker + " " + model);

                                    startActivity(WebLInkIntent);
                                }
                            });

                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });


            }



            // Declared after populateViewHolder here, but it works as in the other lists: one read
            // of the query decides between hiding the spinner and showing textViewNoData3.
            @Override
            public void onDataChanged() {

                //Get The progressBar
                final ProgressBar progressBar = findViewById(R.id.progressBar3);




                //Add Listener to check whether user has uploaded any posts in the Database
                SortPostsInDecendingOrder.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if(dataSnapshot.exists()) {
                            //Theres pots uploaded
                            progressBar.setVisibility(View.GONE);

                        }else{
                            //No Posts
                            TextView textViewNoData = findViewById(R.id.textViewNoData3);
                            textViewNoData.setText("Sorry No Post saved yet!");
                            textViewNoData.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });




            }
        };

        mRecyclerView3.setAdapter(firebaseRecyclerAdapter3);


    }

    private void LoadPosts4() {


        // A prefix query on sponsored, shown in the blog layout. Values that begin with sponsored
        // are included.
        Query SortPostsInDecendingOrder4 = PostRef4.orderByChild("sponsored").startAt("sponsored").endAt("sponsored" + "\uf8ff");


        firebaseRecyclerAdapter4
                = new FirebaseRecyclerAdapter<Posts, PostVieHolder>(

                Posts.class,
                R.layout.blog,
                PostVieHolder.class,
                SortPostsInDecendingOrder4) {

            @Override
            protected void populateViewHolder(final PostVieHolder viewHolder, final Posts model, int position) {

                // Key of this row's child, reused for the detail read, the view count, the save
                // state and the extras.
                final String PostKey = getRef(position).getKey();


                // Drops the previous post's listeners before this holder starts following a new
                // one.
                viewHolder.release();
                // Detail listener for this post under its maker, kept until release().
                viewHolder.PostListeners.add(AllVehiclesRef.child(model.getMaker()).child(PostKey), new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if(dataSnapshot.exists()){

                            //Retrieve the Data from Vehicles Section
                            final String maker  = dataSnapshot.child("maker").getValue().toString();
                            final String model  = dataSnapshot.child("model").getValue().toString();
                            String yearMan  = dataSnapshot.child("yearMan").getValue().toString();
                            String condition  = dataSnapshot.child("condition").getValue().toString();
                            String mileage  = dataSnapshot.child("mileage").getValue().toString();
                            String onePurchase  = dataSnapshot.child("onePurchase").getValue().toString();
                            String fuel  = dataSnapshot.child("fuel").getValue().toString();
                            final String image1  = dataSnapshot.child("image1").getValue().toString();
                            String image2  = dataSnapshot.child("image2").getValue().toString();
                            final String webLink = dataSnapshot.child("description").getValue().toString();

                            // The blog layout shows image, fuel, title, price and year. The save
                            // button and view count are set the same way as in the featured and
                            // latest lists.
                            viewHolder.setImage(image1,HomeActivity.this);
                            viewHolder.setFuel(fuel);
                            viewHolder.setSaveButtonStatus(PostKey);
                            viewHolder.setPostViews(PostKey);


                            // The same signed-in check and Saved toggle as the other two lists
                            // with a save button.
                            viewHolder.SavePostBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    FirebaseAuth mAuth = FirebaseAuth.getInstance();

                                    if(mAuth.getCurrentUser() == null){

                                        Toast.makeText(HomeActivity.this,"Please Login First to Save this Item!",Toast.LENGTH_SHORT).show();
                                        sendToStart();

                                    }else {

                                        String UserID = mAuth.getCurrentUser().getUid();
                                        final DatabaseReference UsersRef = FirebaseDatabase.getInstance().getReference().child("Users").child(UserID).child("Saved");

                                        UsersRef.addListenerForSingleValueEvent(new ValueEventListener() {
                                            // This tap's own flag: another tap's toggle does not clear it.
                                            Boolean SaveChecker = true;

                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                                if(SaveChecker.equals(true)){

                                                    if(dataSnapshot.hasChild(PostKey)){
                                                        UsersRef.child(PostKey).removeValue();
                                                        SaveChecker = false;

                                                    }else {
                                                        //Not saved yet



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

                            viewHolder.setTitle(  maker + " " + model);
                            viewHolder.setCost(  onePurchase);
                            viewHolder.setYear(  "" + yearMan);
                            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent WebLInkIntent = new Intent(HomeActivity.this, WebViewActivity.class);
                                    WebLInkIntent.putExtra("PostKey", PostKey);
                                    WebLInkIntent.putExtra("image1",image1);
                                    WebLInkIntent.putExtra("model",model);
                                    WebLInkIntent.putExtra("maker",maker);
                                    WebLInkIntent.putExtra("webLink",webLink);
                                    WebLInkIntent.putExtra("cost1",onePurchase);
                                    WebLInkIntent.putExtra("title",maker + " " + model);

                                    startActivity(WebLInkIntent);
                                }
                            });

                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });


            }



            // One read of the sponsored query decides between hiding progressBar4 alone and also
            // showing textViewNoData4.
            @Override
            public void onDataChanged() {

                //Get The progressBar
                final ProgressBar progressBar = findViewById(R.id.progressBar4);




                //Add Listener to check whether user has uploaded any posts in the Database
                SortPostsInDecendingOrder4.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if(dataSnapshot.exists()) {
                            //Theres pots uploaded
                            progressBar.setVisibility(View.GONE);

                        }else{
                            //No Posts
                            TextView textViewNoData = findViewById(R.id.textViewNoData4);
                            textViewNoData.setText("Sorry No Post saved yet!");
                            textViewNoData.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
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
     * FirebaseRecyclerAdapter creates rows from PostVieHolder.class through the one-argument View
     * constructor, so the class stays public and static and keeps that constructor. The same
     * holder serves all four row layouts.
     */
    public static class PostVieHolder extends RecyclerView.ViewHolder {


        /**
         * Each holder gets its own references but they point at shared root nodes; the listeners
         * a holder adds for its post are removed when it is bound to another post or recycled.
         */
        View mView;
        ImageView favourContactBtn;
        DatabaseReference favourRef;
        String currentUserId;
        FirebaseAuth mAuth;
        TextView CompanyName;
        /**
         * SaveRef is the Users root, not Users/<uid>/Saved, so the save status listener receives
         * the whole Users node and picks out the signed-in user's entries itself.
         */
        DatabaseReference SaveRef,ViewsRef,CommentsRef;
        ImageView SavePostBtn;
        TextView DisplayNoOfApplies;
        TextView DisplayNoOfComments, viewCounter;
        int countApplies,CommentsCounter,countViews;
        /**
         * Three separate sets let release() drop everything for one post at once, while
         * setPostViews and setSaveButtonStatus each work on their own set.
         */
        final Listeners PostListeners = new Listeners(), ViewsListeners = new Listeners(), SaveListeners = new Listeners();

        public PostVieHolder(View itemView) {
            super(itemView);
            // mView is the inflated row. Every setter below looks up its view inside it, so the
            // same setters serve all four layouts as long as the ids they use exist in the layout
            // they are called on.
            mView = itemView;

            //Initialize the Button
            SavePostBtn = mView.findViewById(R.id.btnSave);
            // The view count is written into the views TextView, held in DisplayNoOfApplies.
            DisplayNoOfApplies = mView.findViewById(R.id.views);

            //Views Reference
            ViewsRef = FirebaseDatabase.getInstance().getReference().child("Views");
            ViewsRef.keepSynced(true);

            //Saved reference
            SaveRef = FirebaseDatabase.getInstance().getReference().child("Users");
            SaveRef.keepSynced(true);

            //Initialize the Comments Ref
            CommentsRef = FirebaseDatabase.getInstance().getReference().child("Comments");
            CommentsRef.keepSynced(true);

            //Initialize an instance of FirebaseAuth
            mAuth = FirebaseAuth.getInstance();



        }

        /**
         * Empties all three listener sets. populateViewHolder calls it before each bind, and
         * releaseRow calls it when the row is recycled.
         */
        void release() {
            PostListeners.removeAll();
            ViewsListeners.removeAll();
            SaveListeners.removeAll();
        }

        public void setPostViews(final String PostKey) {

            // The listener is on the whole Views node, so a change to any post's views redraws
            // this row's count. The count is the number of children under Views/<key>: three
            // entries under Views/k1 give 3 Views, and a missing node or key gives 0 Views.
            ViewsListeners.replace(ViewsRef, new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if(dataSnapshot.exists()){

                        countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                        DisplayNoOfApplies.setText(Integer.toString(countApplies) + " Views");

                    }else {
                        countApplies = (int) dataSnapshot.child(PostKey).getChildrenCount();
                        DisplayNoOfApplies.setText(Integer.toString(countApplies) + " Views");
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

        }


        public void setSaveButtonStatus(final String PostKey) {

            // Listens on the whole Users node and looks for Users/<uid>/Saved/<key>. If it is
            // present the button shows ic_saved, otherwise ic_save. When nobody is signed in, the
            // icon is left unchanged.
            SaveListeners.replace(SaveRef, new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    if(mAuth.getCurrentUser() != null){
                        //The user is signed in
                        if(dataSnapshot.child(mAuth.getCurrentUser().getUid()).child("Saved").hasChild(PostKey)){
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
         * Each setter finds its TextView by id on every call instead of caching it; the lookup
         * searches only within this row.
         */
        public void setTitle(String title){
            TextView post_title = mView.findViewById(R.id.postTitle);
            post_title.setText(title);
        }
        public void setTitle2(String title){
            TextView post_title = mView.findViewById(R.id.postTitle2);
            post_title.setText(title);
        }
        public void setCost(String cost1){
            TextView post_cost = mView.findViewById(R.id.cost1);
            post_cost.setText(cost1);
        }
        public void setYear(String year){
            TextView post_year = mView.findViewById(R.id.year);
            post_year.setText(year);
        }
        public void setFuel(String fuel){
            TextView post_fuel = mView.findViewById(R.id.fuel);
            post_fuel.setText(fuel);
        }
        public void setMirage(String mirage){
            TextView post_mirage = mView.findViewById(R.id.Mirage);
            post_mirage.setText(mirage);
        }
        public void setCondition(String condition){
            TextView post_condition = mView.findViewById(R.id.Condition);
            post_condition.setText(condition);
        }

        /**
         * First tries Picasso's cache only, using NetworkPolicy.OFFLINE. If the image is not
         * cached, onError loads it again, this time allowed from the network. Both attempts show
         * car2 until they finish.
         */
        public void setImage(final String image1, final Context ctx){

            final ImageView profileImage = mView.findViewById(R.id.itemImage);

            Picasso.with(ctx).load(image1).networkPolicy(NetworkPolicy.OFFLINE).
                    placeholder(R.drawable.car2).into(profileImage, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    Picasso.with(ctx).load(image1).placeholder(R.drawable.car2).into(profileImage);
                }
            });

        }
        /**
         * The same cache-then-network load for the second image view. Only the recommended list,
         * which uses the comparison layout, calls it.
         */
        public void setImage2(final String image2, final Context ctx2){

            final ImageView profileImage2 = mView.findViewById(R.id.itemImage2);

            Picasso.with(ctx2).load(image2).networkPolicy(NetworkPolicy.OFFLINE).
                    placeholder(R.drawable.car2).into(profileImage2, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    Picasso.with(ctx2).load(image2).placeholder(R.drawable.car2).into(profileImage2);
                }
            });

        }


    }

    /**
     * Maker1 to Maker8 each open MakerActivity with a fixed maker name in the maker extra. They
     * take a View, the signature a layout click handler needs.
     */
    public void Maker1(View view) {
        Intent intent = new Intent(HomeActivity.this, MakerActivity.class);
        intent.putExtra("maker","Toyota");
        startActivity(intent); }
    public void Maker2(View view) {
        Intent intent = new Intent(HomeActivity.this, MakerActivity.class);
        intent.putExtra("maker","Lexus");
        startActivity(intent);
    }
    public void Maker3(View view) {
        Intent intent = new Intent(HomeActivity.this, MakerActivity.class);
        intent.putExtra("maker","Honda");
        startActivity(intent); }
    public void Maker4(View view) {
        Intent intent = new Intent(HomeActivity.this, MakerActivity.class);
        intent.putExtra("maker","Benz");
        startActivity(intent); }
    public void Maker5(View view) {
        Intent intent = new Intent(HomeActivity.this, MakerActivity.class);
        intent.putExtra("maker","Nissan");
        startActivity(intent);
    }
    public void Maker6(View view) {
        Intent intent = new Intent(HomeActivity.this, MakerActivity.class);
        intent.putExtra("maker","Land Rover");
        startActivity(intent); }
    public void Maker7(View view) {
        Intent intent = new Intent(HomeActivity.this, MakerActivity.class);
        intent.putExtra("maker","Ford");
        startActivity(intent); }
    public void Maker8(View view) {
        Intent intent = new Intent(HomeActivity.this, MakerActivity.class);
        intent.putExtra("maker","Audi");
        startActivity(intent);
    }



    /**
     * Opens SavedActivity, but only for a signed-in user. Otherwise it shows the login toast and
     * sends the user to LoginActivity.
     */
    public void Upload(View view) {

        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        if(mAuth.getCurrentUser() == null){

            Toast.makeText(HomeActivity.this,"Please Login First to Save this Item!",Toast.LENGTH_SHORT).show();
            sendToStart();

        }else {

            Intent SavedIntent = new Intent(HomeActivity.this, SavedActivity.class);
            startActivity(SavedIntent);

        }


    }

    /**
     * Opens CarMakersActivity with a maker name placed in the webLink extra.
     */
    public void LoadAllMakers(View view) {
        Intent AllMakerssIntent = new Intent(HomeActivity.this, CarMakersActivity.class);
        AllMakerssIntent.putExtra("webLink","Land Rover");
        startActivity(AllMakerssIntent);
    }

    /**
     * Opens the same stock list page as the SmartSearch drawer item.
     */
    public void LoadWebActivity(View view) {
        Intent scarsIntent = new Intent(HomeActivity.this, WebViewActivity.class);
        scarsIntent.putExtra("webLink","https://www.beforward.jp/stocklist?refer_bfs=1671588&utm_source=sns&utm_medium=social&utm_term=BFS_Share&utm_content=sharelink&utm_campaign=supporters_profilepage");
        startActivity(scarsIntent);
    }





    ///Activity Interface
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }


    ///Activity Interface
    @Override
    public void onPageScrolled(int position, float slideOffset, int slideOffsetPixels) {

    }
    ///Activity Interface
    @Override
    public void onPageSelected(int position) {

        // Logs the index of each page the slider moves to. The slider's other callbacks do
        // nothing.
        Log.d("Slider Demo", "Page Changed: " + position);

    }
    ///Activity Interface
    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onStop() {
        // cleanup() stops each adapter's query listener, and removing the adapter sends every row
        // through releaseRow. The adapters are built again on the next onStart.
        super.onStop();
        // Setting no adapter recycles the rows, and each recycled row removes its listeners.
        firebaseRecyclerAdapter1.cleanup();
        mRecyclerView1.setAdapter(null);
        firebaseRecyclerAdapter2.cleanup();
        mRecyclerView2.setAdapter(null);
        firebaseRecyclerAdapter3.cleanup();
        mRecyclerView3.setAdapter(null);
        firebaseRecyclerAdapter4.cleanup();
        mRecyclerView4.setAdapter(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the slider, banner, maker link and home image listeners added in onCreate. They
        // are added once per activity, not once per start, so they stay active while the screen is
        // stopped.
        listeners.removeAll();
    }


    /////Slider Load
    private void LoadHomeSlider() {


        // Main/slider holds name1 to name6 and image1 to image6; each nameN is the caption for
        // imageN.
        final DatabaseReference SliderReg =  FirebaseDatabase.getInstance().getReference().child("Main").child("slider");
        SliderReg.keepSynced(true);

        // The slider data, tokens and slides are handled each time "Main/slider" changes; the
        // slides of the earlier data are removed first.
        listeners.add(SliderReg, new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if(dataSnapshot.exists()){


                    // Each slider update also stores the device's messaging token as
                    // Tokens/<token>/token. The token is therefore written again on every change
                    // to the slider data.
                    String Token = FirebaseInstanceId.getInstance().getToken();

                    // The token may not have been generated yet
                    if (Token != null) {
                        DatabaseReference TokensRef = FirebaseDatabase.getInstance().getReference().child("Tokens").child(Token);

                        TokensRef.child("token").setValue(Token);
                    }

                    // All twelve children are turned into text directly, so each must be present
                    // in the snapshot.
                    sliderHomeName1 = dataSnapshot.child("name1").getValue().toString();
                    sliderHomeName2 = dataSnapshot.child("name2").getValue().toString();
                    sliderHomeName3 = dataSnapshot.child("name3").getValue().toString();
                    sliderHomeName4 = dataSnapshot.child("name4").getValue().toString();
                    sliderHomeName5 = dataSnapshot.child("name5").getValue().toString();
                    sliderHomeName6 = dataSnapshot.child("name6").getValue().toString();

                    sliderHomeImage1 = dataSnapshot.child("image1").getValue().toString();
                    sliderHomeImage2 = dataSnapshot.child("image2").getValue().toString();
                    sliderHomeImage3 = dataSnapshot.child("image3").getValue().toString();
                    sliderHomeImage4 = dataSnapshot.child("image4").getValue().toString();
                    sliderHomeImage5 = dataSnapshot.child("image5").getValue().toString();
                    sliderHomeImage6 = dataSnapshot.child("image6").getValue().toString();

                    sliderLayout = findViewById(R.id.slider);

                    // A new map for each update, and removeAllSliders clears the previous slides,
                    // so an update replaces the slides instead of adding six more.
                    HashMapForURL = new HashMap<>();
                    sliderLayout.removeAllSliders();

                    // Names are the keys, so equal names leave one slide. For example, if name1
                    // and name2 are both Sale, there is one Sale slide with image2, since the
                    // later put wins.
                    HashMapForURL.put(sliderHomeName1, sliderHomeImage1);
                    HashMapForURL.put(sliderHomeName2, sliderHomeImage2);
                    HashMapForURL.put(sliderHomeName3, sliderHomeImage3);
                    HashMapForURL.put(sliderHomeName4, sliderHomeImage4);
                    HashMapForURL.put(sliderHomeName5, sliderHomeImage5);
                    HashMapForURL.put(sliderHomeName6, sliderHomeImage6);



                    // Slides are added in the map's iteration order, so their order on screen need
                    // not follow name1 to name6.
                    for(String name : HashMapForURL.keySet()){

                        TextSliderView textSliderView = new TextSliderView(HomeActivity.this);

                        // Each slide shows its name as the caption and loads its URL scaled to
                        // fit. Taps on a slide go to onSliderClick.
                        textSliderView
                                .description(name)
                                .image(HashMapForURL.get(name))
                                .setScaleType(BaseSliderView.ScaleType.Fit)
                                .setOnSliderClickListener(HomeActivity.this);

                        //add your extra information
                        textSliderView.bundle(new Bundle());
                        // The name is also stored in the slide's bundle under the key extra.
                        textSliderView.getBundle()
                                .putString("extra",name);

                        sliderLayout.addSlider(textSliderView);

                    }

                    sliderLayout.setPresetTransformer(SliderLayout.Transformer.DepthPage);
                    sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    sliderLayout.setCustomAnimation(new DescriptionAnimation());
                    // Waits 3000 ms between automatic page turns.
                    sliderLayout.setDuration(3000L);
                    // Removing before adding keeps exactly one registration of this activity,
                    // however many updates arrive.
                    sliderLayout.removeOnPageChangeListener(HomeActivity.this);
                    sliderLayout.addOnPageChangeListener(HomeActivity.this);

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


    }




}
