package com.pelsatia.family.circle.friends.tracker.ui.settings

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.databinding.SettingsPageBinding

/**
 * The settings screen the options menu opens.
 */
class SettingsPage : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SettingsPageBinding.inflate(layoutInflater).root)
        SharedPreferencesManager.firebaseLog(this, "onCreate", "onCreate", "onCreate", localClassName)
    }
}
