/*
 * Returns visibleFraction's current value on each call, so readers see later updates.
 */
package com.torletor.uikit.components.banners

import androidx.compose.runtime.MutableFloatState

class BannersKtExternalSyntheticLambda12(private val visibleFraction: MutableFloatState) : () -> Float {

    override fun invoke(): Float {
        return visibleFraction.value
    }
}
