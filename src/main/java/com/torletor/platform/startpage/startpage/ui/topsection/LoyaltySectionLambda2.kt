/*
 * A shared click handler in which the effect code picks both the behaviour and the type that state
 * must have.
 */
package com.torletor.platform.startpage.startpage.ui.topsection

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.repeatpayment.RepeatPaymentViewModel
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

// Effect 0 reloads the start page; any other value belongs to the repeat payment screen.
class LoyaltySectionLambda2(
    private final val state: Any,
    private final val effect: Int,
) : () -> Unit {
    override fun invoke() {
        // When effect is nonzero, state must be a RepeatPaymentViewModel, which dismisses the
        // dialog and then gets NewPayment.Add.TaldaVel. When effect is zero, state must be a
        // StartPageEffect callback, which gets UpdatePagePressed and then Reload. A state of the
        // wrong type makes the cast throw ClassCastException.
        if (effect != 0) {
            (state as RepeatPaymentViewModel).effect(PaymentEffect.Dialog.Dismiss)
            (state as RepeatPaymentViewModel).effect(PaymentEffect.NewPayment.Add.TaldaVel)
            return
        } else (state as (StartPageEffect) -> Unit).invoke(StartPageEffect.Analytic.UpdatePagePressed).also {
            (state as (StartPageEffect) -> Unit).invoke(StartPageEffect.Reload)
        }
    }
}
