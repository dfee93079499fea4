/*
 * Holds a PromoInputActivated call, with its promocode and promo view states and onEvent, so the
 * activated input can be drawn again with a new Composer. The redraw uses the values captured at
 * construction.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.viewstate.promo.PromoViewState
import com.torletor.platform.cart.finish.CartFinishViewState.PromocodeViewState

class PromoInputActivatedContent(
    private val promocodeState: PromocodeViewState,
    private val promoState: PromoViewState,
    private val onEvent: (PromoEffect) -> Unit,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * changedFlags or 1 sets bit 0, so captured 4 becomes 5 before updateChangedFlags.
     */
    override operator fun invoke(p1: Composer, p2: Int) = PromoInputActivated(
        promocodeState,
        promoState,
        onEvent,
        p1,
        updateChangedFlags(changedFlags or 1),
    )
}
