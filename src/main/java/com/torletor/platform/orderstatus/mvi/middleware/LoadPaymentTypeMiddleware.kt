/*
 * Reacts to each LoadPaymentType.Start effect by running a payment-type search for the order in
 * the arguments, saving the result as the payment methods, then emitting Success followed by a
 * RepeatPayment navigation. Search and save run in sequence inside one flow per Start, and the
 * state flow passed in is never read.
 */
package com.torletor.platform.orderstatus.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.PaymentMethodsRepository
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class LoadPaymentTypeMiddleware(
    private val logger: LentaLogger,
    private val arguments: OrderStatusArguments,
    private val paymentAvailableRepository: PaymentAvailableRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val cartCheckoutRepository: CartCheckoutRepository
) : (Flow<OrderStatusEffect>, Flow<*>) -> Flow<OrderStatusEffect> {

    /**
     * flatMapLatest cancels a load still running when a newer Start arrives, so only the latest
     * request can emit its effects.
     */
    override fun invoke(actions: Flow<OrderStatusEffect>, state: Flow<*>): Flow<OrderStatusEffect> =
        actions.filterIsInstance<OrderStatusEffect.LoadPaymentType.Start>().flatMapLatest {
            flow {
                // A new HealthInfo is generated for every attempt and handed to the search.
                val healthInfo = generateHealthInfo()
                try {
                    updatePaymentTypes(healthInfo = healthInfo, orderId = arguments.orderId)
                    emit(OrderStatusEffect.LoadPaymentType.Success(true))
                    // RepeatPayment follows Success only after the save has returned.
                    emit(OrderStatusEffect.Navigation.RepeatPayment)
                } catch (e: CancellationException) {
                    // Cancellation from flatMapLatest or the collector is rethrown rather than
                    // turned into an Error effect.
                    throw e
                } catch (e: Throwable) {
                    // Other failures from the search or the save end in this Error effect instead of
                    // failing the returned flow, so later Start effects are still handled.
                    emit(OrderStatusEffect.LoadPaymentType.Error(e))
                    logger.logError(e, owningTeam = ErrorOwningTeam.CH)
                }
            }
        }

    private suspend fun updatePaymentTypes(healthInfo: HealthInfo, orderId: String) {
        // Both availability flags are read again on each call, so each search reflects their
        // values at that moment.
        val paymentTypeSearch =
            cartCheckoutRepository.paymentTypeSearchParsed(
                healthInfo,
                false,
                paymentAvailableRepository.isSberOnlineAvailable(),
                paymentAvailableRepository.isSbpEnabled(),
                orderId
            )

        // The save runs only if the search returns, and any exception from either step propagates
        // to invoke's catch.
        paymentMethodsRepository.saveNetworkPaymentMethods(
            bindings = paymentTypeSearch.bindings,
            actionsList = paymentTypeSearch.actionsList,
            defaultPaymentType = paymentTypeSearch.defaultPaymentType,
            fullActionsList = paymentTypeSearch.fullPaymentActionList,
            paymentTypeNames = paymentTypeSearch.paymentTypeNames
        )
    }
}
