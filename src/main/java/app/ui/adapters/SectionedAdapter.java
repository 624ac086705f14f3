/*
 * Flattens sections of children, each with an optional header and footer, into a single run of
 * adapter positions. On every data change the observer rebuilds four parallel arrays that map each
 * position to its section, its child index and whether it is a header or footer. getItemViewType
 * and onBindViewHolder read these arrays to call the matching subclass hook. Subclasses supply the
 * counts and the create and bind methods for each kind, and may override the default view types
 * -1, -2 and -3.
 */
package app.ui.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @param <H> header view holder.
 * @param <VH> view holder.
 * @param <F> footer view holder.
 */
public abstract class SectionedAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rebuilds the position index whenever the adapter data changes.
     */
    class SectionObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            rebuildIndex();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            rebuildIndex();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            rebuildIndex();
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            rebuildIndex();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            rebuildIndex();
        }
    }

    /**
     * These counts are read again on each rebuild, by both countItems and buildIndex, so they must
     * agree between the two calls or the arrays are sized wrongly.
     */
    protected abstract int getSectionCount();

    protected abstract int getChildCount(int sectionIndex);

    protected abstract boolean hasHeader(int sectionIndex);

    protected abstract boolean hasFooter(int sectionIndex);

    protected abstract H onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateChildViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(H holder, int sectionIndex);

    protected abstract void onBindChildViewHolder(VH holder, int sectionIndex, int itemIndex);

    protected abstract void onBindFooterViewHolder(F holder, int sectionIndex);

    /**
     * All four arrays have length itemCount and are indexed by adapter position.
     */
    private int[] sectionIndex = null;

    private int[] itemIndex = null;

    private boolean[] headerFlags = null;

    private boolean[] footerFlags = null;

    private int itemCount = 0;

    public SectionedAdapter() {
        // Registering its own observer means that every notify call on the adapter rebuilds the
        // index.
        this.registerAdapterDataObserver(new SectionObserver());
    }

    /**
     * Example: section 0 with a header and 3 children, and section 1 with 2 children and a footer,
     * give (1+3+0) + (0+2+1) = 7 items.
     */
    private int countItems() {
        int total = 0;
        int sectionCount = this.getSectionCount();

        for (int section = 0; section < sectionCount; section++) {
            total += (this.hasHeader(section) ? 1 : 0) +
                    this.getChildCount(section) +
                    (this.hasFooter(section) ? 1 : 0);
        }

        return total;
    }

    private void allocate(int itemCount) {
        this.sectionIndex = new int[itemCount];
        this.itemIndex = new int[itemCount];
        this.headerFlags = new boolean[itemCount];
        this.footerFlags = new boolean[itemCount];
    }

    /**
     * For the example in countItems: position 0 is the header of section 0, positions 1 to 3 are
     * its children 0 to 2, positions 4 and 5 are children 0 and 1 of section 1, and position 6 is
     * its footer.
     */
    private void buildIndex() {
        // Keep track of the adapter index.
        int adapterIndex = 0;

        for (int section=0, size=this.getSectionCount(); section < size; section++) {
            // Check if the section has a header.
            if (this.hasHeader(section)) {
                // Headers and footers store item index 0, so only the flags tell them apart from a
                // section's first child.
                this.setEntry(adapterIndex, true, false, section, 0);
                adapterIndex++;
            }

            // Iterate each child in the section.
            for (int j = 0; j < this.getChildCount(section); j++) {
                this.setEntry(adapterIndex, false, false, section, j);
                adapterIndex++;
            }

            // Check if the section has a footer.
            if (this.hasFooter(section)) {
                this.setEntry(adapterIndex, false, true, section, 0);
                adapterIndex++;  // Move the index forward for the next item :)
            }
        }
    }

    private void setEntry(int index, boolean header, boolean footer,
                          int sectionIndex, int itemIndex) {

        this.headerFlags[index] = header;
        this.footerFlags[index] = footer;
        this.sectionIndex[index] = sectionIndex;
        this.itemIndex[index] = itemIndex;
    }

    /**
     * Counting comes first because the arrays are sized from the total before buildIndex fills
     * them.
     */
    private void rebuildIndex() {
        this.itemCount = this.countItems();
        this.allocate(this.itemCount);
        this.buildIndex();
    }

    /**
     * Defaults are -1 for headers, -2 for footers and -3 for children. Overriding the header or
     * footer type also requires overriding isHeaderType or isFooterType, because
     * onCreateViewHolder chooses the hook through those checks.
     */
    protected int getFooterViewType(int sectionIndex) {
        return -2;
    }

    protected int getHeaderViewType(int sectionIndex) {
        return -1;
    }

    protected int getChildViewType(int sectionIndex, int itemIndex) {
        return -3;
    }

    /**
     * Builds the index lazily if it has never been built, for example when called before
     * attachment or before any data change.
     */
    public boolean isFooter(int adapterIndex) {
        if (this.footerFlags == null) {
            this.rebuildIndex();
        }

        return this.footerFlags[adapterIndex];
    }

    protected boolean isFooterType(int viewType) {
        return viewType == -2;
    }

    public boolean isHeader(int adapterIndex) {
        if (this.headerFlags == null) {
            this.rebuildIndex();
        }

        return this.headerFlags[adapterIndex];
    }

    protected boolean isHeaderType(int viewType) {
        return viewType == -1;
    }

    /**
     * Stays 0 until the first rebuild, which attaching to a RecyclerView or any notify call
     * triggers.
     */
    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    @Override
    public int getItemViewType(int adapterIndex) {
        if (this.sectionIndex == null) {
            this.rebuildIndex();
        }

        final int sectionIndex = this.sectionIndex[adapterIndex];
        final int itemIndex = this.itemIndex[adapterIndex];

        // Checks header first, then footer, then falls back to child. Child types must therefore
        // be values that isHeaderType and isFooterType reject.
        return this.isHeader(adapterIndex) ? this.getHeaderViewType(sectionIndex) :
                this.isFooter(adapterIndex) ?
                        this.getFooterViewType(sectionIndex) :
                        this.getChildViewType(sectionIndex, itemIndex);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Rebuilds on attach, so the index matches the subclass's data at that moment.
        this.rebuildIndex();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterIndex) {
        // Uses the arrays directly. RecyclerView asks getItemViewType for a position before
        // binding it, and attachment also rebuilds the index.
        final int sectionIndex = this.sectionIndex[adapterIndex];
        final int itemIndex = this.itemIndex[adapterIndex];

        // If the position is a header.
        if (this.isHeader(adapterIndex)) {
            // The unchecked casts assume the create hooks returned H and F holders for header and
            // footer view types.
            this.onBindHeaderViewHolder((H) holder, sectionIndex);
            return;
        }

        if (this.isFooter(adapterIndex)) {
            this.onBindFooterViewHolder((F) holder, sectionIndex);
            return;
        }

        this.onBindChildViewHolder((VH) holder, sectionIndex, itemIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chooses the hook from the view type alone, using the same checks that getItemViewType's
        // results must satisfy.
        return this.isHeaderType(viewType) ? this.onCreateHeaderViewHolder(parent, viewType) :
                this.isFooterType(viewType) ? this.onCreateFooterViewHolder(parent, viewType) :
                        this.onCreateChildViewHolder(parent, viewType);
    }
}
