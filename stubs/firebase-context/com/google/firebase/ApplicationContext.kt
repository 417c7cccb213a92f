// Stand-in for Firebase Storage: finds the app's Context, which the argument-free API needs for its files and content.
package com.google.firebase.storage

import android.app.ActivityThread
import android.content.Context
import com.google.firebase.FirebaseApp

internal object ApplicationContext {
    /**
     * The default FirebaseApp's context when one is initialised (where the real API takes it from),
     * else the process's Application. Nothing here initialises a FirebaseApp: its init provider would
     * come in through a manifest merge this build does not do, and Robolectric installs no manifest
     * providers; the callers pass no Context.
     */
    fun get(): Context = try {
        FirebaseApp.getInstance().applicationContext
    } catch (e: IllegalStateException) {
        ActivityThread.currentApplication()
            ?: throw IllegalStateException("No application is running in this process", e)
    }
}
