/*
 * Wraps the support view state for the rating success screen's view state.
 */
package com.torletor.platform.rate.successrateorder.viewstate

import com.torletor.platform.support.ui.SupportViewState

data class SupportMethods(
    val supportViewState: SupportViewState
)
