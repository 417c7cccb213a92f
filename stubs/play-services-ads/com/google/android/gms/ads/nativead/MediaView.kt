// Stand-in for play-services-ads: a plain FrameLayout where a native ad's media would play.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.MediaContent

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /** No media is played here. */
    fun setMediaContent(mediaContent: MediaContent) {}
}
