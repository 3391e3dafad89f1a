// Stand-in for the Firebase Realtime Database client: the in-process database (see
// FirebaseDatabase) never cancels a listener, so no error is ever made.
package com.google.firebase.database;

public class DatabaseError {
}
