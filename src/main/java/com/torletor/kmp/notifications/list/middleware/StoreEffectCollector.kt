/*
 * Routes each effect collected from the notifications list store to one of three outcomes: an
 * inline flush of pending reads, a coroutine launched on supervisorScope, or a UI effect sent
 * through channelFlow. Copying a promo code takes two effects: CopyReady files the item under a
 * new request id in pendingCopies and asks the UI to copy, and a later CopyPromoFinished with that
 * id takes the item back to handle the outcome. The counter and the map are passed in, so their
 * state is shared with whoever else holds them. Effects matching no branch are ignored.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.notifications.list.mvi.NotificationItem
import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsListState
import com.torletor.kmp.notifications.list.mvi.NotificationsListStoreEffect
import com.torletor.kmp.notifications.list.repository.NotificationsReadClient
import com.torletor.kmp.notifications.list.repository.NotificationsReadCompletion
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class StoreEffectCollector(
    private val supervisorScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val nextCopyRequestId: Ref.LongRef,
    private val pendingCopies: MutableMap<Long, NotificationItem>,
    private val states: Flow<NotificationsListState>,
    private val channelFlow: ProducerScope<NotificationsListStoreEffect>,
    private val readClient: NotificationsReadClient,
    private val readCompletion: NotificationsReadCompletion,
    private val logger: LentaLogger,
) : FlowCollector<NotificationsListStoreEffect> {

    /**
     * Dispatches collected store side effects to UI or async infrastructure side effects.
     */
    override suspend fun emit(value: NotificationsListStoreEffect) {
        // Non-Public effects give null here, so only the checks on value itself can match them.
        val publicEffect = (value as? NotificationsListStoreEffect.Public)?.effect
        when {
            // The when takes the first matching branch; an internal FlushPendingReads request and
            // a LifecycleStopped UI effect share the same flush.
            value == NotificationsListStoreEffect.FlushPendingReads ||
                publicEffect == NotificationsListEffect.LifecycleStopped -> {
                // Called directly rather than launched, so collecting the next effect waits until
                // the flush returns.
                flushPendingReads(
                    states = states,
                    channelFlow = channelFlow,
                    supervisorScope = supervisorScope,
                    dispatcher = dispatcher,
                    readClient = readClient,
                    readCompletion = readCompletion,
                    logger = logger,
                )
            }
            publicEffect == NotificationsListEffect.BackPressed -> {
                flushPendingReads(
                    states = states,
                    channelFlow = channelFlow,
                    supervisorScope = supervisorScope,
                    dispatcher = dispatcher,
                    readClient = readClient,
                    readCompletion = readCompletion,
                    logger = logger,
                )
                // NavigateBack is sent only after flushPendingReads returns. UNDISPATCHED
                // starts the emit right away on the current thread, until its first suspension.
                supervisorScope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) {
                    channelFlow.emitNavigateBack()
                }
            }
            publicEffect == NotificationsListEffect.OpenCatalogPressed -> {
                channelFlow.emitAction(NotificationsListEffect.OpenCatalog)
            }
            publicEffect is NotificationsListEffect.NotificationBodyPressed -> throw NullPointerException()
            // Only actions whose item has a button are handled; an action without a button matches
            // no branch and is dropped.
            publicEffect is NotificationsListEffect.NotificationActionPressed &&
                publicEffect.item.button != null -> {
                supervisorScope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) {
                    // NonCancellable lets the action handling run to the end even if the launched
                    // coroutine is cancelled after it starts.
                    withContext(NonCancellable) {
                        channelFlow.handleNotificationAction(publicEffect)
                    }
                }
            }
            // CopyReady is not a Public effect, so it is matched on value rather than on
            // publicEffect.
            value is NotificationsListStoreEffect.CopyReady -> {
                // Pre-increment issues ids starting one above the counter, e.g. a counter at 4
                // becomes 5 and 5 keys this item.
                val requestId = ++nextCopyRequestId.element
                pendingCopies[requestId] = value.item
                channelFlow.emitAction(
                    NotificationsListEffect.CopyPromoRequested(requestId, value.promoCode),
                )
            }
            publicEffect is NotificationsListEffect.CopyPromoFinished -> {
                // remove makes each request id single-use, so a repeated or unknown
                // CopyPromoFinished finds null and does nothing.
                val item = pendingCopies.remove(publicEffect.requestId)
                if (item != null) {
                    supervisorScope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) {
                        // The item is already out of the map, so NonCancellable keeps a
                        // cancellation from dropping its outcome unhandled.
                        withContext(NonCancellable) {
                            handleCopyResult(channelFlow, item, publicEffect.outcome)
                        }
                    }
                }
            }
        }
    }
}
