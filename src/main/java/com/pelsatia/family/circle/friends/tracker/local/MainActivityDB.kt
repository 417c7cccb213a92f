/*
 * Shows the stored places in a RecyclerView and opens NewWordActivity from the floating button.
 * The view model comes from CircleViewModelFactory with the repository held by the AppController
 * application. Its allPlacesData LiveData feeds the list adapter, so the list redraws whenever the
 * places table changes. The entry screen is started for a result tagged with
 * newWordActivityRequestCode, which onActivityResult matches.
 */
package com.pelsatia.family.circle.friends.tracker.local

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.family.circle.friends.tracker.api.AppController
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.google.android.material.floatingactionbutton.FloatingActionButton

class MainActivityDB : AppCompatActivity() {

    private val newWordActivityRequestCode = 1
    /**
     * The cast requires the manifest's application class to be AppController. viewModels keeps one
     * CircleViewModel across configuration changes, so the factory builds a new one only when none
     * exists yet.
     */
    private val circleViewModel: CircleViewModel by viewModels {
        CircleViewModelFactory((application as AppController).repository)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_db)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        val adapter = CircleListAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Add an observer on the LiveData returned by allPlacesData.
        // The onChanged() method fires when the observed data changes and the activity is
        // in the foreground.
        circleViewModel.allPlacesData.observe(this) { circles ->
            // Update the cached copy of the places in the adapter.
            circles.let { adapter.submitList(it) }
        }

        SharedPreferencesManager.firebaseLog(
            this,
            "onCreate",
            "onCreate",
            "onCreate",
            this.localClassName
        )

        val fab = findViewById<FloatingActionButton>(R.id.fab)
        fab.setOnClickListener {
            // The request code lets onActivityResult tell this reply apart from other results.
            startActivityForResult(Intent(this, NewWordActivity::class.java), newWordActivityRequestCode)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intentData: Intent?) {
        super.onActivityResult(requestCode, resultCode, intentData)

        if (requestCode == newWordActivityRequestCode && resultCode == Activity.RESULT_OK) {
            intentData?.getStringExtra(NewWordActivity.EXTRA_REPLY)
        }
    }
}
