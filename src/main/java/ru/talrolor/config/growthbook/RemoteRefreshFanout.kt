package ru.talrolor.config.growthbook

/** Рассылает результат удалённого обновления подписчикам и запоминает последний. */
class RemoteRefreshFanout {
    val lock = Any()
    var lastOutcome: Boolean? = null
    val listeners = mutableListOf<(Boolean) -> Unit>()

    fun notify(outcome: Boolean) {
        synchronized(lock) {
            lastOutcome = outcome
            // Listeners run under the lock on a copy, so one can add or remove listeners without
            // breaking the loop.
            listeners.toList().forEach { it(outcome) }
        }
    }
}
