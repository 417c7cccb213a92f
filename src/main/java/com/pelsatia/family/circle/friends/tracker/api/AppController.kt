/*
 * Application subclass that publishes itself through the companion instance in onCreate. It lazily
 * owns a Volley request queue and a CircleRepository backed by Room. Requests are tagged when they
 * are queued, so cancelPendingRequests can cancel them by tag.
 */
package com.pelsatia.family.circle.friends.tracker.api

import android.app.Application
import android.content.Context
import android.text.TextUtils

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.pelsatia.family.circle.friends.tracker.local.CircleRepository
import com.pelsatia.family.circle.friends.tracker.local.CircleRoomDatabase
import kotlinx.coroutines.MainScope

class AppController : Application() {
    private var mRequestQueue: RequestQueue? = null

    /**
     * The local places database's repository, made on first use.
     */
    val repository by lazy { CircleRepository(CircleRoomDatabase.getDatabase(this, MainScope()).circleDao()) }
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned here, so instance stays null until the application's onCreate has run, and only
        // this class can set it.
        instance = this


    }

    val requestQueue: RequestQueue?
        get() {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(applicationContext)
            }
            return mRequestQueue
        }

    fun <T> addToRequestQueue(req: Request<T>, tag: String?) {
        // A null or empty tag falls back to TAG, so cancelPendingRequests(TAG) also cancels these
        // requests.
        req.setTag(if (TextUtils.isEmpty(tag)) TAG else tag)
        requestQueue!!.add(req)
    }

    fun <T> addToRequestQueue(req: Request<T>) {
        req.setTag(TAG)
        requestQueue!!.add(req)
    }

    fun cancelPendingRequests(tag: Any?) {
        // Does nothing if the queue was never created, because reading requestQueue is what
        // creates it.
        if (mRequestQueue != null) {
            mRequestQueue!!.cancelAll(tag)
        }
    }

    companion object {
        val TAG = AppController::class.java.simpleName

        /**
         * @return AppController singleton instance
         */
        @get:Synchronized
        var instance: AppController? = null
            private set

    }
}
