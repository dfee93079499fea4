/*
 * A shared handler in which the effect code decides both the action and whether state is a view
 * model or an effect callback.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.repeatpayment.RepeatPaymentViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

// Effect 0 reloads the loyalty cards; any other value belongs to the repeat payment screen.
class LoyaltySectionLambda26(
    private final val state: Any,
    private final val effect: Int,
) : () -> Unit {
    override fun invoke() {
        // When effect is nonzero, state must be a RepeatPaymentViewModel, whose router navigates
        // back. When it is zero, state must be a StartPageEffect callback, which gets GetInfo and
        // then GetCards(true, true). A mismatched type makes the cast throw.
        if (effect != 0) {
            (state as RepeatPaymentViewModel).router.navigate(CartCommand.Back)
            return
        } else (state as (StartPageEffect) -> Unit).invoke(StartPageEffect.BonusCard.LoyaltyInfo.GetInfo).also {
            (state as (StartPageEffect) -> Unit).invoke(StartPageEffect.BonusCard.Remote.GetCards(true, true))
        }
    }
}
