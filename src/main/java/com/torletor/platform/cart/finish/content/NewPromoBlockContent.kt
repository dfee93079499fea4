/*
 * Holds the arguments of one NewPromoBlock call so the block can be drawn again with any Composer.
 * Each invoke forwards the captured values in constructor order. A replay therefore uses the view
 * states, loading state and enabled and active flags held at construction, not newer ones. Newer
 * values only reach NewPromoBlock through a new instance of this class.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.viewstate.promo.PromoViewState
import com.torletor.platform.cart.finish.CartFinishViewState.PromocodeViewState
import com.torletor.platform.cart.finish.PromoLoadingState

class NewPromoBlockContent(
    private val type: DeliveryType,
    private val modifier: Modifier,
    private val promocodeState: PromocodeViewState,
    private val promoState: PromoViewState,
    private val loadingState: PromoLoadingState,
    private val requester: FocusRequester,
    private val active: Boolean,
    private val onEvent: (PromoEffect) -> Unit,
    private val enabled: Boolean,
    changedFlags: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(p1: Composer, p2: Int) = NewPromoBlock(
        type,
        modifier,
        promocodeState,
        promoState,
        loadingState,
        requester,
        active,
        onEvent,
        enabled,
        p1,
        updateChangedFlags(196609),
    )
}
