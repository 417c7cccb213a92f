/*
 * Ends the bubble showcase sequence when its close icon is tapped. Taps on the target, on the
 * bubble and on the dimmed background have no effect.
 */
package com.pelsatia.family.circle.friends.tracker.ui.home

import com.elconfidencial.bubbleshowcase.BubbleShowCase
import com.elconfidencial.bubbleshowcase.BubbleShowCaseListener

class MapModeShowcaseListener: BubbleShowCaseListener {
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
