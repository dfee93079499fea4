/*
 * Holds bottom-sheet visibility in memory, starting hidden, and exposes only a read-only view of
 * it.
 */
package ru.talrolor.ui.core.integration

import com.torletor.platform.user.RateOrderBottomSheetVisibility
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class RateOrderBottomSheetVisibilityImpl : RateOrderBottomSheetVisibility {
    private val _isBottomSheetVisible = MutableStateFlow(false)
    override val isBottomSheetVisible = _isBottomSheetVisible.asStateFlow()
    override fun setBottomSheetVisible(value: Boolean) {
        // StateFlow skips values equal to the current one, so setting the same visibility again
        // emits nothing.
        _isBottomSheetVisible.value = value
    }
}
