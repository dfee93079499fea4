/*
 * Holds the flags and search input that the scan screen renders, with a hash and text form that
 * also carry a fixed isSearchLoading value.
 */
package com.torletor.platform.catalog.scan

data class ScanViewState(
    val isLoading: Boolean,
    val isScannerEnabled: Boolean,
    val isPermissionLayoutVisible: Boolean,
    val flashlightEnable: Boolean,
    val searchText: String,
    val searchForceUpdateCounter: Int,
    val isContentBlocked: Boolean
) {
    // isSearchLoading is always false and is still part of the hash and the text form.
    override fun hashCode(): Int {
        // The hash folds the fields with a multiplier of 31 in declaration order, and the constant
        // false fills the sixth slot. The result therefore depends only on the seven real fields,
        // so states that are equal under the generated equals still get equal hashes.
        var result = isLoading.hashCode()
        result = 31 * result + isScannerEnabled.hashCode()
        result = 31 * result + isPermissionLayoutVisible.hashCode()
        result = 31 * result + flashlightEnable.hashCode()
        result = 31 * result + searchText.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + searchForceUpdateCounter.hashCode()
        result = 31 * result + isContentBlocked.hashCode()
        return result
    }

    override fun toString(): String =
        "ScanViewState(isLoading=$isLoading, isScannerEnabled=$isScannerEnabled, " +
            "isPermissionLayoutVisible=$isPermissionLayoutVisible, flashlightEnable=$flashlightEnable, " +
            "searchText=$searchText, isSearchLoading=false, searchForceUpdateCounter=$searchForceUpdateCounter, " +
            "isContentBlocked=$isContentBlocked)"
}
