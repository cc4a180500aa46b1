/*
 * Shows a screen of car makers and, on a tap, starts MakerActivity with the chosen maker's name
 * under the "maker" extra; Finish closes the screen instead. The activity keeps no state of its
 * own, and onCreate only inflates activity_all_makers. Many handlers send the same value: Maker11
 * to Maker15 repeat the names of Maker1 to Maker5, and Maker6 plus Maker9 through Maker45 all send
 * "Land Rover". Only the string put into the intent tells the handlers apart.
 */
package com.seldetec.autohubuganda;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Nothing in this class calls the MakerN or Finish methods. Their public void name(View) form is
 * the signature Android needs for a method named in a layout's android:onClick attribute. The View
 * argument is the tapped view, which none of them read.
 */
public class AllMakersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {



        // super.onCreate has to run before setContentView so AppCompatActivity can set up its
        // window and theme first.
        super.onCreate(savedInstanceState);
        // Inflating the layout is the only setup; no fields, listeners or database work are
        // created here, so nothing needs releasing in later lifecycle methods.
        setContentView(R.layout.activity_all_makers);

    }

    /**
     * Builds an explicit Intent from this activity to MakerActivity and stores "Toyota" under the
     * key "maker", so the receiving screen must read that exact key. startActivity pushes the new
     * screen on top, which leaves this one on the back stack for the back button.
     */
    public void Maker1(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Toyota");
        startActivity(intent);
    }

    /**
     * Same pattern as Maker1 with "Lexus"; each handler builds a fresh Intent, so changing one
     * value leaves the others alone.
     */
    public void Maker2(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Lexus");
        startActivity(intent);
    }

    public void Maker3(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Honda");
        startActivity(intent);
    }

    public void Maker4(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Benz");
        startActivity(intent);
    }

    public void Maker5(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Nissan");
        startActivity(intent);
    }

    /**
     * The value "Land Rover" contains a space, and anything comparing it must match the whole
     * string, space included.
     */
    public void Maker6(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker7(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Ford");
        startActivity(intent);
    }

    public void Maker8(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Audi");
        startActivity(intent);
    }

    /**
     * Sends the same extra as Maker6 and Maker10, so these three taps open MakerActivity with
     * identical input.
     */
    public void Maker9(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker10(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    /**
     * Produces an Intent identical to the one from Maker1, so both taps lead to the same Toyota
     * screen.
     */
    public void Maker11(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Toyota");
        startActivity(intent);
    }

    public void Maker12(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Lexus");
        startActivity(intent);
    }

    public void Maker13(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Honda");
        startActivity(intent);
    }

    public void Maker14(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Benz");
        startActivity(intent);
    }

    public void Maker15(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Nissan");
        startActivity(intent);
    }

    /**
     * Starts a run through Maker45 in which every handler sends "Land Rover"; giving one of them a
     * different maker means editing only its putExtra value.
     */
    public void Maker16(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker17(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker18(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker19(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker20(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker21(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker22(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker23(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker24(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker25(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker26(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker27(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker28(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker29(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker30(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker31(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker32(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker33(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker34(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker35(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker36(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker37(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker38(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker39(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker40(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker41(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker42(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker43(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker44(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    public void Maker45(View view){
        Intent intent=new Intent(AllMakersActivity.this,MakerActivity.class);
        intent.putExtra("maker", "Land Rover");
        startActivity(intent);
    }

    /**
     * finish() closes this activity, and the previous screen on the back stack shows again; none
     * of the MakerN handlers call it, so MakerActivity opens on top of this screen.
     */
    public void Finish(View view){
        finish();
    }

}
