package com.pelsatia.family.circle.friends.tracker.ui.home

import android.content.Context
import android.util.AttributeSet

/**
 * The drawer header's round profile picture: the circleimageview library's view under the name the
 * layouts use.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : de.hdodenhof.circleimageview.CircleImageView(context, attrs, defStyle)
