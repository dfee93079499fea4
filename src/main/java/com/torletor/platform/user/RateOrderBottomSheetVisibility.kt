/*
 * Declares a StateFlow of bottom sheet visibility and a setter for it.
 */
package com.torletor.platform.user

import kotlinx.coroutines.flow.StateFlow

interface RateOrderBottomSheetVisibility {
    val isBottomSheetVisible: StateFlow<Boolean>

    fun setBottomSheetVisible(isVisible: Boolean)
}
