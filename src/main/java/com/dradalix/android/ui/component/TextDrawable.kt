/*
 * Drawable that paints one string, centred in its bounds. Its intrinsic size comes from the
 * measured text plus horizontal padding. Paint colour and size are fixed at construction, so
 * changing either needs a new instance.
 */
package com.dradalix.android.ui.component

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class TextDrawable(
    private val text: String,
    private val size: Float,
    private val color: Int = Color.BLACK,
    private val paddingLeft: Int = 0,
    private val paddingRight : Int = 0,
) : Drawable() {

    private val paint = Paint()
    private val width: Int
    private val height: Int

    init {
        paint.color = color
        paint.textSize = size
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.CENTER

        // Example: text 40 px wide with paddings 16 and 0 gives a width of 56.
        width = (paint.measureText(text, 0, text.length) + paddingLeft + paddingRight).toInt()
        // With null metrics this returns the font's recommended line spacing.
        height = paint.getFontMetricsInt(null)
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // Integer halves of the paddings shift the centre. With paddings 16 and 0 and bounds 56
        // wide, x is 36, so the centred text spans 16 to 56 and the left padding stays empty.
        val x = bounds.centerX().toFloat() + (paddingLeft / 2) - (paddingRight / 2)
        // ascent is negative, so this places the baseline where the glyphs' vertical middle meets
        // the bounds centre; ascent -30 and descent 8 give centerY + 11.
        val y = bounds.centerY() - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(text, 0, text.length, x, y, paint)
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int {
        // Only glyph pixels are drawn, so the rest of the bounds stays transparent.
        return PixelFormat.TRANSLUCENT
    }
}
