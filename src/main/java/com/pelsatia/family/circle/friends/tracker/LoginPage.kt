/*
 * Runs Google sign-in with the email scope. On success it stores the account's display name, email
 * and photo URL, then fetches the messaging token when a Firebase app is configured. Both paths
 * end in openProfileSetup, which starts ProfileSetup with the id token and the messaging token,
 * empty when none was obtained. It then finishes this screen, so back does not return to it.
 */
package com.pelsatia.family.circle.friends.tracker

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Sign-in screen: signs in with Google, keeps the account's name, email and photo, then opens
 * ProfileSetup with the account's id token and the messaging token.
 */
class LoginPage : AppCompatActivity() {
    /**
     * Matched in onActivityResult to pick out the sign-in result from any other.
     */
    private val RC_SIGN_IN = 9001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_page)
        SharedPreferencesManager.firebaseLog(this, "onCreate", "onCreate", "onCreate", localClassName)

        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        val client = GoogleSignIn.getClient(this, options)
        findViewById<Button>(R.id.sign_in).setOnClickListener {
            startActivityForResult(client.signInIntent, RC_SIGN_IN)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests are passed to the superclass only.
        if (requestCode != RC_SIGN_IN) {
            return
        }
        // A cancelled or failed sign-in fails this task; the toast shows and the screen stays open
        // for another attempt.
        GoogleSignIn.getSignedInAccountFromIntent(data)
            .addOnSuccessListener { account -> signedIn(account) }
            .addOnFailureListener {
                Toast.makeText(this, getString(R.string.somthing_wrong), Toast.LENGTH_SHORT).show()
            }
    }

    private fun signedIn(account: GoogleSignInAccount) {
        SharedPreferencesManager.setSomeStringValue(applicationContext, "gmail_name", account.displayName)
        SharedPreferencesManager.setSomeStringValue(applicationContext, "gmail_id", account.email)
        SharedPreferencesManager.setSomeStringValue(applicationContext, "photoUrl", "" + account.photoUrl)
        // Without a configured Firebase app there is no messaging token to hand on.
        if (FirebaseApp.getApps(this).isEmpty()) {
            openProfileSetup(account, "")
        } else {
            // The token request is asynchronous; a failed fetch still moves on, with an empty
            // token.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                openProfileSetup(account, if (task.isSuccessful) task.result else "")
            }
        }
    }

    private fun openProfileSetup(account: GoogleSignInAccount, firebaseToken: String) {
        startActivity(
            Intent(applicationContext, ProfileSetup::class.java)
                .putExtra("gmail_token", account.idToken)
                .putExtra("firebase_token", firebaseToken)
        )
        // Finishing removes the sign-in screen from the back stack.
        finish()
    }
}
