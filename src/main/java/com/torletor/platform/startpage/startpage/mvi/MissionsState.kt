/*
 * Tracks fetching of missions data through progress flags, receive-method zones, a dark-store
 * config and two separate error slots.
 */
package com.torletor.platform.startpage.startpage.mvi

import com.lansatec.core.error.errors.BaseError
import com.torletor.platform.entity.toggles.DarkStoresConfig
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone

/**
 * networkError takes a BaseError while error takes any Throwable; both are nullable, and
 * isSuccessfullyFetched is kept apart from isLoading and isDataRequested.
 */
data class MissionsState(
    val isLoading: Boolean,
    val isDataRequested: Boolean,
    val isSuccessfullyFetched: Boolean,
    val receiveMethodZones: List<ReceiveMethodZone>,
    val darkStoreIds: DarkStoresConfig,
    val networkError: BaseError?,
    val error: Throwable?,
)
