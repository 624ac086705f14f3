/*
 * A tree row node: callers build the tree with addChild or setChildren and toggle expansion, while
 * level is fixed at construction.
 */
package multilevel;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a tree list: its depth (level), its children and whether it is expanded.
 */
public class ListItem {

    private final int level;
    private List<ListItem> children = new ArrayList<>();
    private boolean expanded;

    public ListItem(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public boolean hasChildren() {
        // Null-checked because setChildren may store null; a null list and an empty list both
        // count as no children.
        return children != null && !children.isEmpty();
    }

    public List<ListItem> getChildren() {
        return children;
    }

    public void setChildren(List<ListItem> children) {
        // Keeps the caller's list itself, so later changes to that list show here.
        this.children = children;
    }

    public void addChild(ListItem child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
