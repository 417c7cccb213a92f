/*
 * Enables the send button and shows its active icon only while the watched text contains a
 * non-blank character. Empty or whitespace-only text disables the button and shows the inactive
 * icon. Only onTextChanged does anything; the other two callbacks are empty.
 */
package com.pelsatia.family.circle.friends.tracker.chat

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView

import com.pelsatia.family.circle.friends.tracker.R

class MyButtonObserver(private val button: ImageView) : TextWatcher {
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        if (charSequence.toString().trim().length > 0) {
            button.isEnabled = true
            button.setImageResource(R.drawable.ic_icon_send_s)
        } else {
            button.isEnabled = false
            button.setImageResource(R.drawable.icon_send_un)
        }

    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(editable: Editable) {}
}
