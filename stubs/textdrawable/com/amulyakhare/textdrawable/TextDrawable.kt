// Stand-in for TextDrawable: a rectangle of one colour with the text drawn in white at its centre.
package com.amulyakhare.textdrawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class TextDrawable private constructor(
    private val text: String,
    color: Int,
    private val width: Int,
    private val height: Int
) : Drawable() {
    private val fillPaint = Paint().apply { this.color = color }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val r = bounds
        canvas.drawRect(r, fillPaint)
        // The text is half as tall as the shorter side, centred on both axes.
        textPaint.textSize = minOf(r.width(), r.height()) / 2f
        val baseline = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, r.exactCenterX(), baseline, textPaint)
    }

    /** The configured size, or -1 (no intrinsic size) when none was given. */
    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** One builder serves the config part (beginConfig … endConfig) and the shape part. */
    class Builder internal constructor() {
        private var width = -1
        private var height = -1

        fun beginConfig(): Builder = this

        fun width(width: Int): Builder {
            this.width = width
            return this
        }

        fun height(height: Int): Builder {
            this.height = height
            return this
        }

        fun endConfig(): Builder = this

        fun buildRect(text: String, color: Int): TextDrawable = TextDrawable(text, color, width, height)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
