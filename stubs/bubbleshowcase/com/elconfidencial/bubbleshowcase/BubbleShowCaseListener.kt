// Stand-in for BubbleShowCase: hears taps on a showcase's target, close image, bubble and dimmed background.
package com.elconfidencial.bubbleshowcase

interface BubbleShowCaseListener {
    fun onTargetClick(bubbleShowCase: BubbleShowCase)

    fun onCloseActionImageClick(bubbleShowCase: BubbleShowCase)

    fun onBubbleClick(bubbleShowCase: BubbleShowCase)

    fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase)
}
