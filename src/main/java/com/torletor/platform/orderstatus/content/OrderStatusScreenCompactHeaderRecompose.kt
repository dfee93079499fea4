/*
 * Re-runs CompactHeaderBlock with the captured state, context and effect callback whenever invoked
 * with a composer.
 */
package com.torletor.platform.orderstatus.content

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

class OrderStatusScreenCompactHeaderRecompose(
    private val state: OrderStatusViewState,
    private val context: Context,
    private val onEffect: (OrderStatusEffect) -> Unit,
    changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The flag value handed on is updateChangedFlags(1), independent of changed and of the
        // constructor's changedFlags.
        CompactHeaderBlock(state, context, onEffect, composer, updateChangedFlags(1))
    }
}
