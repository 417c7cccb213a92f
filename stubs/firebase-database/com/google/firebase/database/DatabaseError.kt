// Stand-in for Firebase Realtime Database: why a listener was cancelled (no rules cancel one here).
package com.google.firebase.database

class DatabaseError internal constructor(val message: String) {
    fun toException(): DatabaseException = DatabaseException(message)
}
