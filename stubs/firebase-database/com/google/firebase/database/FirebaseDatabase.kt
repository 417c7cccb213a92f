// Stand-in for Firebase Realtime Database: one in-memory database in the process, with no server.
package com.google.firebase.database

class FirebaseDatabase private constructor() {
    /** The root of the database. */
    val reference: DatabaseReference
        get() = DatabaseReference(emptyList())

    fun getReference(path: String): DatabaseReference = reference.child(path)

    companion object {
        private val instance = FirebaseDatabase()

        // Needs no initialised FirebaseApp, unlike the real getInstance, which throws without one.
        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}
