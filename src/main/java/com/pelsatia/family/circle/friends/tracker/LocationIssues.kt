/*
 * Shows a full-screen page whose text comes from the asset file location_issues.txt, rendered as
 * HTML, and closes when the accept button is tapped. A background thread reads the asset into a
 * shared StringBuilder and then posts the text to the main thread.
 */
package com.pelsatia.family.circle.friends.tracker

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.pelsatia.family.circle.friends.tracker.databinding.LocationIssuesBinding

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class LocationIssues : AppCompatActivity() {
    private lateinit var binding: LocationIssuesBinding
    private var mAccept: Button? = null
    private var checkBox: CheckBox? = null
    lateinit var policy_text: TextView
    var reader: BufferedReader? = null
    var sb: StringBuilder = StringBuilder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        binding = LocationIssuesBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        SharedPreferencesManager.firebaseLog(this@LocationIssues,
            "onCreate",
            "onCreate",
            "onCreate",
            localClassName)

        binding.acceptBtn.setOnClickListener {
            finish()
        }

        // Lines are appended without separators, so line breaks in the file disappear and any
        // layout must come from HTML tags.
        var thread = Thread {
            try {
                reader =
                    BufferedReader(InputStreamReader(assets
                        .open("location_issues.txt")))
                var line : String?
                while (reader!!.readLine().also { line = it } != null) {
                    sb.append(line)
                }
                reader!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Views may only be changed on the main thread, so the result is posted through a
            // Handler on the main looper.
            Handler(mainLooper).post {
                // The trim removes leading and trailing characters whose code is at or below a
                // space before parsing.
                binding!!.tvInfo.setText(Html.fromHtml(sb.toString().trim { it <= ' ' }))
            }
        }
        thread.start()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
