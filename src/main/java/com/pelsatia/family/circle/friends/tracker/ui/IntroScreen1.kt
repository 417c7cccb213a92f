/*
 * Shows the first of three full-screen intro pages after applying the saved language, and lets the
 * user either skip straight to the login page or step on to the second intro page. Window setup,
 * logging, the locale change and layout inflation run in that order inside onCreate. Each button
 * starts the next screen and finishes this activity, so Back does not return here.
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

import java.util.Locale

class IntroScreen1 : AppCompatActivity() {
    var skip: TextView? = null
    var hello_amigo: TextView? = null
    var next: ImageView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        //to remove title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //to remove notification bar
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        SharedPreferencesManager.firebaseLog(
            this,
            "onCreate",
            "onCreate",
            "onCreate",
            this.localClassName.toString()
        )

        val language =
            SharedPreferencesManager.getSomeStringValue(applicationContext, "SELECTED_LANGUAGE_CODE")
        // The locale must be applied before setContentView so the inflated layout picks up strings
        // for the chosen language; the stored code must be non-null here, since !! throws
        // otherwise.
        ChangeLanguage(language!!)
        // Set the content view of the activity to the layout defined in amigo_intro_1.xml
        setContentView(R.layout.amigo_intro_1)
        skip = findViewById(R.id.skip);
        hello_amigo = findViewById(R.id.hello_amigo);
        next = findViewById(R.id.next);
        skip!!.setOnClickListener() {
            startActivity(Intent(applicationContext, LoginPage::class.java));
            finish();
        }
        next!!.setOnClickListener() {
            startActivity(Intent(applicationContext, IntroScreen2::class.java));
            finish();
        }
    }
    private var myLocale: Locale? = null

    /**
     * Builds a Locale from the code and writes it into the app resources' configuration, so
     * resource lookups made afterwards use that language.
     */
    private fun ChangeLanguage(lang: String) {
        myLocale = Locale(lang)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = myLocale
        res.updateConfiguration(conf, dm)
    }
}
