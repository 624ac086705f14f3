/*
 * Drives a small sectioned adapter subclass through item counting, position checks, view types and
 * binding, and then replaces its data with nothing. The subclass records each bind call as a short
 * tag, so the order of tags shows how flat positions map back to a section and a child index. The
 * adapter is attached to a real RecyclerView with a layout manager, so notifyDataSetChanged has a
 * registered observer to reach.
 */
package app.ui.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.holders.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sections lay out as header, children, footer; the index follows data changes and an empty list. */
@RunWith(RobolectricTestRunner.class)
public class SectionedAdapterTest {

    /** Section s has counts[s] children; section 0 has a header, the last one a footer. */
    static class Sections extends SectionedAdapter<ItemViewHolder, ItemViewHolder, ItemViewHolder> {
        int[] counts;
        /**
         * Tags in bind order: H and the section for a header, C with the section and child index
         * for a child, F and the section for a footer.
         */
        final List<String> bound = new ArrayList<>();

        Sections(int... counts) { this.counts = counts; }

        @Override protected int getSectionCount() { return counts.length; }
        @Override protected int getChildCount(int s) { return counts[s]; }
        @Override protected boolean hasHeader(int s) { return s == 0; }
        @Override protected boolean hasFooter(int s) { return s == counts.length - 1; }
        @Override protected ItemViewHolder onCreateHeaderViewHolder(ViewGroup p, int t) { return new ItemViewHolder(new View(p.getContext())); }
        @Override protected ItemViewHolder onCreateChildViewHolder(ViewGroup p, int t) { return new ItemViewHolder(new View(p.getContext())); }
        @Override protected ItemViewHolder onCreateFooterViewHolder(ViewGroup p, int t) { return new ItemViewHolder(new View(p.getContext())); }
        @Override protected void onBindHeaderViewHolder(ItemViewHolder h, int s) { bound.add("H" + s); }
        @Override protected void onBindChildViewHolder(ItemViewHolder h, int s, int i) { bound.add("C" + s + "." + i); }
        @Override protected void onBindFooterViewHolder(ItemViewHolder h, int s) { bound.add("F" + s); }
    }

    private static void bindAll(Sections adapter) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Each position gets a fresh holder made for its own view type and is then bound, so
            // every flat position is visited exactly once, in order.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Test
    public void positionsRunHeaderChildrenFooterAndFollowDataChanges() {
        Sections adapter = new Sections(3, 2);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);

        // Counts 3 and 2 give 5 children, plus a header on section 0 and a footer on section 1.
        // That makes 7 positions: header at 0, children at 1 to 5, footer at 6.
        assertEquals(7, adapter.getItemCount());
        assertTrue(adapter.isHeader(0));
        assertTrue(adapter.isFooter(6));
        // Position 4 is the second child of section 0, after the header at 0 and children at 1 to
        // 3. The assertion pins the view type of such a child row to -3, a value the subclass
        // never chooses itself.
        assertEquals(-3, adapter.getItemViewType(4));
        bindAll(adapter);
        assertEquals(List.of("H0", "C0.0", "C0.1", "C0.2", "C1.0", "C1.1", "F1"), adapter.bound);

        // An empty array means zero sections, so once notified the adapter must report no items at
        // all.
        adapter.counts = new int[0];
        adapter.notifyDataSetChanged();
        assertEquals(0, adapter.getItemCount());
    }
}
