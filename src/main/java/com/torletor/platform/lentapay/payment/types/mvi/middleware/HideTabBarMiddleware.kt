/*
 * Shows or hides the tab bar when edit mode changes. Any delivery effect that wraps a
 * PaymentEffect.EditState makes the router hide the tab bar when editing starts and show it again
 * when editing ends. The navigation runs as a side effect inside flatMapLatest, so the returned
 * stream exists only to drive these calls.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.navigation.Router
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class HideTabBarMiddleware(
    private val router: Router
) : (Flow<DeliveryTabEffect>, Flow<LentaPayPaymentTypesState?>) -> Flow<Any> {

    override fun invoke(
        inputEffects: Flow<DeliveryTabEffect>,
        state: Flow<LentaPayPaymentTypesState?>
    ): Flow<Any> {
        return inputEffects
            .filterIsInstance<DeliveryTabEffect.DeliveryEffect>()
            .filter { it.paymentEffect is PaymentEffect.EditState }
            .flatMapLatest {
                // The cast cannot fail, because the filter above lets only EditState payment
                // effects reach this block.
                val isEdit = (it.paymentEffect as PaymentEffect.EditState).isEdit
                // For example, EditState with isEdit = true sends HideTabBar, and a later
                // EditState with isEdit = false sends ShowTabBar.
                if (isEdit) {
                    router.navigate(LentaPayCommand.HideTabBar)
                } else {
                    router.navigate(LentaPayCommand.ShowTabBar)
                }
                // Only navigates; emits no effects.
                emptyFlow<Any>()
            }
    }

}
