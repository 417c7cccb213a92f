// Stand-in for BubbleShowCase: collects what one showcase bubble shows and beside which view.
package com.elconfidencial.bubbleshowcase

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View

/**
 * Only these options exist in this stub; the library's builder also offers others, such as an
 * image beside the title and a show-once id.
 */
class BubbleShowCaseBuilder(internal val activity: Activity) {
    internal var title: String? = null
    internal var description: String? = null
    internal var arrowPosition = BubbleShowCase.ArrowPosition.LEFT
    internal var backgroundColor = Color.DKGRAY
    internal var textColor = Color.WHITE
    internal var titleTextSize = 16
    internal var descriptionTextSize = 14
    internal var closeActionImage: Drawable? = null
    internal var listener: BubbleShowCaseListener? = null
    internal var targetView: View? = null

    fun title(title: String): BubbleShowCaseBuilder = apply { this.title = title }

    fun description(description: String): BubbleShowCaseBuilder = apply { this.description = description }

    fun arrowPosition(arrowPosition: BubbleShowCase.ArrowPosition): BubbleShowCaseBuilder =
        apply { this.arrowPosition = arrowPosition }

    fun backgroundColor(color: Int): BubbleShowCaseBuilder = apply { backgroundColor = color }

    fun textColor(color: Int): BubbleShowCaseBuilder = apply { textColor = color }

    /** In sp. */
    fun titleTextSize(size: Int): BubbleShowCaseBuilder = apply { titleTextSize = size }

    /** In sp. */
    fun descriptionTextSize(size: Int): BubbleShowCaseBuilder = apply { descriptionTextSize = size }

    fun closeActionImage(image: Drawable): BubbleShowCaseBuilder = apply { closeActionImage = image }

    fun listener(listener: BubbleShowCaseListener): BubbleShowCaseBuilder = apply { this.listener = listener }

    fun targetView(view: View): BubbleShowCaseBuilder = apply { targetView = view }

    fun show(): BubbleShowCase = showThen {}

    /** Shows the bubble; [onHidden] runs once it is hidden (not when its sequence is finished). */
    internal fun showThen(onHidden: () -> Unit): BubbleShowCase =
        BubbleShowCase(this, onHidden).also { it.show() }
}
