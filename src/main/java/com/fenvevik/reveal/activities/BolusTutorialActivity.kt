/*
 * Shows a tutorial screen built from a single layout and provides the intent other screens use to
 * open it.
 */
package com.fenvevik.reveal.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.fenvevik.reveal.R

class BolusTutorialActivity : SyncBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_clinical_card)
    }

    companion object Launcher {
        /**
         * The intent carries no extras, so every caller gets the same screen.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, BolusTutorialActivity::class.java)
        }
    }
}
