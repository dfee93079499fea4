/*
 * Wraps notificationsListInteractionMiddleware in a channelFlow so it fits the middleware
 * signature, a function from an actions flow and a cancellations flow to an effect flow. The
 * returned flow is cold, so each collection starts a new run of the middleware. Each run gets this
 * wrapper's dispatcher, read client, completion and logger.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.repository.NotificationsReadClient
import com.torletor.kmp.notifications.list.repository.NotificationsReadCompletion
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal class InteractionMiddlewareFlow(
    private val dispatcher: CoroutineDispatcher,
    private val lastEmitted: Ref.LongRef,
    private val pending: MutableMap<Long, Job>,
    private val client: NotificationsReadClient,
    private val completion: NotificationsReadCompletion,
    private val logger: LentaLogger,
) : (Flow<NotificationsListEffect>, Flow<NotificationsListEffect>) -> Flow<NotificationsListEffect> {
    override fun invoke(
        actions: Flow<NotificationsListEffect>,
        cancellations: Flow<NotificationsListEffect>,
    ): Flow<NotificationsListEffect> =
        channelFlow {
            notificationsListInteractionMiddleware(
                actions,
                dispatcher,
                lastEmitted,
                pending,
                cancellations,
                client,
                completion,
                logger,
            )
        }
}
