// Stand-in for Firebase Realtime Database: a value that can't be written or read as asked.
package com.google.firebase.database

class DatabaseException internal constructor(message: String, cause: Throwable? = null) :
    RuntimeException(message, cause)
