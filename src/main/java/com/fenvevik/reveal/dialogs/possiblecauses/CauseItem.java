/*
 * One row of the possible-causes tree: a ListItem at a nesting level, with display text that
 * starts empty and a type that the adapter uses to choose the row's styling.
 */
package com.fenvevik.reveal.dialogs.possiblecauses;

import multilevel.ListItem;

public class CauseItem extends ListItem {

    private String text;
    private CauseItemType type;

    protected CauseItem(int level, CauseItemType type) {
        super(level);
        this.text = "";
        this.type = type;
    }

    public CauseItemType getType() {
        return type;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    enum CauseItemType {
        SUB_TITLE, CAUSE, CONSIDERATION,
    }
}
