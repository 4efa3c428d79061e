/*
 * Builds a clickable text once with setLinks and shows it with bindTo. A tap on either title calls
 * onLinkClick with that title's URL rather than opening it here.
 */
package com.fenriria.app.uikit.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * A text with two titles that open their links when tapped.
 */
class SpannableText(private val context: Context, private val onLinkClick: (String) -> Unit) {
    private var linkColor = 0
    private var underline = false
    private var text: CharSequence = ""

    fun setLinkColor(colorRes: Int, underline: Boolean) {
        linkColor = context.getColor(colorRes)
        this.underline = underline
    }

    fun setLinks(text: String, title1: String, title2: String, url1: String, url2: String) {
        val spannable = SpannableString(text)
        listOf(title1 to url1, title2 to url2).forEach { (title, url) ->
            val start = text.indexOf(title)
            if (start >= 0) spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onLinkClick(url)
                // Colour and underline are read at draw time, so setLinkColor also affects links
                // set before it.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = underline
                }
            }, start, start + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.text = spannable
    }

    fun bindTo(textView: TextView) {
        textView.text = text
        // LinkMovementMethod is what lets taps reach the ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
