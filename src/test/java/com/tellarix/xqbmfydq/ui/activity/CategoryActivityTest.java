/*
 * Robolectric test of the category screen. The first tab fills the grid with thirteen categories.
 * Tapping the other tab swaps in nine and moves the indicator and backgrounds, and tapping a cell
 * starts BookListActivity titled with that cell's name.
 */
package com.tellarix.xqbmfydq.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.tellarix.xqbmfydq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    /**
     * Builds a fresh cell with no recycled view, so the name comes straight from the adapter's
     * data for that position.
     */
    private static String cellName(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void tabsRefillTheGridAndACellOpensItsBookList() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(13, grid.getAdapter().getCount());
        assertEquals("玄幻", cellName(grid, 0));

        activity.findViewById(R.id.layout_tab_nv).performClick();
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("古代言情", cellName(grid, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.indicator_tab_nv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.indicator_tab_nan).getVisibility());
        // Both backgrounds are read as ColorDrawable, so the tabs must be coloured with plain
        // colours, not shapes or selectors.
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(R.id.layout_tab_nv).getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) activity.findViewById(R.id.layout_tab_nan).getBackground()).getColor());

        // Position 1 is the second cell of the nine-item list now showing.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("现代言情", next.getStringExtra("title"));
    }
}
