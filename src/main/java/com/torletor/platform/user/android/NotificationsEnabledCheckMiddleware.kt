package com.torletor.platform.user.android

import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

/**
 * An auxiliary middleware that reports whether notifications are enabled
 * for each effect passed by the adapter's filter.
 */
class NotificationsEnabledCheckMiddleware<Effect, State : Any>(
    private val adapter: Adapter<Effect>,
    private val notificationManager: NotificationManagerCompat,
) : (Flow<Effect>, @JvmSuppressWildcards Flow<State>) -> Flow<Effect> {
    /**
     * The state flow is ignored. Each effect that passes the filter becomes a result effect,
     * reading the notification setting at the moment that effect arrives.
     */
    override fun invoke(input: Flow<Effect>, state: Flow<State>): Flow<Effect> {
        return input
            .let(adapter.effectFilter)
            .mapLatest { adapter.result(notificationManager.areNotificationsEnabled()) }
    }

    abstract class Adapter<Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<Effect>,
        val result: (enabled: Boolean) -> Effect,
    )
}
