// Stand-in for Firebase Realtime Database: a path in the in-memory database, to read, listen to and write.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DatabaseReference internal constructor(path: List<String>) : Query(path) {
    /** The last part of the path; null at the root. */
    val key: String?
        get() = path.lastOrNull()

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(path + pathString.split('/').filter { it.isNotEmpty() })

    /** A new child whose key sorts after every key pushed before it. */
    fun push(): DatabaseReference = child(Store.nextPushKey())

    /**
     * Writes a String, Boolean, number, Map or object (its getters and public fields) here; null
     * removes the value. Listeners hear the change on the main thread.
     */
    fun setValue(value: Any?): Task<Void> {
        Store.write(path, Values.toTree(value))
        // This Task is already complete, while the real client's completes only once the server
        // accepts the write.
        return Tasks.forResult(null)
    }

    override fun equals(other: Any?): Boolean = other is DatabaseReference && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = "/" + path.joinToString("/")
}
