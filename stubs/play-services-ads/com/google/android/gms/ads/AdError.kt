// Stand-in for play-services-ads: why a full-screen ad failed to show (none is ever shown here).
package com.google.android.gms.ads

class AdError internal constructor(val message: String)
