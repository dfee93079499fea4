/*
 * Turns allow-push click effects into either a consent patch or a request to open notification
 * settings, while blocking clicks that overlap. Only AllowPush effects are read: some of them
 * clear an in-flight flag, and a Click reads one value from states before anything is decided. If
 * notifications are enabled, every effect of the delegate's patch flow is passed on; otherwise
 * StartSettings is emitted for the clicked button. All of this runs on the io dispatcher.
 */
package com.torletor.platform.orderstatus.mvi.middleware.allowpush

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform

internal class AllowPushClickMiddleware(
    private val notificationStatusChecker: NotificationStatusChecker,
    private val allowPushConsentsPatchDelegate: AllowPushConsentsPatchDelegate,
    private val dispatchers: AppDispatchers,
) : (Flow<OrderStatusEffect>, Flow<OrderStatusState>) -> Flow<OrderStatusEffect> {

    // Set while a click is being handled; cleared once the flow reaches a terminal or reset effect.
    private val clickInFlight = AtomicBoolean(false)

    override operator fun invoke(
        actions: Flow<OrderStatusEffect>,
        states: Flow<OrderStatusState>,
    ): Flow<OrderStatusEffect> =
        actions
            .filterIsInstance<OrderStatusEffect.AllowPush>()
            .transform { effect ->
                when (effect) {
                    // These effects end or reset a click cycle, so the next Click can pass the
                    // compareAndSet gate again.
                    OrderStatusEffect.AllowPush.Show,
                    is OrderStatusEffect.AllowPush.Dismiss,
                    is OrderStatusEffect.AllowPush.ReturnedFromSettings,
                    OrderStatusEffect.AllowPush.Patch.Success,
                    OrderStatusEffect.AllowPush.Patch.Error,
                    -> clickInFlight.set(false)

                    // These leave the flag unchanged, so a click sent to settings stays in flight
                    // until ReturnedFromSettings, Dismiss or another clearing effect arrives.
                    OrderStatusEffect.AllowPush.CheckEligibility,
                    is OrderStatusEffect.AllowPush.Click,
                    is OrderStatusEffect.AllowPush.StartSettings,
                    OrderStatusEffect.AllowPush.Patch.Start,
                    -> Unit
                }

                if (effect !is OrderStatusEffect.AllowPush.Click) {
                    return@transform
                }

                val state = states.first()
                val allowPushState = state.allowPushState
                val buttonType = effect.buttonType
                // A fresh click needs an idle state with no recorded button. A repeat is allowed
                // only while processing the same button: while A is processing, A passes and B is
                // dropped.
                val stateAllowsClick = !allowPushState.isProcessing && allowPushState.eventClickedButtonType == null
                val stateAllowsRepeatedClick =
                    allowPushState.isProcessing && allowPushState.eventClickedButtonType == buttonType

                // compareAndSet comes last, so the flag is claimed only after the other checks
                // pass. A second Click that arrives while the flag is true is dropped.
                if (!allowPushState.visibility.isVisible() ||
                    (!stateAllowsClick && !stateAllowsRepeatedClick) ||
                    !clickInFlight.compareAndSet(false, true)
                ) {
                    return@transform
                }

                if (notificationStatusChecker.areNotificationsEnabled()) {
                    // emitAll suspends until the patch flow completes, so later actions wait
                    // behind it in this transform.
                    emitAll(allowPushConsentsPatchDelegate.patch(buttonType))
                } else {
                    emit(
                        OrderStatusEffect.AllowPush.StartSettings(
                            buttonType = buttonType,
                        )
                    )
                }
            }
            .flowOn(dispatchers.io)
}
