package com.fenvevik.reveal.generated.callback;

/** The data-binding click callback under the name some bindings use. */
public class OnClickListener extends ClickListener {
    public OnClickListener(Handler listener, int sourceId) {
        super(listener, sourceId);
    }
}
