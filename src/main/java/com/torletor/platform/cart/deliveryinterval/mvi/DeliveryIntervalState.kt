/*
 * Holds an immutable snapshot of the delivery interval screen, which the reducer replaces through
 * copy for each effect.
 */
package com.torletor.platform.cart.deliveryinterval.mvi

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.view.state.LifecycleState
import java.util.Date

/**
 * availableIntervals groups the holders by day. No reducer branch changes
 * initialSelectedIntervalId, so it keeps the id the screen opened with. fullscreenError is set
 * only by a load error that is not asked to close the screen silently.
 */
data class DeliveryIntervalState(
    val userAddressId: String?,
    val selectedIntervalId: String?,
    val initialSelectedIntervalId: String?,
    val days: List<Date>,
    val selectedDay: Date?,
    val availableIntervals: Map<Date, List<DeliveryIntervalHolder>>,
    val isIntervalsLoading: Boolean,
    val saveInProgress: Boolean,
    val fullscreenError: Throwable?,
    val lifecycleState: LifecycleState,
    val source: DeliveryIntervalArguments.Source,
    val isPickup: Boolean,
    val isIntervalJumped: Boolean,
    val isCanAcceptEarlySnackbarShown: Boolean,
    val canAcceptEarlyState: CanAcceptEarlyState,
) {

    /**
     * Holds the two flags given at model creation. No reducer branch alters them.
     */
    data class CanAcceptEarlyState(
        val canAcceptEarlyEnabled: Boolean,
        val expCanAcceptEarly: Boolean,
    )
}
