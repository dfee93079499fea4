/*
 * Turns each checkout error effect into two side effects: the error goes into the address-edit
 * error flow, then the router navigates back. The returned flow never emits effects of its own.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi.middleware

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState
import com.torletor.platform.cart.repository.EditAddressErrorDataSource
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class CheckoutErrorMiddleware(
    private val editAddressErrorDataSource: EditAddressErrorDataSource,
    private val router: Router
) :
    (Flow<EditAddressCheckoutEffect>, Flow<EditAddressCheckoutState>) -> Flow<EditAddressCheckoutEffect> {
    /**
     * Only Checkout.Error effects pass through, and flatMapLatest cancels an earlier error's
     * handling if a new one arrives while that emit is still suspended.
     */
    override fun invoke(
        effects: Flow<EditAddressCheckoutEffect>,
        errors: Flow<EditAddressCheckoutState>
    ): Flow<EditAddressCheckoutEffect> =
        effects
            .filterIsInstance<EditAddressCheckoutEffect.Checkout.Error>()
            .flatMapLatest { effect ->
                editAddressErrorDataSource.addressEditErrorFlow.emit(effect.error)
                // This runs only after emit returns, so the error is handed over before navigating
                // back.
                router.navigate(ReceiveMethodCommand.Back)
                emptyFlow()
            }

}
