package com.fenvevik.reveal;

/**
 * Data-binding variable ids, with the numbers the binding classes compare against.
 */
public final class BR {
    public static final int _all = 0;
    public static final int viewModel = 95;

    private BR() {
    }
}
