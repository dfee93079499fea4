/*
 * Holds a PromoStateInput call with its modifier, view states, focus requester, onEvent and
 * enabled and active flags, so the input can be drawn again with a new Composer. Each invoke
 * forwards them in the order PromoStateInput takes.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.viewstate.promo.PromoViewState
import com.torletor.platform.cart.finish.CartFinishViewState.PromocodeViewState

class PromoStateInputContent(
    private val modifier: Modifier,
    private val state: PromoViewState,
    private val promocodeState: PromocodeViewState,
    private val requester: FocusRequester,
    private val enabled: Boolean,
    private val onEvent: (PromoEffect) -> Unit,
    private val active: Boolean,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The flags get bit 0 set, so captured 0 becomes 1 and captured 6 becomes 7 before
     * updateChangedFlags.
     */
    override operator fun invoke(p1: Composer, p2: Int) = PromoStateInput(
        modifier,
        state,
        promocodeState,
        requester,
        enabled,
        onEvent,
        active,
        p1,
        updateChangedFlags(changedFlags or 1),
    )
}
