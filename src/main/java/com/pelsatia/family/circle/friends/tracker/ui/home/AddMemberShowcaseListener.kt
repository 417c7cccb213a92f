/*
 * Reacts to only one action on a bubble showcase: tapping the close icon ends the whole showcase
 * sequence. Taps on the target, on the bubble or on the dimmed background do nothing.
 */
package com.pelsatia.family.circle.friends.tracker.ui.home

import com.elconfidencial.bubbleshowcase.BubbleShowCase
import com.elconfidencial.bubbleshowcase.BubbleShowCaseListener

class AddMemberShowcaseListener: BubbleShowCaseListener {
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
