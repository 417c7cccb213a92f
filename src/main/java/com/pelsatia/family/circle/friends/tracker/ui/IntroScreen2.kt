/*
 * Shows the second full-screen intro page, where skip opens the login page and next opens the
 * third intro page, finishing this activity either way so Back does not return here. Unlike the
 * first page, it applies no saved language itself and inflates its layout before logging.
 */
package com.pelsatia.family.circle.friends.tracker.ui

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.pelsatia.family.circle.friends.tracker.LoginPage
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager

class IntroScreen2 : AppCompatActivity() {
    var skip: TextView? = null
    var next: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        //to remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //to remove notification bar
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The title-bar and fullscreen requests come before super.onCreate and setContentView,
        // since window features must be requested before any content is added.
        super.onCreate(savedInstanceState)
        // Set the content view of the activity to the layout defined in amigo_intro_2.xml
        setContentView(R.layout.amigo_intro_2)
        SharedPreferencesManager.firebaseLog(
            this,
            "onCreate",
            "onCreate",
            "onCreate",
            this.localClassName.toString()
        )
        skip = findViewById(R.id.skip);
        next = findViewById(R.id.next);
        skip!!.setOnClickListener() {
            startActivity(Intent(applicationContext, LoginPage::class.java));
            finish();
        }
        next!!.setOnClickListener() {
            startActivity(Intent(applicationContext, IntroScreen3::class.java));
            finish();
        }
    }

}
