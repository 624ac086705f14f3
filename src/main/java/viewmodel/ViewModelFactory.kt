/*
 * Creates ViewModels from an injected map of providers keyed by class.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(viewModels: Map<Class<out ViewModel?>?, @JvmSuppressWildcards Provider<ViewModel?>>) :
    ViewModelProvider.Factory {
    private val creators: Map<Class<out ViewModel?>?, @JvmSuppressWildcards Provider<ViewModel?>>

    init {
        this.creators = viewModels
    }

    /**
     * Looks up the exact class and throws IllegalArgumentException when no provider is registered.
     * Otherwise it casts the provider's result to T unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: throw IllegalArgumentException("unknown model class $modelClass")
        return creator.get() as T
    }
}
