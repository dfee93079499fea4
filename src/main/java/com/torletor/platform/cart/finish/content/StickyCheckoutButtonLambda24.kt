/*
 * Restarts BodyCenter for the empty-cart body with the captured center and click handler, forcing
 * execution by oring bit 1 into the captured change bits.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.finish.CartStickyButtonViewState

class StickyCheckoutButtonLambda24(
    private val center: CartStickyButtonViewState.Body.EmptyCart.BodyCenter,
    private val onClick: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        flags: Int
    ) = BodyCenter(center, onClick, composer, updateChangedFlags(changed or 1))
}
