package ru.velrovio.sdk.helpers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Универсальный метод подписки на [LiveData] с возможностью автоматической отмены подписки после первого взаимодействия.
 *
 * @receiver [LiveData] с источником данных.
 * @param lifecycleOwner [LifecycleOwner] по жизненному циклу которого должна работать подписка на изменения [LiveData].
 * @param observer [Observer] для прослушивания изменений [LiveData].
 */
fun <T> LiveData<T>.observeOnce(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<T>
) {
    val liveData = this
    liveData.observe(lifecycleOwner, object : Observer<T> {
        private var count = 0

        override fun onChanged(t: T) {
            observer.onChanged(t)
            // A non-null value unsubscribes after the first call; a null first value keeps the
            // subscription for one more delivery, which then always removes it.
            if (++count > (if (t == null) 1 else 0)) {
                liveData.removeObserver(this)
            }
        }
    })
}
