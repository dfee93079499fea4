/*
 * Turns address-edit errors from the data source into checkout error snack-bar effects, logging
 * each one with checkout context first. Errors come from the data source's shared flow with null
 * values dropped, and each remaining error is mapped to one log call followed by one effect. The
 * action flow is never read, and the state flow is read only once per error to supply the cart id
 * and the current step.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.repository.EditAddressErrorDataSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class EditAddressErrorMiddleware(
    private val editAddressErrorDataSource: EditAddressErrorDataSource,
    private val logger: LentaLogger,
    private val addressesService: AddressesService,
    private val cartCache: CartCache,
) : (Flow<*>, Flow<CheckoutState>) -> Flow<CheckoutEffect.SnackBar.Error> {
    override fun invoke(
        actions: Flow<*>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect.SnackBar.Error> {
        return editAddressErrorDataSource.addressEditErrorFlow
            .asSharedFlow()
            .filterNotNull()
            .map {
                // Logs every address edit error and turns it into an error snack bar
                val currentState = states.first()
                // The buyer id is null when the cart cache holds no cart, or when that cart has no
                // user id.
                logger.logError(
                    throwable = it,
                    screen = Screens.CheckoutScreen(
                        receivingMethod = addressesService.currentDeliveryType().name,
                        cartId = currentState.cartId,
                        buyerId = cartCache.getCart()?.userId?.toString(),
                        source = toAnalyticsNaming(currentState.currentStep.toCheckoutStepSource())
                    ),
                    type = ErrorType.SNACK_BAR_ERROR,
                    owningTeam = ErrorOwningTeam.CH
                )
                // The effect carries the original throwable, and the first argument is passed as
                // true.
                CheckoutEffect.SnackBar.Error(true, it)
            }
    }
}
