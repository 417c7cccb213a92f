// Shared by the Firebase Remote Config and Storage stand-ins: finds the app's Context, which their
// argument-free APIs need for resources, files and content.
package com.google.firebase

import android.app.ActivityThread
import android.content.Context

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
