package com.callazo.solucioneselectronica.ui.products;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the product list in both its grid and its list mode: each item gets the horizontal
 * spacing at its outer sides and half of it between columns, and the vertical spacing below it.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int spanCount;

    private RecyclerItemDecoration(int horizontalSpacing, int verticalSpacing, int spanCount) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.spanCount = spanCount;
    }

    /**
     * @param horizontalSpacing spacing at the sides of an item, in dp
     * @param verticalSpacing   spacing below an item, in dp
     * @param spanCount         columns of the grid mode
     */
    public static RecyclerView.ItemDecoration newInstance(int horizontalSpacing, int verticalSpacing, int spanCount) {
        return new RecyclerItemDecoration(horizontalSpacing, verticalSpacing, spanCount);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Spacings are given in dp and turned into pixels, e.g. 8 dp at density 2.75 gives
        // round(22.0) = 22 px.
        float density = view.getResources().getDisplayMetrics().density;
        int side = Math.round(horizontalSpacing * density);
        // These defaults describe an item covering every column from the first, so both of its
        // sides get the full spacing.
        int spanIndex = 0;
        int spanSize = spanCount;
        // In list mode, and for full-width grid rows, the item spans every column.
        if (parent.getLayoutManager() instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = params.getSpanIndex();
            spanSize = params.getSpanSize();
        }
        // With 2 columns and side 16: the left item gets 16 and 8, the right one 8 and 16, so the
        // middle gap is 16, like the edges. An odd side truncates, e.g. 15 gives a gap of 14.
        outRect.left = spanIndex == 0 ? side : side / 2;
        outRect.right = spanIndex + spanSize >= spanCount ? side : side / 2;
        outRect.bottom = Math.round(verticalSpacing * density);
    }
}
