/*
 * Captures a modifier, the cart's price content, eight Boolean restriction and delivery flags and
 * a click callback. It renders Prices with them when invoked inside composition.
 */
package com.torletor.platform.goods.common.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.goods.common.viewstates.CartState

class StickyBottomButtonsLambda18(
    private val modifier: Modifier,
    private val prices: CartState.LeftContent.Prices,
    private val showAgeRestrictionButton: Boolean,
    private val showRestrictionCardStamp: Boolean,
    private val isWares: Boolean,
    private val isPartner: Boolean,
    private val isOnlyPickUp: Boolean,
    private val showQtyButton: Boolean,
    private val isPurchaseOfAlcoholRestricted: Boolean,
    private val isAdult: Boolean,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The eight Booleans are positional, so swapping any two still compiles; keep this order
        // aligned with the Prices signature.
        Prices(modifier, prices, showAgeRestrictionButton, showRestrictionCardStamp, isWares, isPartner, isOnlyPickUp, showQtyButton, isPurchaseOfAlcoholRestricted, isAdult, onClick)
    }
}
