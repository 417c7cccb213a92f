// Stand-in for Firebase Realtime Database: listening to the values at a path (ordered by key).
package com.google.firebase.database

abstract class Query internal constructor(internal val path: List<String>) {
    val ref: DatabaseReference
        get() = DatabaseReference(path)

    /** Hears the current value at once, then every change, on the main thread. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        Store.listen(Listening(path, listener, children = false))
        return listener
    }

    /** Hears each current child as added at once, then every child added, changed or removed, on the main thread. */
    fun addChildEventListener(listener: ChildEventListener): ChildEventListener {
        Store.listen(Listening(path, listener, children = true))
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        Store.stop(path, listener, children = false)
    }

    fun removeEventListener(listener: ChildEventListener) {
        Store.stop(path, listener, children = true)
    }
}
