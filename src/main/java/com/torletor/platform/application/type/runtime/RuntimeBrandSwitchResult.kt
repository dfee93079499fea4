/*
 * Closed set of three singleton outcomes returned by a brand switch or reset.
 */
package com.torletor.platform.application.type.runtime

sealed interface RuntimeBrandSwitchResult {
    data object Completed : RuntimeBrandSwitchResult
    data object Rejected : RuntimeBrandSwitchResult
    data object Failed : RuntimeBrandSwitchResult
}
