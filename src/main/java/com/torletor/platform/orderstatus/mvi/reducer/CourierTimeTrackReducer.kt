/*
 * Reduces courier time-tracking effects by passing them to the private reduce extension and
 * storing the resulting CourierTimeTrackState back in the order status state. That state tracks
 * the taxi-courier flag, the courier ETA with its failure flag, and whether the ETA banner was
 * already shown.
 */
package com.torletor.platform.orderstatus.mvi.reducer

import com.torletor.platform.orderstatus.mvi.CourierTimeTrackState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState

internal object CourierTimeTrackReducer :
    (OrderStatusEffect.CourierTimeTrack, OrderStatusState) -> OrderStatusState? {

    override fun invoke(
        effect: OrderStatusEffect.CourierTimeTrack,
        state: OrderStatusState
    ): OrderStatusState? {
        // invoke always returns a copied OrderStatusState, even when reduce hands back the same
        // courier state.
        val courierTimeTrackState = state.courierTimeTrackState.reduce(effect)
        return state.copy(
            courierTimeTrackState = courierTimeTrackState,
        )
    }

    private fun CourierTimeTrackState.reduce(
        effect: OrderStatusEffect.CourierTimeTrack
    ): CourierTimeTrackState {

        // Every branch returns a copy except StaffInfo.Error, which returns this. Reset clears the
        // taxi, ETA and failure fields but takes the banner flag from the effect.
        return when (effect) {
            is OrderStatusEffect.CourierTimeTrack.StaffInfo.Success -> copy(
                isTaxiCourier = effect.isTaxiCourier,
            )

            is OrderStatusEffect.CourierTimeTrack.Eta.Success -> copy(
                courierEta = effect.eta,
                isEtaLoadFailed = false,
            )

            // A failed ETA load clears any earlier ETA, so no stale value remains next to
            // isEtaLoadFailed = true.
            OrderStatusEffect.CourierTimeTrack.Eta.Error -> copy(
                courierEta = null,
                isEtaLoadFailed = true,
            )

            OrderStatusEffect.CourierTimeTrack.StaffInfo.Error -> this

            OrderStatusEffect.CourierTimeTrack.MarkBannerShown -> copy(
                isEtaBannerAlreadyShown = true,
            )

            is OrderStatusEffect.CourierTimeTrack.Reset -> copy(
                isTaxiCourier = null,
                courierEta = null,
                isEtaLoadFailed = false,
                isEtaBannerAlreadyShown = effect.isEtaBannerAlreadyShown
            )
        }
    }
}
