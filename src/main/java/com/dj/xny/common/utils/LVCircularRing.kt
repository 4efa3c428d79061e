/*
 * onDraw paints the same picture every time. Motion comes only from a RotateAnimation on the whole
 * view, which startAnim installs and stopAnim removes.
 */
package com.dj.xny.common.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/**
 * A loading ring: a faint circle with a bright arc that turns between startAnim and stopAnim.
 */
class LVCircularRing @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * One paint serves both strokes, so onDraw sets its colour before each draw call.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f
    }

    override fun onDraw(canvas: Canvas) {
        // Keeps the 8 px stroke inside the view: the radius is half the shorter side minus the
        // stroke width, so a 100 by 80 view gets 40 - 8 = 32.
        val r = minOf(width, height) / 2f - paint.strokeWidth
        paint.color = Color.argb(80, 255, 255, 255)
        canvas.drawCircle(width / 2f, height / 2f, r, paint)
        paint.color = Color.WHITE
        // The arc starts at -90 degrees, which is the top, and sweeps a quarter turn clockwise.
        canvas.drawArc(width / 2f - r, height / 2f - r, width / 2f + r, height / 2f + r, -90f, 90f, false, paint)
    }

    fun startAnim() {
        // Pivots at half the view's own width and height so it spins about its centre, making one
        // constant-speed turn per second until clearAnimation stops it.
        startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        })
    }

    fun stopAnim() {
        clearAnimation()
    }
}
