/*
 * Lists, as one sealed hierarchy, each effect the delivery interval mvi code can emit, and each
 * effect carries its event's data. A when over it can be exhaustive without an else branch.
 */
package com.torletor.platform.cart.deliveryinterval.mvi

import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.order.DeliveryIntervalNearestDetails
import com.torletor.platform.view.state.LifecycleState

import java.util.Date

sealed class DeliveryIntervalEffect {

    data class GetDeliveryType(
        val isPickup: Boolean,
        val isIntervalJumped: Boolean
    ) : DeliveryIntervalEffect()

    data class IntervalsLoaded(
        val intervals: List<DeliveryInterval>,
        val intervalJumped: DeliveryIntervalNearestDetails.IntervalShortDetailsItem?
    ) : DeliveryIntervalEffect()

    data class IntervalsLoadError(
        val throwable: Throwable,
        val closeScreenWithoutFullscreenError: Boolean
    ) : DeliveryIntervalEffect()

    /**
     * Intervals are grouped in a map keyed by Date next to the list of days, and both selectedDay
     * and selectedInterval are nullable.
     */
    data class LoadIntervalsPrepared(
        val selectedDay: Date?,
        val days: List<Date>,
        val intervals: Map<Date, List<DeliveryIntervalHolder>>,
        val selectedInterval: DeliveryIntervalHolder?
    ) : DeliveryIntervalEffect()

    data class DaySelect(val date: Date) : DeliveryIntervalEffect()
    data class IntervalSelect(val id: String) : DeliveryIntervalEffect()
    data class NavigationBack(val intervalSelected: Boolean) : DeliveryIntervalEffect()
    data object IntervalsLoadStarted : DeliveryIntervalEffect()
    /**
     * This is a plain object, unlike the data objects here, so its toString prints the class name
     * with a hash instead of just Ready.
     */
    object Ready : DeliveryIntervalEffect()

    /**
     * Save nests its own sealed subtypes, so a when can match Save as a whole or match InProgress
     * and Error separately.
     */
    sealed class Save : DeliveryIntervalEffect() {
        object InProgress : Save()
        data class Error(
            val throwable: Throwable,
            val inappropriateException: Boolean
        ) : Save()
    }

    data object CanAcceptEarlySnackbarShown : DeliveryIntervalEffect()
    object LoadIntervals : DeliveryIntervalEffect()

    data class LifecycleChanged(val lifecycleState: LifecycleState) : DeliveryIntervalEffect()
}
