/*
 * Switches a LinearLayout between its own children and a single inflated state view kept in
 * stateView. The state field records which mode is showing, for the two queries.
 */
package com.fenriria.app.uikit.multistatelayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Shows its own children (the content), or in their place a loading, empty or error view.
 */
class LinearStateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private enum class State { CONTENT, LOADING, EMPTY, ERROR }

    private var state = State.CONTENT
    private var stateView: View? = null

    /**
     * Any earlier state view is removed before the children are hidden, so only real content is
     * hidden. The new view is inflated unattached, then added with the caller's params.
     */
    private fun show(newState: State, layoutId: Int, params: LayoutParams): View {
        removeView(stateView)
        for (i in 0 until childCount) getChildAt(i).visibility = View.GONE
        state = newState
        return LayoutInflater.from(context).inflate(layoutId, this, false).also {
            stateView = it
            addView(it, params)
        }
    }

    fun showLoading(layoutId: Int, params: LayoutParams) {
        show(State.LOADING, layoutId, params)
    }

    fun showEmpty(layoutId: Int, params: LayoutParams, hintId: Int, hint: String) {
        // hintId must name a TextView inside layoutId. Otherwise findViewById gives null and
        // setting its text throws.
        show(State.EMPTY, layoutId, params).findViewById<TextView>(hintId).text = hint
    }

    fun showError(layoutId: Int, params: LayoutParams) {
        show(State.ERROR, layoutId, params)
    }

    fun showContent() {
        // Every child becomes visible, including one that was gone before the state view appeared.
        removeView(stateView)
        stateView = null
        for (i in 0 until childCount) getChildAt(i).visibility = View.VISIBLE
        state = State.CONTENT
    }

    fun isLoading() = state == State.LOADING

    fun isContentShowing() = state == State.CONTENT
}
