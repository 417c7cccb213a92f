// Stand-in for play-services-ads: video options of a native ad request; nothing to set here.
package com.google.android.gms.ads

class VideoOptions private constructor() {
    class Builder {
        fun build(): VideoOptions = VideoOptions()
    }
}
