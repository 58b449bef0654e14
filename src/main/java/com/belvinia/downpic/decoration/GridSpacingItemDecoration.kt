/*
 * Assumes each item fills one span, so an item's column is its adapter position modulo spanCount.
 */
package com.belvinia.downpic.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Equal gaps between a grid's columns, and a gap above every row but the first. */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // With 3 columns and a 14 px gap, columns 0, 1 and 2 get left/right insets of 0/10, 4/5
        // and 9/0, so each inner gap sums to 14 and the outer edges stay flush.
        outRect.left = column * horizontalSpacing / spanCount
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        outRect.top = if (position >= spanCount) verticalSpacing else 0
    }
}
