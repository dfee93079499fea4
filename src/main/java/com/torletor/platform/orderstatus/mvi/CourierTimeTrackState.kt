/*
 * Holds the courier ETA data kept in order status state; the taxi-courier flag is null by default.
 */
package com.torletor.platform.orderstatus.mvi

import com.torletor.platform.cart.CourierEta

data class CourierTimeTrackState(
    val isTaxiCourier: Boolean? = null,
    val courierEta: CourierEta? = null,
    val isEtaLoadFailed: Boolean = false,
    val isEtaBannerAlreadyShown: Boolean = false,
)
