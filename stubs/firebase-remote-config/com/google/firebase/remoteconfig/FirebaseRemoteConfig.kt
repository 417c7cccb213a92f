// Stand-in for Firebase Remote Config: no server, so fetchAndActivate activates the defaults read from the XML resource.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ApplicationContext
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private var defaults: Map<String, String> = emptyMap()
    private var active: Map<String, String> = emptyMap()

    /** With no server there is no fetch for the settings' interval to throttle. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** Reads `<defaultsMap><entry><key/><value/></entry>…</defaultsMap>` from the app's XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val read = LinkedHashMap<String, String>()
        try {
            val parser = ApplicationContext.get().resources.getXml(resourceId)
            try {
                var key: String? = null
                var value = ""
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType == XmlPullParser.START_TAG && parser.name == "key") {
                        key = parser.nextText().trim()
                    } else if (parser.eventType == XmlPullParser.START_TAG && parser.name == "value") {
                        value = parser.nextText()
                    } else if (parser.eventType == XmlPullParser.END_TAG && parser.name == "entry") {
                        key?.let { read[it] = value }
                        key = null
                        value = ""
                    }
                }
            } finally {
                parser.close()
            }
        } catch (e: Exception) {
            return Tasks.forException(e)
        }
        defaults = read
        return Tasks.forResult(null)
    }

    /**
     * With no server to fetch from, the defaults are what gets activated. The result tells whether
     * that changed the active values. Listeners run on the main thread.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val changed = active != defaults
        active = defaults
        return Tasks.forResult(changed)
    }

    /** The active value, else the default, else "". */
    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    /** True only for a value of "true" (any case); a missing key reads false. */
    fun getBoolean(key: String): Boolean = getString(key).trim().equals("true", ignoreCase = true)

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
