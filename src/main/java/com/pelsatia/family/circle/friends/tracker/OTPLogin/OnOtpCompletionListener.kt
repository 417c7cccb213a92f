/*
 * Callback interface that receives the entered one-time code, possibly null.
 */
package com.pelsatia.family.circle.friends.tracker.OTPLogin

interface OnOtpCompletionListener {
    fun onOtpCompleted(otp: String?)
}
