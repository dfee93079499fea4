/*
 * Reacts to the order status screen resuming: when the current state records that an allow-push
 * side effect threw, it checks whether notifications are now enabled, emits a
 * returned-from-settings effect with that result, then updates push consents through the delegate.
 * A new resume restarts the work and cancels any unfinished run, and the whole chain runs on the
 * IO dispatcher.
 */
package com.torletor.platform.orderstatus.mvi.middleware.allowpush

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.entity.user.CommunicationConsents
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn

internal class AllowPushSettingsReturnMiddleware(
    private val notificationStatusChecker: NotificationStatusChecker,
    private val allowPushConsentsPatchDelegate: AllowPushConsentsPatchDelegate,
    private val dispatchers: AppDispatchers
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    override fun invoke(actions: Flow<OrderStatusEffect>, states: Flow<OrderStatusState>): Flow<OrderStatusEffect> {
        return actions
            .filterIsInstance<OrderStatusEffect.LifecycleChanged>()
            .filter { action -> action.lifecycleState == LifecycleState.RESUMED }
            .flatMapLatest {
                flow {
                    // Takes one snapshot of the state per resume and does not keep observing later
                    // states.
                    val state = states.first()
                    val allowPushState = state.allowPushState
                    // If no exception was recorded, the resume is ignored and nothing is emitted.
                    if (!allowPushState.isAllowPushSideEffectExceptionThrown) return@flow

                    val buttonType = allowPushState.eventClickedButtonType
                    val pushNotificationsEnabled = notificationStatusChecker.areNotificationsEnabled()
                    // This effect is emitted before any consent update, so collectors see it first
                    // in each run.
                    emit(OrderStatusEffect.AllowPush.ReturnedFromSettings(pushNotificationsEnabled))

                    if (pushNotificationsEnabled) {
                        // A null button type means no consent patch is sent, even when
                        // notifications are enabled.
                        if (buttonType != null) {
                            emitAll(allowPushConsentsPatchDelegate.patch(buttonType))
                        }
                    } else {
                        // Notifications stayed disabled: switch the push consents off
                        val consents = CommunicationConsents(false, false, false)
                        emitAll(allowPushConsentsPatchDelegate.updateCommunicationConsents(consents))
                    }
                }
            }
            .flowOn(dispatchers.io)
    }
}
