/*
 * Captures a modifier, a GoodsPricesViewState.OnePrice value, six Boolean flags and a click
 * callback. It draws OnePrice with them when the composable lambda runs.
 */
package com.torletor.platform.goods.common.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState

/**
 * Unlike the Prices wrapper, this takes no partner or adult flag and uses isRestrictedInAlco for
 * the alcohol restriction.
 */
class StickyBottomButtonsLambda21(
    private val modifier: Modifier,
    private val showAgeRestrictionButton: Boolean,
    private val showRestrictionCardStamp: Boolean,
    private val isWares: Boolean,
    private val price: GoodsPricesViewState.OnePrice,
    private val isRestrictedInAlco: Boolean,
    private val isOnlyPickUp: Boolean,
    private val showQtyButton: Boolean,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Order must match OnePrice: three flags precede price and three follow it; swapped
        // Booleans still compile.
        OnePrice(modifier, showAgeRestrictionButton, showRestrictionCardStamp, isWares, price, isRestrictedInAlco, isOnlyPickUp, showQtyButton, onClick)
    }
}
