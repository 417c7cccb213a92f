// Stand-in for Firebase Realtime Database: the value at a path at one moment.
package com.google.firebase.database

class DataSnapshot internal constructor(val ref: DatabaseReference, private val node: Any?) {
    val key: String?
        get() = ref.key

    /** A String, Boolean, Long, Double or Map of children; null if nothing is here. */
    val value: Any?
        get() = Values.plain(node)

    /** The value as the given type: a plain value, or an object made by its no-argument constructor. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(valueType: Class<T>): T? = Values.convert(node, valueType) as T?

    fun exists(): Boolean = node != null

    /** The children in key order. */
    val children: Iterable<DataSnapshot>
        get() = Values.children(node).map { (key, value) -> DataSnapshot(ref.child(key), value) }
}
