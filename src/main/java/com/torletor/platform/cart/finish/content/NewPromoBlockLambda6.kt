/*
 * Restartable composable body that calls PromoStateActivated again with the modifier, states,
 * callback and shimmer flag captured at construction. The incoming p2 flags are ignored; the
 * captured changed value is used instead.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.torletor.platform.cart.common.viewstate.promo.PromoViewState
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

class NewPromoBlockLambda6(
    private val modifier: Modifier,
    private val state: PromoViewState,
    private val promocodeState: CartFinishViewState.PromocodeViewState,
    private val onEffect: Function1<CartFinishEffect, Unit>,
    private val showShimmer: Boolean,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // ORing in 1 sets the lowest bit of the captured flags before updateChangedFlags adjusts
        // them.
        val effArg = updateChangedFlags(changed or 1)
        PromoStateActivated(modifier, state, promocodeState, onEffect, showShimmer, p1, effArg)
    }
}
