package com.torletor.platform.startpage.startpage.mvi.middleware.nearbystores

import com.torletor.platform.receivemethod.entity.DeliveryModeResult

/**
 * RequestTrigger is immutable class which represents a set of properties
 * combining which allows to deliver server request.
 *
 * It may be represent as an immutable state
 */
data class NearbyStoresRequestTrigger(
    val isNewLogicEnabled: Boolean,
    val isGrantedLocationPermission: Boolean,
    val isLocationSettingsEnabled: Boolean?,
    val deliveryModeResult: DeliveryModeResult?
)
