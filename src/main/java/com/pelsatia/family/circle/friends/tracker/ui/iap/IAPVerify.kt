package com.pelsatia.family.circle.friends.tracker.ui.iap

import android.util.Base64

import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a purchase's signature against the app's public licence key.
 */
object IAPVerify {
    /**
     * True only when signature is a valid SHA1withRSA signature of signedData under the base64
     * X.509 public key; a key or signature that can't be decoded throws.
     */
    @JvmStatic
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // Base64.DEFAULT also accepts line breaks, and the decoded bytes must be an X.509
        // SubjectPublicKeyInfo, or generatePublic throws.
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)))
        val verifier = Signature.getInstance("SHA1withRSA")
        verifier.initVerify(key)
        // toByteArray encodes as UTF-8, so these must be the same bytes that were signed.
        verifier.update(signedData.toByteArray())
        return verifier.verify(Base64.decode(signature, Base64.DEFAULT))
    }
}
