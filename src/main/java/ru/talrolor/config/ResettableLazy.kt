package ru.talrolor.config

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal val UNINITIALIZED = Any()

/**
 * Analogous to [lazy] but supports resetting the property through the handlers kept in [ResettableLazyRegistry].
 */
class ResettableLazy<T>(
    private val initializer: () -> T,
) : ReadOnlyProperty<Any?, T> {

    val lock = Any()

    @Volatile
    var value: Any? = UNINITIALIZED

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Read the volatile field once so a concurrent reset cannot slip in between check and return
        val current = value
        if (current !== UNINITIALIZED) {
            return current as T
        }
        // Recheck under the lock so only one thread runs the initializer; if it throws, value
        // stays unset and the next read retries.
        return synchronized(lock) {
            if (value === UNINITIALIZED) {
                value = initializer()
            }
            value as T
        }
    }
}

fun <T> resettableLazy(initializer: () -> T): ResettableLazy<T> {
    val holder = ResettableLazy(initializer)
    val resetHandler: () -> Unit = {
        synchronized(holder.lock) {
            holder.value = UNINITIALIZED
        }
    }
    synchronized(ResettableLazyRegistry) {
        ResettableLazyRegistry.resetHandlers.add(resetHandler)
    }
    return holder
}
