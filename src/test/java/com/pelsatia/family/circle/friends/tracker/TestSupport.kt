package com.pelsatia.family.circle.friends.tracker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import backend.Backend
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * What the tests share: the backend replacement, started once and given to ApiClient through its
 * setting, users made on it, and waiting for the app's answers on the main looper.
 */
object TestSupport {
    /**
     * Lazy, so the property is set before the first client is built, and one backend serves every
     * test in the JVM; each test's own keys keep its users apart.
     */
    val backend: Backend by lazy {
        // Retrofit hands answers to the main thread only on Android, which it tells by this name.
        System.setProperty("java.vm.name", "Dalvik")
        // start() gives the base url the client is pointed at.
        Backend().also { System.setProperty("api.base.url", it.start()) }
    }

    val context: Context get() = RuntimeEnvironment.getApplication()

    fun api(): ApiInterface {
        // Reading backend starts it before ApiClient builds its client.
        backend
        return ApiClient.getClient().create(ApiInterface::class.java)
    }

    /**
     * Every value is sent as a JSON string; with a repeated key, the last pair wins.
     */
    fun body(vararg pairs: Pair<String, String>): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject(mapOf(*pairs)).toString())

    /** Signs a user up on the backend, with a profile picture as a Google account has; returns its token. */
    fun signUp(key: String, device: String = "device-$key"): String =
        api().googleSignup(
            body(
                "id_token" to key, "device_platform" to "android", "device_id" to device,
                "firebase_token" to "", "name" to key, "phone" to "12345678", "user_profile_pic" to "file:///photos/$key.png"
            )
        ).execute().body()!!.data!!.user!!.token!!

    /** Keeps a signed-up user in the app's preferences, as sign-in leaves them. */
    fun signIn(key: String): String {
        // The stored device id matches signUp's default, so updateLocation with "device-$key"
        // reaches this user's device.
        val token = signUp(key)
        SharedPreferencesManager.setSomeStringValue(context, "acc_token", token)
        SharedPreferencesManager.setSomeStringValue(context, "device_id", "device-$key")
        SharedPreferencesManager.setSomeStringValue(context, "gmail_name", key)
        // English, so the texts shown match the English strings the tests expect.
        SharedPreferencesManager.setSomeStringValue(context, "SELECTED_LANGUAGE_CODE", "EN")
        return token
    }

    /** Makes a circle on the backend and keeps it as the app's home circle; returns its code. */
    fun homeCircle(token: String, name: String): String {
        val code = api().createCircle("Token $token", body("circle_name" to name)).execute()
            .body()!!.data!!.circle!!.circle_code!!
        SharedPreferencesManager.setSomeStringValue(context, "home_circle", code)
        SharedPreferencesManager.setSomeStringValue(context, "home_circle_name", name)
        return code
    }

    /** Signs up another user who asks to join the circle, approved unless told; returns the new member's token. */
    fun joined(adminToken: String, code: String, key: String, approve: Boolean = true): String {
        val token = signUp(key)
        // This only makes a pending request; without approval the user is not a member.
        api().requestJoinCircle("Token $token", body("circle_code" to code)).execute()
        if (approve) {
            // Approval goes by username, read from the new member's own account.
            val username = api().getCircles("Token $token").execute().body()!!.data!!.user!!.username
            api().approveRequests("Token $adminToken", body("circle_code" to code, "username" to username)).execute()
        }
        return token
    }

    /** Runs the main looper until the condition holds, as answers arrive from other threads. */
    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        // A 15-second limit; fail throws, which ends the loop.
        val end = System.currentTimeMillis() + 15000
        while (true) {
            // Idling before each check lets answers posted to the main looper land, and a
            // condition met at the deadline still passes.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Runs the main looper for a second, time enough for any request the app sends to the backend to be answered. */
    fun settle() {
        // There is no condition here, only time: the looper keeps running until a full second has
        // passed.
        val end = System.currentTimeMillis() + 1000
        waitFor("a second") { System.currentTimeMillis() > end }
    }

    /** The activity the given one started last, or null. */
    fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
