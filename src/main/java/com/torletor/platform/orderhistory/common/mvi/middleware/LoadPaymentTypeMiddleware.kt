/*
 * Turns each payment-type load request into a network search for the order's payment options,
 * stores the result, and reports back as effects. The adapter picks the request effects out of the
 * stream, supplies the order id from state, and builds the success and error effects.
 * updatePaymentTypes performs the search and saves what it returns.
 */
package com.torletor.platform.orderhistory.common.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.PaymentMethodsRepository
import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class LoadPaymentTypeMiddleware<Effect : Any, State : Any, LoadPaymentType : Effect>(
    private val logger: LentaLogger,
    private val paymentAvailableRepository: PaymentAvailableRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val togglesRepository: TogglesRepository,
    private val adapter: com.torletor.platform.cart.common.mvi.middleware.LoadPaymentTypeMiddleware.Adapter<Effect, State, LoadPaymentType>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    abstract class Adapter<Effect, State, LoadPaymentType : Effect>(
        val effectFilter: (Flow<Effect>) -> Flow<LoadPaymentType>,
        val loadPaymentTypeErrorEffect: (throwable: Throwable) -> Iterable<LoadPaymentType>,
        val navigateToRepeatPaymentEffect: Effect,
        val loadPaymentTypeSuccessEffect: (noExistPaymentType: Boolean) -> LoadPaymentType,
        val orderId: (State) -> String
    )

    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> =
        adapter.effectFilter(effects).transformLatest {
            emitAll(
                flow {
                    // The state is read once per request, so later state changes do not restart
                    // the load.
                    val state = states.first()
                    val healthInfo = generateHealthInfo()
                    val orderId = adapter.orderId(state)
                    runCatching {
                        val paymentsTypes = updatePaymentTypes(healthInfo, orderId)
                        // For example, an empty bindings list with the toggle off gives
                        // hasPaymentTypes false, so the success effect receives true for its
                        // no-payment-type flag.
                        val hasPaymentTypes = paymentsTypes.isNotEmpty() || togglesRepository.expEditPaymentType()
                        emit(adapter.loadPaymentTypeSuccessEffect(!hasPaymentTypes))
                        // Navigation is emitted after the success effect on every successful load,
                        // even when no payment types were found.
                        emit(adapter.navigateToRepeatPaymentEffect)
                    }.onFailure {
                        // Cancellation from transformLatest must propagate instead of being
                        // reported as a load error.
                        if (it is CancellationException) throw it
                        // Error effects are emitted before the error is logged, and a failure in
                        // either the search or the save lands here.
                        adapter.loadPaymentTypeErrorEffect(it).forEach { emit(it) }
                        logger.logError(it, owningTeam = ErrorOwningTeam.CH)
                    }
                }
            )
        }

    /**
     * Requests the payment types for the order, saves every part of the response to the payment
     * methods repository, then returns only the bindings.
     */
    private suspend fun updatePaymentTypes(generateHealthInfo: HealthInfo, orderId: String): List<Bindings> {
        val result = with(cartCheckoutRepository) {
            paymentTypeSearchParsed(
                healthInfo = generateHealthInfo,
                androidPayAvailable = false,
                sberOnlineAvailable = paymentAvailableRepository.isSberOnlineAvailable(),
                isSbpEnabled = paymentAvailableRepository.isSbpEnabled(),
                orderId = orderId
            )
        }

        // Saving happens before returning, so the success effect follows the stored update, and a
        // failed save skips the success effect.
        paymentMethodsRepository.saveNetworkPaymentMethods(
            bindings = result.bindings,
            actionsList = result.actionsList,
            defaultPaymentType = result.defaultPaymentType,
            fullActionsList = result.fullPaymentActionList,
            paymentTypeNames = result.paymentTypeNames
        )

        return result.bindings
    }
}
