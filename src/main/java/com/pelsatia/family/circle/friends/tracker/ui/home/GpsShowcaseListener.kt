/*
 * Ends the whole bubble showcase sequence when the close icon is tapped. Taps on the target, on
 * the bubble or on the dimmed background are ignored.
 */
package com.pelsatia.family.circle.friends.tracker.ui.home

import com.elconfidencial.bubbleshowcase.BubbleShowCase
import com.elconfidencial.bubbleshowcase.BubbleShowCaseListener

class GpsShowcaseListener: BubbleShowCaseListener {
    override fun onTargetClick(bubbleShowCase: BubbleShowCase) {

    }

    override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCase) {
        bubbleShowCase.finishSequence()
    }

    override fun onBubbleClick(bubbleShowCase: BubbleShowCase) {

    }

    override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase) {

    }
}
