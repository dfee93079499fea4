/*
 * Loads checkout payment types whenever a LoadPayments.Start action arrives and turns the outcome
 * into checkout effects. invoke reads the current state, cart id and user card number, then passes
 * them to getPaymentType. getPaymentType queries the checkout repository, emits a full screen
 * error for thrown or returned errors, and saves successful responses. invoke then emits the
 * result and ends loading. flatMapMerge runs each Start in its own inner flow, so several loads
 * can overlap.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.PaymentMethodsRepository
import com.torletor.platform.cart.android.PaymentTypesDataSource
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

class LoadPaymentTypeMiddleware(
    private val paymentTypesDataSource: PaymentTypesDataSource,
    private val checkoutRepository: CartCheckoutRepository,
    private val paymentAvailableRepository: PaymentAvailableRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val addressesService: AddressesService,
    private val cachedUserRepository: CachedUserRepository,
    private val cartCache: CartCache
) : (Flow<Any>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    override operator fun invoke(
        actions: Flow<Any>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect> =
        actions
            .filterIsInstance<CheckoutEffect.LoadPayments.Start>()
            .flatMapMerge {
                // Loading(true) is emitted before any work, and both the success branch and the
                // null branch below end it.
                flow {
                    emit(CheckoutEffect.Loading(true))
                    val healthInfo = generateHealthInfo()
                    // Takes one snapshot of the state rather than collecting it, so later state
                    // changes do not restart this load.
                    val state = states.first()
                    val cartId = cartCache.getCart()?.id
                    // A missing user sends an empty buyer id rather than null.
                    val cardNumber = cachedUserRepository.user()?.cardNumber ?: ""
                    getPaymentType(
                        this,
                        healthInfo,
                        addressesService.currentDeliveryType().name,
                        cartId,
                        cardNumber
                    )?.let { paymentTypesResult ->
                        val currentPaymentType = paymentTypesDataSource.getCurrentDefaultPaymentType()
                        // The default payment type is read only after getPaymentType has saved the
                        // response. showAction falls back to false when the state has no payment
                        // method.
                        CheckoutEffect.LoadResult.PaymentTypeResult(
                            currentPaymentType,
                            true,
                            state.paymentMethod?.showAction ?: false,
                            paymentTypesResult.actionsList
                        ).let { result ->
                            emit(result)
                        }
                        // Here it is the Start action that triggered this load, not the response.
                        // A full update re-initialises the screen instead of only clearing the
                        // loading flag.
                        if (it.isFullUpdate) {
                            emit(CheckoutEffect.Init(false, false))
                        } else {
                            emit(CheckoutEffect.Loading(false))
                        }
                    } ?: run {
                        // Reached when getPaymentType returned null, after it has already emitted
                        // its full screen error.
                        emit(CheckoutEffect.Loading(false))
                    }
                }
            }

    /**
     * Loads the available payment types and saves them; on failure a full screen error
     * is emitted and null is returned.
     */
    private suspend fun getPaymentType(
        flowCollector: FlowCollector<CheckoutEffect>,
        healthInfo: HealthInfo,
        deliveryType: String,
        cartId: String?,
        cardNumber: String?
    ): CartCheckoutRepository.PaymentTypeResult? {
        // Both availability checks sit inside the try, so a failure in them is reported the same
        // way as a failed request.
        return try {
            val sberOnlineEnabled = paymentAvailableRepository.isSberOnlineAvailable()
            val isSbpEnabled = paymentAvailableRepository.isSbpEnabled()
            checkoutRepository.paymentTypeSearchParsed(
                healthInfo = healthInfo,
                androidPayAvailable = false,
                sberOnlineAvailable = sberOnlineEnabled,
                isSbpEnabled = isSbpEnabled,
                receivingMethod = deliveryType,
                cartId = cartId,
                buyerId = cardNumber
            )
        } catch (e: Throwable) {
            // Emitting through the caller's collector keeps the error in the same effect stream,
            // ahead of the Loading(false) that follows.
            flowCollector.emit(CheckoutEffect.FullScreenError(e))
            null
        }?.also { response ->
            response.error
                ?.let { error ->
                    flowCollector.emit(CheckoutEffect.FullScreenError(error))
                    // Because let is inline, this return exits getPaymentType itself, so an error
                    // response is neither saved nor returned.
                    return null
                }
                ?: response.let { paymentTypeResponse ->
                    paymentMethodsRepository.saveNetworkPaymentMethods(
                        bindings = paymentTypeResponse.bindings,
                        actionsList = paymentTypeResponse.actionsList,
                        defaultPaymentType = paymentTypeResponse.defaultPaymentType,
                        fullActionsList = paymentTypeResponse.fullPaymentActionList,
                        paymentTypeNames = paymentTypeResponse.paymentTypeNames
                    )
                }
        }
    }
}
