/*
 * Turns each load-payment-type effect into a payment-type request for the current order, saves the
 * returned payment methods and then emits success and navigation effects, or error effects on
 * failure. The middleware is a function over the effect and state flows. A caller-supplied Adapter
 * picks out the trigger effects, reads the order id from state and builds the effects to emit.
 * transformLatest cancels a load still in progress when a newer trigger arrives.
 */
package com.torletor.platform.cart.common.mvi.middleware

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

class LoadPaymentTypeMiddleware<
    Effect : Any,
    State : Any,
    LoadPaymentType : Effect
    >(
    val logger: LentaLogger,
    val paymentAvailableRepository: PaymentAvailableRepository,
    val paymentMethodsRepository: PaymentMethodsRepository,
    val cartCheckoutRepository: CartCheckoutRepository,
    val togglesRepository: TogglesRepository,
    val adapter: Adapter<Effect, State, LoadPaymentType>
) : (Flow<Effect>, Flow<State>) -> Flow<Any> {

    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Any> {
        return adapter.effectFilter(effects).transformLatest {
            emitAll(flow {
                // Only the first state is read, so the order id is the one current when the
                // trigger is handled.
                val state = states.first()
                val healthInfo = generateHealthInfo()
                val orderId = adapter.orderId(state)
                try {
                    val paymentTypeResult = updatePaymentTypes(healthInfo, orderId = orderId)
                    // True only when no bindings came back and the edit-payment-type toggle is
                    // off: an empty list with the toggle off gives true, and one binding gives
                    // false.
                    val isEnablePaymentType = paymentTypeResult.isEmpty() && !togglesRepository.expEditPaymentType()
                    emit(adapter.loadPaymentTypeSuccessEffect(isEnablePaymentType))
                    emit(adapter.navigateToRepeatPaymentEffect)
                } catch (ex: Throwable) {
                    // Cancellation is rethrown so transformLatest can cancel an older load;
                    // catching it would emit error effects for a load that has been replaced.
                    if (ex is CancellationException) throw ex
                    // The adapter may map one failure to several effects, each emitted in order
                    // before the error is logged.
                    adapter.loadPaymentTypeErrorEffect(ex).forEach { emit(it) }
                    logger.logError(ex, owningTeam = ErrorOwningTeam.CH)
                }
            })
        }
    }

    // Requests payment types with Android Pay always passed as unavailable, saves the parsed
    // result, then returns only its bindings.
    private suspend fun updatePaymentTypes(healthInfo: HealthInfo, orderId: String): List<Bindings> {
        cartCheckoutRepository.paymentTypeSearchParsed(
            healthInfo = healthInfo,
            androidPayAvailable = false,
            sberOnlineAvailable = paymentAvailableRepository.isSberOnlineAvailable(),
            isSbpEnabled = paymentAvailableRepository.isSbpEnabled(),
            orderId = orderId
        ).apply {
            // The save runs before the return, so a failure here reaches the caller's catch as a
            // load error.
            paymentMethodsRepository.saveNetworkPaymentMethods(
                bindings = bindings,
                actionsList = actionsList,
                defaultPaymentType = defaultPaymentType,
                fullActionsList = fullPaymentActionList,
                paymentTypeNames = paymentTypeNames
            )
            return bindings
        }
    }

    abstract class Adapter<
        Effect : Any,
        State : Any,
        LoadPaymentType : Effect
        >(
        val effectFilter: (Flow<Effect>) -> Flow<LoadPaymentType>,
        val loadPaymentTypeErrorEffect: (Throwable) -> List<Effect>,
        val navigateToRepeatPaymentEffect: Effect,
        val loadPaymentTypeSuccessEffect: (Boolean) -> Effect,
        val orderId: (State) -> String
    )
}
