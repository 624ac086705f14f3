/*
 * Builds the app-wide Dagger AppComponent as an androidx.startup initializer, so other
 * initializers can fetch it through AppInitializer and inject themselves from it.
 */
package com.fenvevik.reveal.application.startupintializer

import android.content.Context
import androidx.startup.Initializer
import app.di.AppComponent
import app.di.DaggerAppComponent
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.application.modules.AppModule
import com.fenvevik.reveal.application.modules.CoreModule

class ComponentInitializer : Initializer<AppComponent> {
    override fun create(context: Context) =
        DaggerAppComponent.builder()
            .coreModule(CoreModule(context.applicationContext as OneTouchRevealApplication))
            .applicationModule(AppModule())
            .build()


    /**
     * No prerequisites, so this can run before every other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return ArrayList()
    }
}
