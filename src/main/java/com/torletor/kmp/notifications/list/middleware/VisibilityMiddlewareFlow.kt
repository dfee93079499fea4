/*
 * Adapts notificationsListVisibilityMiddleware to the two-flow middleware signature by running it
 * inside a channelFlow on each collection, passing the actions, the dispatcher and the
 * cancellations; unlike the interaction wrapper, it holds no shared state.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal class VisibilityMiddlewareFlow(
    private val dispatcher: CoroutineDispatcher,
) : (Flow<NotificationsListEffect>, Flow<NotificationsListEffect>) -> Flow<NotificationsListEffect> {
    override fun invoke(
        actions: Flow<NotificationsListEffect>,
        cancellations: Flow<NotificationsListEffect>,
    ): Flow<NotificationsListEffect> =
        channelFlow {
            notificationsListVisibilityMiddleware(
                actions,
                dispatcher,
                cancellations,
            )
        }
}
