/*
 * Re-runs CmsBanners with the captured state, effect callback and enabled flag whenever invoked
 * with a composer.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class OrderStatusScreenCmsBannersRecompose(
    private val state: OrderStatusViewState,
    private val onEffect: (OrderStatusEffect) -> Unit,
    private val enabled: Boolean,
    changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed mask handed on is the fixed value 385 passed through updateChangedFlags,
        // whatever changed or changedFlags hold.
        CmsBanners(state, onEffect, enabled, composer, updateChangedFlags(385))
    }
}
