/*
 * Item decoration that pads each grid cell by one fixed spacing on the left, right and bottom.
 */
package app.ui.gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public GridSpacingDecoration(int spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Same spacing on every side except the top.
        outRect.bottom = spacing;
        // Neighbouring cells each add their own side, so with spacing 8 two cells sit 16 apart
        // horizontally but only 8 apart vertically.
        outRect.right = spacing;
        outRect.left = spacing;
    }
}
