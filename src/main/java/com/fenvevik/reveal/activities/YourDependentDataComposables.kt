/*
 * Provides a lazy-list item content lambda that renders only DependentText.
 */
package com.fenvevik.reveal.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object YourDependentDataComposables {

    val itemContent: @Composable LazyItemScope.() -> Unit = {
        DependentText()
    }
}
