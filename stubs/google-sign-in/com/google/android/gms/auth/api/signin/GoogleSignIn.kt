// Stand-in for Google sign-in (play-services-auth): the sign-in service can't be had here, so signing in
// picks the first Google account on the device and gives it back as the account. The options and
// account classes are the served ones from play-services-base.
package com.google.android.gms.auth.api.signin

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient(private val activity: Activity) {
    val signInIntent: Intent
        get() = Intent(activity, SignInHubActivity::class.java)
}

object GoogleSignIn {
    /**
     * Options are ignored: requested scopes and server auth code never reach the account.
     */
    @JvmStatic
    fun getClient(activity: Activity, @Suppress("UNUSED_PARAMETER") options: GoogleSignInOptions) =
        GoogleSignInClient(activity)

    /**
     * The account the sign-in screen gave back, or a failed task when it gave none.
     */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val email = data?.getStringExtra("email")
            ?: return Tasks.forException(ApiException(Status(12501, "Sign-in cancelled")))
        // The account's fields in its constructor's order: version, id, id token, email, display
        // name, photo, server auth code, expiry (seconds), obfuscated id, scopes, given and family name.
        return Tasks.forResult(
            GoogleSignInAccount(
                3, email, data.getStringExtra("id_token"), email, data.getStringExtra("name"),
                null, null, Long.MAX_VALUE, email, emptyList<Scope>(), null, null
            )
        )
    }
}

/**
 * The sign-in screen: answers at once with the device's first Google account, or cancels when it
 * has none. The id token names that account.
 */
class SignInHubActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = AccountManager.get(this).getAccountsByType("com.google").firstOrNull()
        if (account == null) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(
                RESULT_OK, Intent()
                    .putExtra("email", account.name)
                    .putExtra("name", account.name.substringBefore('@'))
                    .putExtra("id_token", Base64.encodeToString(account.name.toByteArray(), Base64.NO_WRAP))
            )
        }
        finish()
    }
}
