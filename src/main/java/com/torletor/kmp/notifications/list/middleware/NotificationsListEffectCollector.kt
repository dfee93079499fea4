/*
 * Sends the store's effects to a collector and provides the helpers used while handling them, all
 * writing to one producer channel. flushPendingReads clears the pending read ids in the store,
 * waits until the clearing is applied, then reports the ids in a background job. handleCopyResult
 * passes a completed copy to the store, then publishes a result chosen by the button action.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.notifications.list.mvi.NotificationItem
import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsListState
import com.torletor.kmp.notifications.list.mvi.NotificationsListStoreEffect
import com.torletor.kmp.notifications.list.repository.NotificationsCopyOutcome
import com.torletor.kmp.notifications.list.repository.NotificationsReadClient
import com.torletor.kmp.notifications.list.repository.NotificationsReadCompletion
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Bundles the producer's dependencies and the output channel into a StoreEffectCollector.
 */
internal class NotificationsListEffectCollector(
    private val effects: Flow<NotificationsListStoreEffect>,
    private val dispatcher: CoroutineDispatcher,
    private val nextCopyRequestId: Ref.LongRef,
    private val pendingCopies: MutableMap<Long, NotificationItem>,
    private val states: Flow<NotificationsListState>,
    private val channel: ProducerScope<NotificationsListStoreEffect>,
    private val readClient: NotificationsReadClient,
    private val readCompletion: NotificationsReadCompletion,
    private val logger: LentaLogger,
) {
    /**
     * Suspends until the effects flow completes. The scope is handed on as the collector's
     * supervisorScope.
     */
    suspend fun run(scope: CoroutineScope) {
        effects.collect(
            StoreEffectCollector(
                supervisorScope = scope,
                dispatcher = dispatcher,
                nextCopyRequestId = nextCopyRequestId,
                pendingCopies = pendingCopies,
                states = states,
                channelFlow = channel,
                readClient = readClient,
                readCompletion = readCompletion,
                logger = logger,
            ),
        )
    }
}

// Clears the pending read ids in the store, then reports them as read in the background.
internal suspend fun flushPendingReads(
    states: Flow<NotificationsListState>,
    channelFlow: ProducerScope<NotificationsListStoreEffect>,
    supervisorScope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    readClient: NotificationsReadClient,
    readCompletion: NotificationsReadCompletion,
    logger: LentaLogger,
) {
    // Takes a snapshot copy, so later state changes cannot alter the list being flushed.
    val ids = states.first().pendingReadIds.toList()
    // With no pending ids, nothing is sent and nothing is reported.
    if (ids.isEmpty()) return
    channelFlow.send(NotificationsListStoreEffect.ClearPendingReads(ids))
    // Wait until the store has applied the clearing.
    states.first { state -> ids.none { it in state.pendingReadIds } }
    // The job is not awaited. For example, ids a and b are cleared, and only after both leave the
    // state are they reported.
    supervisorScope.launch(dispatcher) { markReadAndComplete(readClient, ids, readCompletion, logger) }
}

internal suspend fun handleCopyResult(
    channel: ProducerScope<NotificationsListStoreEffect>,
    item: NotificationItem,
    outcome: NotificationsCopyOutcome,
) {
    // Throws CancellationException if the job was cancelled, so an abandoned copy sends nothing.
    coroutineContext.ensureActive()
    // Only a completed copy updates the store. Other outcomes go straight to showing the result.
    if (outcome == NotificationsCopyOutcome.COMPLETED) {
        channel.send(NotificationsListStoreEffect.CouponCopied(item))
        // Give the store a few turns to apply the copied coupon before showing the result.
        repeat(3) { yield() }
    }
    coroutineContext.ensureActive()
    // The item must have a button. A null button throws IllegalArgumentException.
    val button = requireNotNull(item.button)
    // Ordinal 0 shows the result and opens the redirect link, ordinal 1 only shows it, and any
    // other ordinal throws.
    val effect: NotificationsListEffect = when (button.action.ordinal) {
        0 -> NotificationsListEffect.ShowRedirectCopyResultAndOpenDeepLink(outcome, button.redirectUrl ?: "")
        1 -> NotificationsListEffect.ShowCopyResult(outcome)
        else -> throw NoWhenBranchMatchedException()
    }
    channel.emitAction(effect)
}

/**
 * Wraps a public effect in Public and sends it, suspending while the channel is full.
 */
internal suspend fun ProducerScope<NotificationsListStoreEffect>.emitAction(effect: NotificationsListEffect) {
    send(NotificationsListStoreEffect.Public(effect))
}
