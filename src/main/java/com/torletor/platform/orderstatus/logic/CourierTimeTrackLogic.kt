/*
 * Holds pure checks on an OrderStatusState for the courier time-tracking block, plus the types
 * that describe its delivery-window phase and ETA banner outcome.
 */
package com.torletor.platform.orderstatus.logic

import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.orderstatus.mvi.OrderStatusState

object CourierTimeTrackLogic {

    enum class DeliveryWindowPhase {
        BEFORE_DELIVERY_WINDOW,
        EARLY_DELIVERY_WINDOW,
        LATE_DELIVERY_WINDOW,
    }

    /**
     * Requires a DELIVERING order and isTaxiCourier equal to false. A missing order or state code
     * makes the safe-call chain yield null, so the result is false.
     */
    fun isCourierTimeTrackActive(state: OrderStatusState): Boolean =
        state.order?.state?.code == OrderStateCode.DELIVERING && state.courierTimeTrackState.isTaxiCourier == false

    /**
     * Shows the subtitle only while no courier ETA is set and its load has not failed.
     */
    fun isSubtitleVisible(state: OrderStatusState): Boolean =
        state.courierTimeTrackState.courierEta == null && !state.courierTimeTrackState.isEtaLoadFailed

    /**
     * Статусы для отображения баннера.
     */
    sealed class EtaBannerStatus {
        data object Hidden : EtaBannerStatus()
        data object Fallback : EtaBannerStatus()
        data class Minutes(
            val fromMinutes: Int,
            val toMinutes: Int,
            val shouldMarkBannerShownOnDisplay: Boolean,
        ) : EtaBannerStatus()
        data class TimeRange(
            val arrivalFromMillis: Long,
            val arrivalToMillis: Long,
            val shouldMarkBannerShownOnDisplay: Boolean,
        ) : EtaBannerStatus()
    }
}
