/*
 * Builds every ViewModel the lifecycle provider asks for by handing the requested class, as a Java
 * class, to ViewModelCreator; the extras are ignored.
 */
package app.viewmodel.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras,
    ): T = ViewModelCreator.createViewModel(modelClass.java)
}
