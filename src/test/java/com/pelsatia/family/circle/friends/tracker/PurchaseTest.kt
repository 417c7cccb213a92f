/*
 * Robolectric tests of the in-app purchase screen and of IAPVerify.verifyPurchase. Each test
 * instance makes a fresh 2048-bit RSA key pair, and sign produces a Base64 SHA1withRSA signature
 * of the purchase JSON. The tests check that opening InAppPurchase with no billing connection
 * reports an error and leaves is_paid_user false, that verifyPurchase accepts only the signature
 * of the exact data, and that handlePurchases refuses a purchase signed with a key other than the
 * app's.
 */
package com.pelsatia.family.circle.friends.tracker

import com.android.billingclient.api.Purchase
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.ui.iap.IAPVerify
import com.pelsatia.family.circle.friends.tracker.ui.iap.InAppPurchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    /**
     * JUnit creates a new instance for every test, so each test gets its own pair.
     */
    private val keys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    /**
     * The signature covers these bytes exactly as written, so changing any character, as the
     * second test does, invalidates it.
     */
    private val purchaseJson = """{"productId":"ad_free_weekly_1","purchaseState":0,"purchaseToken":"token","acknowledged":true}"""

    private fun sign(data: String): String = Base64.getEncoder().encodeToString(
        Signature.getInstance("SHA1withRSA").apply { initSign(keys.private); update(data.toByteArray()) }.sign()
    )

    private fun paid() = SharedPreferencesManager.getBooleanValue(context, "is_paid_user")

    @Test
    fun openingThePaywallLeavesTheUserUnpaid() {
        TestSupport.signIn("iapOpen")
        val screen = Robolectric.buildActivity(InAppPurchase::class.java).setup().get()
        // The wait ends on a toast that starts with a space followed by Error, which is what the
        // screen shows when billing cannot connect.
        TestSupport.waitFor("billing to report it can't connect") { ShadowToast.getTextOfLatestToast()?.startsWith(" Error") == true }
        assertFalse(paid())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun verifyPurchaseAcceptsOnlyTheKeysOwnSignatureOfTheData() {
        val publicKey = Base64.getEncoder().encodeToString(keys.public.encoded)
        val signature = sign(purchaseJson)
        assertTrue(IAPVerify.verifyPurchase(publicKey, purchaseJson, signature))
        // Replacing weekly with yearly changes the signed bytes, so the same signature must now
        // fail.
        assertFalse(IAPVerify.verifyPurchase(publicKey, purchaseJson.replace("weekly", "yearly"), signature))
    }

    @Test
    fun aPurchaseSignedWithAnyOtherKeyIsRefusedByTheApp() {
        TestSupport.signIn("iapRefused")
        val screen = Robolectric.buildActivity(InAppPurchase::class.java).setup().get()
        // The purchase is signed with the test's own key rather than the app's, so the app cannot
        // verify it.
        screen.handlePurchases(listOf(Purchase(purchaseJson, sign(purchaseJson))))
        assertEquals("Error : invalid Purchase", ShadowToast.getTextOfLatestToast())
        assertFalse(paid())
        // A refused purchase must set neither the paid flag nor the weekly pack flag.
        assertFalse(SharedPreferencesManager.getBooleanValue(context, "IAP_WEEK_PACK"))
    }
}
