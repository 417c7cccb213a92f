// Stand-in for Google sign-in (play-services-auth): the sign-in service can't be had here, so signing in
// picks the first Google account on the device and gives it back as the account.
package com.google.android.gms.auth.api.signin

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInOptions private constructor() {
    class Builder(@Suppress("UNUSED_PARAMETER") options: GoogleSignInOptions) {
        fun requestEmail() = this
        fun build() = GoogleSignInOptions()
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}

class GoogleSignInAccount(val displayName: String?, val email: String?, val photoUrl: Uri?, val idToken: String?)

class GoogleSignInClient(private val activity: Activity) {
    val signInIntent: Intent
        get() = Intent(activity, SignInHubActivity::class.java)
}

object GoogleSignIn {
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
        return Tasks.forResult(
            GoogleSignInAccount(
                data.getStringExtra("name"), email, null, data.getStringExtra("id_token")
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
