/*
 * Draws a day's entries as rows of bubbles, at most five bubbles to a row, with one bubble for
 * each entry. The cell's total is then set from the entries through the inherited helper.
 */
package com.fenvevik.reveal.views;

import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvevik.reveal.entities.GlucoseEntry;

import java.util.List;

class GroupedBubbleRowRenderer extends LogbookOtherDetails.RowRenderer {
    final LogbookOtherDetails owner;

    GroupedBubbleRowRenderer(LogbookOtherDetails owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void renderRow(String date, List<GlucoseEntry> entries, ViewGroup parent, TextView totalTextView) {
        int bubbleCount = entries.size();
        // break into multiple rows if there are more than 5
        if (bubbleCount > 5) {
            // Integer division gives the number of full rows. With 12 entries, rows is 2: two rows
            // of 5 are added and 2 bubbles remain.
            int rows = bubbleCount / 5;
            for (int i = 0; i < rows; i++) {
                BubbleRowView bar = new BubbleRowView(owner.getContext());
                bar.setCount(5);
                parent.addView(bar);
            }
            bubbleCount -= 5 * rows;
        }
        // The remainder row is added only when some bubbles are left. With exactly 5 entries, the
        // split branch is skipped and this branch draws a single row of 5. With 0 entries, no
        // bubble row is added but the total is still set.
        if (bubbleCount > 0) {
            BubbleRowView bar = new BubbleRowView(owner.getContext());
            bar.setCount(bubbleCount);
            parent.addView(bar);
        }
        setTotalText(entries, totalTextView);
    }
}
