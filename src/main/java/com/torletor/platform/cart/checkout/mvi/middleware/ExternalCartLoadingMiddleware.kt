/*
 * Publishes one external loading indicator to checkout by merging the loading flags of the cart
 * lookup and cart modify repositories. The action and state flows are not read.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ExternalCartLoadingMiddleware(
    private val cartLookupRepository: CartLookupRepository,
    private val cartCheckoutRepository: CartCheckoutRepository,
) : (Flow<*>, Flow<CheckoutState>) -> Flow<CheckoutEffect.ExternalCartLoading> {
    override fun invoke(
        actions: Flow<*>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect.ExternalCartLoading> {
        val loadingFlow = cartLookupRepository.isLoadingFlow
        val cartModifyLoadingFlow = cartCheckoutRepository.isCartModifyLoadingFlow
        // The combined flow first emits once both flags have emitted, then emits again whenever
        // either changes. For example, lookup false with modify true gives
        // ExternalCartLoading(true), and the result is false only when both are false.
        return combine(loadingFlow, cartModifyLoadingFlow) { loading, cartModifyLoading ->
            CheckoutEffect.ExternalCartLoading(loading || cartModifyLoading)
        }
    }
}
