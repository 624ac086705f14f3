/*
 * Shows an image whose drawable resource id comes from getSymbolCount on a SymbolResources
 * instance injected by the application's startup component.
 */
package com.fenvevik.reveal.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.services.SymbolResources
import javax.inject.Inject

class LogoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        (context.applicationContext as OneTouchRevealApplication)
            .startupComponent.inject(this)
        // Injection has to come first, because reading the lateinit field before it throws.
        setImageResource(
           sensitiveStringInterface.getSymbolCount()
        )
    }

    @Inject
    lateinit var sensitiveStringInterface: SymbolResources
}
