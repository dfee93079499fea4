/*
 * Exposes the interactor's checkout state and side-effect flows to the UI, forwards each user
 * effect to the interactor, and then reports a few of those effects to cart analytics. The
 * interactor owns the checkout state. This class reads the current cart id from that state only
 * after the effect has been applied, and it cancels the interactor when the view model is cleared.
 */
package com.torletor.platform.cart.checkout

import androidx.lifecycle.ViewModel
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.checkout.mapper.CheckoutNewStateToViewStateMapper
import com.torletor.platform.cart.checkout.mapper.CheckoutStateToViewStateMapper
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutInteractor
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

class CheckoutViewModel(
    private val interactor: CheckoutInteractor,
    private val cartAnalytics: CartAnalytics,
    mapper: CheckoutStateToViewStateMapper,
    val stateToViewStateMapperNew: CheckoutNewStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<CheckoutState> = interactor.stateFlow

    val sideEffectFlow: MutableSharedFlow<CheckoutEffect.SideEffect> = interactor.sideEffectsFlow

    fun effect(effect: CheckoutEffect) {
        interactor.effect(effect)
        // The cart id is read after interactor.effect has run, so analytics see the state that
        // effect produced. While the cart id is null, no analytics event is sent for any effect.
        val cartId = interactor.stateFlow.value.cartId
        if (cartId != null) {
            when (effect) {
                is CheckoutEffect.Navigation.Address -> {
                    cartAnalytics.deliveryAddressPressed(cartId)
                }
                is CheckoutEffect.BottomSheet.ShowNoProduct -> {
                    cartAnalytics.replacementMethodPressed(cartId)
                }
                is CheckoutEffect.Navigation.PaymentMethod -> {
                    cartAnalytics.paymentMethodPressed(cartId)
                }
                is CheckoutEffect.BottomSheet.ShowPaymentOnboarding -> {
                    // This event takes no cart id, yet it still fires only when a cart id is
                    // present.
                    cartAnalytics.checkoutPaymentOnboardingShown()
                }
                else -> {}
            }
        }
    }

    override fun onCleared() {
        // Cancels the interactor's coroutine scope so its work stops with the view model, before
        // the base cleanup runs.
        interactor.cancel()
        super.onCleared()
    }
}
