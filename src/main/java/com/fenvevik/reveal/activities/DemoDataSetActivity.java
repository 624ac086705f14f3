/*
 * Offers a static populateDemoData(Context) entry point whose body performs no work.
 */
package com.fenvevik.reveal.activities;

import android.content.Context;

public class DemoDataSetActivity {

    public static void populateDemoData(Context context) {
    }
}
