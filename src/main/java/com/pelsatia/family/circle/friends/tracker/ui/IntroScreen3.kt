/*
 * Shows the last full-screen intro page, where skip and next both open the login page and finish
 * this activity, ending the intro sequence.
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

class IntroScreen3 : AppCompatActivity() {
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
        // As on the other intro pages, the window feature requests above must precede adding
        // content, so they stay ahead of setContentView.
        super.onCreate(savedInstanceState)
        // Set the content view of the activity to the layout defined in amigo_intro_3.xml
        setContentView(R.layout.amigo_intro_3)
        // Logs this screen's creation with the label onCreate and the activity's local class name
        // once the layout is in place.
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
        // Next leads to the login page rather than to another intro page, so on this screen both
        // buttons have the same effect.
        next!!.setOnClickListener() {
            startActivity(Intent(applicationContext, LoginPage::class.java));
            finish();
        }
    }

}
