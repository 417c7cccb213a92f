/*
 * A ViewModel exposing one read-only LiveData string. The text is set at creation and nothing here
 * changes it.
 */
package com.pelsatia.family.circle.friends.tracker.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    val text: LiveData<String> = _text
}
