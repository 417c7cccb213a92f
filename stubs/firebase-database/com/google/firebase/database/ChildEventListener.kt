// Stand-in for Firebase Realtime Database: hears the children at a path come, change and go.
package com.google.firebase.database

interface ChildEventListener {
    fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?)

    fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?)

    fun onChildRemoved(snapshot: DataSnapshot)

    /** Never heard here: children stay in key order. */
    fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?)

    fun onCancelled(error: DatabaseError)
}
