// Stand-in for BubbleShowCase: a bubble with the title and description beside the target view, over a dimmed screen.
package com.elconfidencial.bubbleshowcase

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * No arrow is drawn and the target is dimmed with the rest of the screen, whereas the library
 * highlights the target and points the bubble's arrow at it; its ArrowPosition also has TOP and
 * BOTTOM, which this stub lacks.
 */
class BubbleShowCase internal constructor(
    private val builder: BubbleShowCaseBuilder,
    private val onHidden: () -> Unit
) {
    /** The side of the bubble its arrow is on: LEFT puts the bubble right of the target, RIGHT left of it. */
    enum class ArrowPosition { LEFT, RIGHT }

    private var overlay: View? = null

    internal fun show() {
        val decor = builder.activity.window.decorView as ViewGroup
        overlay = Overlay(builder.activity).also {
            decor.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /** Removes the bubble; in a sequence the next one then shows. */
    fun hide() {
        if (remove()) onHidden()
    }

    /** Removes the bubble and shows none of the sequence's later ones. */
    fun finishSequence() {
        remove()
    }

    private fun remove(): Boolean {
        val view = overlay ?: return false
        (view.parent as? ViewGroup)?.removeView(view)
        overlay = null
        return true
    }

    /** Fills the window: dims it, covers the target with a tap area and places the bubble beside it. */
    private inner class Overlay(context: Context) : FrameLayout(context), ViewTreeObserver.OnGlobalLayoutListener {
        private val targetArea = View(context)
        private val bubble = LinearLayout(context)
        private val laidOutTarget = Rect()

        init {
            val listener = builder.listener
            setBackgroundColor(Color.argb(150, 0, 0, 0))
            setOnClickListener { listener?.onBackgroundDimClick(this@BubbleShowCase) }
            targetArea.setOnClickListener { listener?.onTargetClick(this@BubbleShowCase) }
            addView(targetArea, LayoutParams(0, 0))

            val pad = dp(12)
            bubble.orientation = LinearLayout.VERTICAL
            bubble.setPadding(pad, pad, pad, pad)
            bubble.background = GradientDrawable().apply {
                setColor(builder.backgroundColor)
                cornerRadius = dp(8).toFloat()
            }
            bubble.setOnClickListener { listener?.onBubbleClick(this@BubbleShowCase) }
            val header = LinearLayout(context)
            header.gravity = Gravity.CENTER_VERTICAL
            builder.title?.let { header.addView(text(it, builder.titleTextSize, Typeface.BOLD)) }
            builder.closeActionImage?.let { image ->
                val close = ImageView(context)
                close.setImageDrawable(image)
                close.setOnClickListener { listener?.onCloseActionImageClick(this@BubbleShowCase) }
                header.addView(close, LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                ).apply { leftMargin = pad })
            }
            bubble.addView(header)
            builder.description?.let { bubble.addView(text(it, builder.descriptionTextSize, Typeface.NORMAL)) }
            addView(bubble, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }

        private fun text(value: String, sizeSp: Int, style: Int) = TextView(context).apply {
            text = value
            setTextColor(builder.textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
            setTypeface(typeface, style)
        }

        private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

        /** The target's bounds in this view's coordinates (a point at the centre if there is none). */
        private fun targetRect(): Rect {
            val target = builder.targetView ?: return Rect(width / 2, height / 2, width / 2, height / 2)
            val here = IntArray(2)
            val there = IntArray(2)
            getLocationInWindow(here)
            target.getLocationInWindow(there)
            val left = there[0] - here[0]
            val top = there[1] - here[1]
            return Rect(left, top, left + target.width, top + target.height)
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            viewTreeObserver.addOnGlobalLayoutListener(this)
        }

        override fun onDetachedFromWindow() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            super.onDetachedFromWindow()
        }

        /** The target may be laid out or move after the bubble was placed: place it again. */
        override fun onGlobalLayout() {
            if (targetRect() != laidOutTarget) requestLayout()
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            val w = right - left
            val h = bottom - top
            val target = targetRect()
            laidOutTarget.set(target)
            targetArea.measure(
                MeasureSpec.makeMeasureSpec(target.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(target.height(), MeasureSpec.EXACTLY)
            )
            targetArea.layout(target.left, target.top, target.right, target.bottom)

            val gap = dp(8)
            val toLeft = builder.arrowPosition == ArrowPosition.RIGHT
            val room = if (toLeft) target.left - 2 * gap else w - target.right - 2 * gap
            bubble.measure(
                MeasureSpec.makeMeasureSpec(maxOf(room, w / 2), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST)
            )
            val bw = bubble.measuredWidth
            val bh = bubble.measuredHeight
            val x = (if (toLeft) target.left - gap - bw else target.right + gap).coerceIn(0, maxOf(0, w - bw))
            val y = (target.centerY() - bh / 2).coerceIn(0, maxOf(0, h - bh))
            bubble.layout(x, y, x + bw, y + bh)
        }
    }
}
