/*
 * Builds the courier arrival banner for an order that is being delivered, from the order's
 * delivery window, the current clock and the courier tracking state. The mapper first works out an
 * EtaBannerStatus (Hidden, Fallback, TimeRange or Minutes), then turns that status into a view
 * state with a localized title. The result depends on System.currentTimeMillis, so mapping the
 * same state at different moments can give a different banner. The isEtaBannerAlreadyShown flag in
 * the state decides both whether the fallback may appear and whether displaying the banner should
 * mark it as shown.
 */
package com.torletor.platform.orderstatus.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.utils.DateFormatter
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.logic.CourierTimeTrackLogic.DeliveryWindowPhase
import com.torletor.platform.orderstatus.logic.CourierTimeTrackLogic.EtaBannerStatus
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import java.util.Date

internal class CourierEtaBannerViewStateMapper(
    private val context: Context,
    private val dateFormatter: DateFormatter
) : (OrderStatusState) -> OrderStatusViewState.CourierEtaBannerViewState {

    override fun invoke(state: OrderStatusState): OrderStatusViewState.CourierEtaBannerViewState {
        val courierTimeTrackState = state.courierTimeTrackState
        val isTaxiCourier = courierTimeTrackState.isTaxiCourier
        val order = state.order
        // Anything but a delivering order with a courier not known to be a taxi gets an empty,
        // hidden banner.
        if (order == null ||
            order.state?.code != OrderStateCode.DELIVERING ||
            isTaxiCourier == true
        ) {
            return OrderStatusViewState.CourierEtaBannerViewState()
        }
        val nowMillis = System.currentTimeMillis()
        val isEtaBannerAlreadyShown = courierTimeTrackState.isEtaBannerAlreadyShown
        val deliveryTimeFrom = order.deliveryTimeFrom
        val deliveryTimeTo = order.deliveryTimeTo
        val status: EtaBannerStatus =
            if (isTaxiCourier != false || deliveryTimeFrom == null || deliveryTimeTo == null) {
                EtaBannerStatus.Hidden
            } else {
                val deliveryFromMillis = deliveryTimeFrom.time
                val deliveryToMillis = deliveryTimeTo.time
                // The last 10 minutes of the delivery window count as late
                val phase = when {
                    // Example with a 14:00–15:00 window: at 13:59, or at exactly 14:00, the phase
                    // is BEFORE; at 14:20 it is EARLY; after 14:50 it is LATE. If the window is
                    // shorter than ten minutes, it goes straight from BEFORE to LATE.
                    nowMillis <= deliveryFromMillis -> DeliveryWindowPhase.BEFORE_DELIVERY_WINDOW
                    nowMillis > deliveryToMillis - 600_000L -> DeliveryWindowPhase.LATE_DELIVERY_WINDOW
                    else -> DeliveryWindowPhase.EARLY_DELIVERY_WINDOW
                }
                // The BEFORE phase falls to the else branch and is hidden.
                when (phase) {
                    // Arrival expected from five minutes from now until the end of the window
                    DeliveryWindowPhase.EARLY_DELIVERY_WINDOW ->
                        EtaBannerStatus.TimeRange(
                            nowMillis + 300_000L,
                            deliveryToMillis,
                            !isEtaBannerAlreadyShown
                        )
                    // Example for EARLY: at 14:20 in a 14:00–15:00 window the banner reads 14:25
                    // to 15:00. The mark-as-shown flag is set only on the first showing.
                    DeliveryWindowPhase.LATE_DELIVERY_WINDOW -> {
                        val courierEta = courierTimeTrackState.courierEta
                        when {
                            // Seconds become minutes by integer division, so 419 seconds shows as
                            // 6 and 420 as 7.
                            courierEta != null ->
                                EtaBannerStatus.Minutes(
                                    (courierEta.deliveryFromSeconds / 60L).toInt(),
                                    (courierEta.deliveryToSeconds / 60L).toInt(),
                                    !isEtaBannerAlreadyShown
                                )
                            // The fallback text appears only when the ETA load failed after a
                            // banner was already shown; a failure before the first showing keeps
                            // the banner hidden.
                            courierTimeTrackState.isEtaLoadFailed && isEtaBannerAlreadyShown ->
                                EtaBannerStatus.Fallback
                            else ->
                                EtaBannerStatus.Hidden
                        }
                    }
                    else -> EtaBannerStatus.Hidden
                }
            }
        return when (status) {
            EtaBannerStatus.Hidden ->
                OrderStatusViewState.CourierEtaBannerViewState()
            // The fallback never asks to mark the banner as shown, since it can only appear once
            // that flag is already set.
            EtaBannerStatus.Fallback ->
                OrderStatusViewState.CourierEtaBannerViewState(
                    shouldShowBanner = true,
                    shouldMarkBannerShownOnDisplay = false,
                    title = context.getString(R.string.lp_cart_courier_eta_fallback)
                )
            is EtaBannerStatus.TimeRange ->
                OrderStatusViewState.CourierEtaBannerViewState(
                    shouldShowBanner = true,
                    shouldMarkBannerShownOnDisplay = status.shouldMarkBannerShownOnDisplay,
                    title = context.getString(
                        R.string.lp_cart_courier_eta_arrival_range,
                        dateFormatter.formatSingleTime(Date(status.arrivalFromMillis)),
                        dateFormatter.formatSingleTime(Date(status.arrivalToMillis))
                    )
                )
            is EtaBannerStatus.Minutes ->
                OrderStatusViewState.CourierEtaBannerViewState(
                    shouldShowBanner = true,
                    shouldMarkBannerShownOnDisplay = status.shouldMarkBannerShownOnDisplay,
                    title = context.getString(
                        R.string.lp_cart_courier_eta_minutes_range,
                        status.fromMinutes,
                        status.toMinutes
                    )
                )
        }
    }
}
