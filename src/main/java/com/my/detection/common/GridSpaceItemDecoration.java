/*
 * Gives each item of a grid-laid RecyclerView a fixed gap: row spacing above, column spacing on
 * both sides, and nothing below.
 */
package com.my.detection.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mRowSpacing;
    private final int mColumnSpacing;

    public GridSpaceItemDecoration(int rowSpacing, int columnSpacing) {
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Neighbouring items each add column spacing, so an 8 px setting gives 16 px between them
        // and 8 px at the edges. The cast fails if another layout manager is used, and with none
        // set the offsets are not changed.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        if (layoutManager != null) {
            outRect.top = mRowSpacing;
            outRect.right = mColumnSpacing;
            outRect.left = mColumnSpacing;
        }
    }
}
