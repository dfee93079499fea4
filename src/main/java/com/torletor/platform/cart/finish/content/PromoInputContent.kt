/*
 * Holds a PromoInput call so the input can be drawn again with a new Composer. The FocusRequester
 * and focusState are kept as the same objects. A replay therefore requests and records focus
 * through the instances the first call used. The view states and the active flag stay as they were
 * captured.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.viewstate.promo.PromoViewState
import com.torletor.platform.cart.finish.CartFinishViewState.PromocodeViewState

/**
 * focusState is nullable, so besides true and false it can hold null; this class only forwards it.
 */
class PromoInputContent(
    private val promocodeState: PromocodeViewState,
    private val promoState: PromoViewState,
    private val onEvent: (PromoEffect) -> Unit,
    private val requester: FocusRequester,
    private val focusState: MutableState<Boolean?>,
    private val active: Boolean,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Replays PromoInput with the captured arguments, including the shared focusState. Bit 0 of
     * the forwarded flags is always set.
     */
    override operator fun invoke(p1: Composer, p2: Int) = PromoInput(
        promocodeState,
        promoState,
        onEvent,
        requester,
        focusState,
        active,
        p1,
        updateChangedFlags(changedFlags or 1),
    )
}
