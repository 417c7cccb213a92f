package com.pelsatia.family.circle.friends.tracker.ui.settings

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat

import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.databinding.SettingsActivityBinding

/**
 * The settings screen the options menu opens: the preferences the app reads from the default
 * shared preferences, such as the speed unit of the over-speed alerts.
 */
class SettingsPage : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After a recreation the fragment manager restores the fragment itself. Replacing it again
        // would drop that restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings, SettingsFragment()).commit()
        }
        binding.back.setOnClickListener { finish() }
        SharedPreferencesManager.firebaseLog(this, "onCreate", "onCreate", "onCreate", localClassName)
    }

    /**
     * A public nested class with a no-argument constructor, so the system can recreate it on its
     * own.
     */
    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // rootKey is passed through so that a nested preference screen can be opened on its
            // own.
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
        }
    }
}
