package com.fenriria.kaixin.app.main.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The user's level name on the Me page.
 */
class UserLevelTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
