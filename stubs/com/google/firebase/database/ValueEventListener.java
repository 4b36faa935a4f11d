// Stand-in for Firebase's ValueEventListener, kept in stubs/ because the real one is not served in a form
// that builds beside the support library. Here it receives snapshots of the in-memory database.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
