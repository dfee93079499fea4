/*
 * Re-runs CentralContentBlock with the captured state, effect callback and design config when
 * invoked with a composer, passing flags derived from the stored changedFlags.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class OrderStatusScreenCentralContentRecompose(
    private val state: OrderStatusViewState,
    private val onEffect: (OrderStatusEffect) -> Unit,
    private val config: DesignConfig,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Setting the low bit before updateChangedFlags turns 6 into 7, for example; the changed
        // argument received here is not consulted.
        CentralContentBlock(state, onEffect, config, composer, updateChangedFlags(changedFlags or 1))
    }
}
