// Stand-in for Firebase Realtime Database: the process's tree of values and the listeners on its paths.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import java.util.TreeMap

/** One listener added at a path; [children] tells a ChildEventListener's from a ValueEventListener's. */
internal class Listening(val path: List<String>, val listener: Any, val children: Boolean) {
    @Volatile
    var active = true
}

internal object Store {
    /** Null, a leaf (String, Boolean, Long, Double) or a key-ordered map of children; never changed in place. */
    private var root: Any? = null
    private val listenings = mutableListOf<Listening>()
    private var lastPush = 0L

    @Synchronized
    fun write(path: List<String>, value: Any?) {
        val before = root
        root = replace(before, path, 0, value)
        for (l in listenings) {
            val old = at(before, l.path)
            val new = at(root, l.path)
            if (old != new) post(l) { deliver(l, old, new) }
        }
    }

    /** The listener first hears the current value (or each current child as added). */
    @Synchronized
    fun listen(l: Listening) {
        listenings.add(l)
        val now = at(root, l.path)
        post(l) { deliver(l, null, now) }
    }

    /** Events not yet delivered to a removed listener are dropped. */
    @Synchronized
    fun stop(path: List<String>, listener: Any, children: Boolean) {
        listenings.filter { it.path == path && it.listener === listener && it.children == children }.forEach {
            it.active = false
            listenings.remove(it)
        }
    }

    /** Keys made of the time in microseconds (base 36, fixed width), so later pushes sort after earlier ones. */
    @Synchronized
    fun nextPushKey(): String {
        lastPush = maxOf(lastPush + 1, System.currentTimeMillis() * 1000)
        // Keys are twelve characters here; real push keys are twenty, with a random part after the
        // time.
        return lastPush.toString(36).padStart(12, '0')
    }

    private fun post(l: Listening, event: () -> Unit) {
        Handler(Looper.getMainLooper()).post { if (l.active) event() }
    }

    private fun deliver(l: Listening, old: Any?, new: Any?) {
        val ref = DatabaseReference(l.path)
        if (!l.children) {
            (l.listener as ValueEventListener).onDataChange(DataSnapshot(ref, new))
            return
        }
        val listener = l.listener as ChildEventListener
        val before = Values.children(old)
        val after = Values.children(new)
        for ((key, value) in before) {
            if (key !in after) listener.onChildRemoved(DataSnapshot(ref.child(key), value))
        }
        var previous: String? = null
        for ((key, value) in after) {
            val was = before[key]
            if (was == null) {
                listener.onChildAdded(DataSnapshot(ref.child(key), value), previous)
            } else if (was != value) {
                listener.onChildChanged(DataSnapshot(ref.child(key), value), previous)
            }
            previous = key
        }
    }

    private fun at(node: Any?, path: List<String>): Any? =
        path.fold(node) { current, key -> Values.children(current)[key] }

    /** A copy of the node with the value put at the path from index i on, sharing untouched branches; empty maps become null. */
    private fun replace(node: Any?, path: List<String>, i: Int, value: Any?): Any? {
        if (i == path.size) return value
        val children = TreeMap<String, Any>(Values.KEY_ORDER)
        children.putAll(Values.children(node))
        val child = replace(children[path[i]], path, i + 1, value)
        if (child == null) children.remove(path[i]) else children[path[i]] = child
        return if (children.isEmpty()) null else children
    }
}
