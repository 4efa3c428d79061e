/*
 * Views with a solid background rounded to 8dp, drawn by the shared roundBackground helper.
 */
package com.fenriria.app.uikit.roundview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

private fun roundBackground(view: android.view.View, color: Int) = GradientDrawable().apply {
    // The radius is in pixels, so at density 2.0 it is 16px.
    cornerRadius = 8 * view.resources.displayMetrics.density
    setColor(color)
}

class RoundTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setRvBackgroundColor(color: Int) {
        // Replaces the whole background on each call.
        background = roundBackground(this, color)
    }
}

class RoundLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        // A background set in XML is kept, and only a view without one gets white.
        if (background == null) background = roundBackground(this, Color.WHITE)
    }
}
