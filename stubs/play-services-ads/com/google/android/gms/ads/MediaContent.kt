// Stand-in for play-services-ads: a native ad's media (no native ad ever loads here).
package com.google.android.gms.ads

interface MediaContent
