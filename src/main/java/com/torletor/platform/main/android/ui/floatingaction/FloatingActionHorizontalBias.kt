/*
 * Centers an extended chip with bias 0.5 and pushes a short chip to the end with 1.0; a null type
 * leaves the bias unchanged.
 */
package com.torletor.platform.main.android.ui.floatingaction

import androidx.compose.runtime.MutableFloatState

internal suspend fun updateHorizontalBias(
    floatingActionType: FloatingActionType?,
    horizontalBias: MutableFloatState,
    onTop: Boolean
) {
    floatingActionType?.run {
        val isExtended = floatingMode.isExtended(onTop)
        horizontalBias.value = if (isExtended) 0.5f else 1.0f
    }
}
