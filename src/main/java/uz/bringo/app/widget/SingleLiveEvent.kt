package uz.bringo.app.widget

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// Hands each value out once: a later observer doesn't get it again.
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean()

    /**
     * Wrapped observers share one flag, so only the first one notified gets each value.
     */
    override fun observeForever(observer: Observer<in T>) =
        super.observeForever { if (pending.compareAndSet(true, false)) observer.onChanged(it) }

    override fun setValue(value: T?) {
        // Set before super, which notifies observers at once and would otherwise find the flag
        // clear.
        pending.set(true)
        super.setValue(value)
    }
}
