/*
 * A LiveData that delivers each set value at most once: setting a value raises a pending flag, and
 * the observer wrapper forwards the value only if it clears that flag first.
 */
package viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger

class SingleEventLiveData<T> : MutableLiveData<T>() {

    // Set on each new value and cleared once it has been delivered.
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Logger.instance.logWarning("Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    /**
     * postValue also ends up here on the main thread, so posted events are flagged too.
     */
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }
}
