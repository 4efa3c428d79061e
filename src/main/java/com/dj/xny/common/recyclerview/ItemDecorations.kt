/*
 * Two RecyclerView spacing decorations: one spreads column gaps evenly across grid cells and
 * spaces the rows, and the other gives each item the same margin on three sides.
 */
package com.dj.xny.common.recyclerview

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dj.xny.common.utils.PxUtils

/**
 * Spacing for a grid of spanCount columns: horizontalDp between columns, verticalDp between rows.
 */
class GridSpaceItemDecoration(context: Context, private val spanCount: Int, horizontalDp: Int, verticalDp: Int) :
    RecyclerView.ItemDecoration() {
    private val horizontal = PxUtils.dpToPx(context, horizontalDp)
    private val vertical = PxUtils.dpToPx(context, verticalDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // Each cell's left plus right comes to horizontal*(spanCount-1)/spanCount, so all cells
        // keep an equal width. With 3 columns and 30 px, the columns get left/right of 0/20, 10/10
        // and 20/0.
        outRect.left = column * horizontal / spanCount
        outRect.right = horizontal - (column + 1) * horizontal / spanCount
        // Positions below spanCount form the first row, which gets no top space.
        if (position >= spanCount) outRect.top = vertical
    }
}

class MarginItemDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Bottom is 0, so spacing between rows comes only from the next item's top margin.
        outRect.set(margin, margin, margin, 0)
    }
}
