package com.torletor.platform.startpage.startpage.mvi.middleware.nearbystores

import com.torletor.platform.receivemethod.entity.DeliveryModeResult

/**
 * Request cycle describes a set of information which is required before starting request to server.
 */
data class NearbyStoresRequestCycle(
    val isNewLogicEnabled: Boolean? = null,
    val deliveryStatus: DeliveryStatus = DeliveryStatus.WAITING,
    val deliveryModeResult: DeliveryModeResult? = null,
    val isGrantedLocationPermission: Boolean? = null,
    val isLocationSettingsEnabled: Boolean? = null,
    val requestStarted: Boolean = false
)
