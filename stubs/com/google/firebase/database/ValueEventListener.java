// Stand-in for the Firebase Realtime Database SDK's ValueEventListener: told the value of a
// path of the in-process tree when it starts listening and each time that value changes.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
