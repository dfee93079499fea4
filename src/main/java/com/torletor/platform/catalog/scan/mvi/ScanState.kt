/*
 * Holds the scan screen's state as one immutable value whose generated equals compares the ten
 * constructor properties. hashCode and toString are written by hand so that they still carry two
 * constant slots.
 */
package com.torletor.platform.catalog.scan.mvi

import com.torletor.platform.catalog.analytics.additional.ScanSource

data class ScanState(
    val isLoading: Boolean,
    val isScannerEnabled: Boolean,
    val isCameraPermissionGranted: Boolean?,
    val flashlightEnabled: Boolean,
    val appSettingsOpened: Boolean,
    val searchText: String,
    val searchForceUpdateCounter: Int,
    val isContentBlocked: Boolean,
    val scanSource: ScanSource?,
    val isGoodsNotFound: Boolean
) {

    // Keeps slots for the fixed isAuthorized (null) and isSearchLoading (false) values.
    override fun hashCode(): Int {
        // Folds each property in declaration order with multiplier 31, so reordering these lines
        // changes hash values but never equality.
        var result = isLoading.hashCode()
        result = result * 31 + 0
        result = result * 31 + isScannerEnabled.hashCode()
        result = result * 31 + (isCameraPermissionGranted?.hashCode() ?: 0)
        result = result * 31 + flashlightEnabled.hashCode()
        result = result * 31 + appSettingsOpened.hashCode()
        result = result * 31 + searchText.hashCode()
        result = result * 31 + false.hashCode()
        // The counter goes in as its raw value, since an Int's hashCode is the value itself.
        result = result * 31 + searchForceUpdateCounter
        result = result * 31 + isContentBlocked.hashCode()
        result = result * 31 + (scanSource?.hashCode() ?: 0)
        result = result * 31 + isGoodsNotFound.hashCode()
        return result
    }

    /**
     * Prints the constant slots with their fixed values.
     */
    override fun toString(): String =
        "ScanState(isLoading=$isLoading, isAuthorized=null, isScannerEnabled=$isScannerEnabled, " +
            "isCameraPermissionGranted=$isCameraPermissionGranted, flashlightEnabled=$flashlightEnabled, " +
            "appSettingsOpened=$appSettingsOpened, searchText=$searchText, isSearchLoading=false, " +
            "searchForceUpdateCounter=$searchForceUpdateCounter, isContentBlocked=$isContentBlocked, " +
            "scanSource=$scanSource, isGoodsNotFound=$isGoodsNotFound)"
}
