/*
 * Connects a producer channel to the store's effect stream. produce opens a supervisor scope and
 * runs a collector over the effects, passing it the channel and every dependency unchanged. The
 * copy-request counter and the pending-copies map are passed by reference, so every holder sees
 * the same values.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.notifications.list.mvi.NotificationItem
import com.torletor.kmp.notifications.list.mvi.NotificationsListState
import com.torletor.kmp.notifications.list.mvi.NotificationsListStoreEffect
import com.torletor.kmp.notifications.list.repository.NotificationsReadClient
import com.torletor.kmp.notifications.list.repository.NotificationsReadCompletion
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

internal class NotificationsListChannelProducer(
    private val effects: Flow<NotificationsListStoreEffect>,
    private val dispatcher: CoroutineDispatcher,
    private val nextCopyRequestId: Ref.LongRef,
    private val pendingCopies: MutableMap<Long, NotificationItem>,
    private val states: Flow<NotificationsListState>,
    private val readClient: NotificationsReadClient,
    private val readCompletion: NotificationsReadCompletion,
    private val logger: LentaLogger,
) {
    /**
     * Suspends until the effect flow completes and every child launched in the supervisor scope
     * has finished.
     */
    suspend fun produce(scope: ProducerScope<NotificationsListStoreEffect>) {
        supervisorScope {
            // The receiver passed to run is the supervisor scope, so a failed child launched there
            // does not cancel its siblings.
            NotificationsListEffectCollector(
                effects = effects,
                dispatcher = dispatcher,
                nextCopyRequestId = nextCopyRequestId,
                pendingCopies = pendingCopies,
                states = states,
                channel = scope,
                readClient = readClient,
                readCompletion = readCompletion,
                logger = logger,
            ).run(this)
        }
    }
}
