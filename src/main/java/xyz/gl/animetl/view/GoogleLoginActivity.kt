/*
 * Runs a one-shot Google sign-in. An account that is already signed in is used at once; otherwise
 * the sign-in screen is launched and its answer is read in onActivityResult. Both paths end in
 * finishWith, which stores the account's email in the ad policy and answers RESULT_OK, or answers
 * RESULT_CANCELED when there is no email.
 */
package xyz.gl.animetl.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

import unnamed.AdsPolicy
import unnamed.ErrorLogger

/**
 * Signs the user in with Google, stores the account and answers RESULT_OK; any failure answers RESULT_CANCELED.
 */
class GoogleLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the sign-in flow is already under way and its result still arrives in
        // onActivityResult, so starting it again would open a second sign-in.
        if (savedInstanceState != null) return
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (account != null) {
            finishWith(account)
            return
        }
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        try {
            startActivityForResult(GoogleSignIn.getClient(this, options).signInIntent, REQUEST_CODE_SIGN_IN)
        } catch (e: ActivityNotFoundException) {
            finishWith(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CODE_SIGN_IN) return
        try {
            finishWith(GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java))
        } catch (e: ApiException) {
            ErrorLogger.logException(e)
            finishWith(null)
        }
    }

    private fun finishWith(account: GoogleSignInAccount?) {
        val email = account?.email
        // An account that has no email counts as a failure too.
        if (email != null) {
            AdsPolicy.setGoogleAccount(email)
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        private const val REQUEST_CODE_SIGN_IN = 1
    }
}
