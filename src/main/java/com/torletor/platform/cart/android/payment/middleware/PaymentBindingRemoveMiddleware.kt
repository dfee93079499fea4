/*
 * Removes the selected payment binding each time a matching effect arrives, then reloads the
 * payment method list and reports the outcome as new effects. invoke reads one state snapshot,
 * gathers cart, user, delivery and order context, and hands it to paymentBindingRemove, which
 * calls the checkout repository and, on success, fetches and stores the updated payment types. The
 * Adapter converts between the generic Effect and State types and the payment-specific ones, so
 * the same logic can sit in different stores. When no online bindings remain, two more effects
 * make the offline binding the default and leave edit mode.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.PaymentMethodsRepository
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.entity.payment.getPaymentMethodAnalytics
import com.torletor.platform.cart.toPaymentMethodAnalyticsSource
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.cancellation.CancellationException

/**
 * Мидлварь для обработки событий связанных с удалением связки и списоком доступных платежных методов.
 */
open class PaymentBindingRemoveMiddleware<Effect, State>(
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val paymentAvailableRepository: PaymentAvailableRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val logger: LentaLogger,
    private val cartAnalytics: CartAnalytics,
    private val arguments: PaymentArguments,
    private val cartCache: CartCache,
    private val cachedUserRepository: CachedUserRepository,
    private val addressesService: AddressesService,
    private val adapter: Adapter<Effect, State>,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * Bridges the generic store types to this middleware: it picks which incoming effects trigger
     * a removal, extracts PaymentState, and wraps each outgoing result as an Effect.
     */
    abstract class Adapter<Effect, State>(
        val effectFilter: (Flow<Effect>) -> Flow<Effect>,
        val getPaymentsState: (State) -> PaymentState,
        val paymentEffect: (PaymentEffect) -> Effect,
        val exitEditState: () -> Effect,
        val setOfflineBindingLikeDefault: (State) -> Effect,
    )

    /**
     * Passed unchanged to the removal request; subclasses override it to send true, and the base
     * class always sends false.
     */
    open val requiresSpecialBindingFlag: Boolean
        get() = false

    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>,
    ): Flow<Effect> {
        // flatMapLatest cancels a removal still in flight when a newer triggering effect arrives,
        // so only the latest request emits its results.
        return adapter.effectFilter(effects)
            .flatMapLatest {
                flow<Effect> {
                    // Takes a single snapshot of the current state. Later state changes do not
                    // affect this run.
                    val currentState = states.first()
                    val state = adapter.getPaymentsState(currentState)
                    val healthInfo = generateHealthInfo()
                    val cartId = cartCache.getCart()?.id
                    val cardNumber = cachedUserRepository.user()?.cardNumber ?: ""
                    val deliveryType = addressesService.currentDeliveryType().name
                    // Only the Order and EditPaymentOrder modes carry an order id; every other
                    // mode passes null to analytics.
                    val orderId = when (val mode = arguments.mode) {
                        is PaymentMode.Order -> mode.orderId
                        is PaymentMode.EditPaymentOrder -> mode.orderId
                        else -> null
                    }

                    try {
                        val isProfile = arguments.startScreen == PaymentStartScreen.PROFILE
                        val selectedPaymentType = state.selectedPaymentType
                        val paymentMethodAnalytics =
                            selectedPaymentType?.paymentTypeId?.let { it.getPaymentMethodAnalytics() }

                        // Chooses the identifiers sent to the backend. Example: Exists with
                        // bindingId "b1" and paymentTypeId "t1" sends ("b1", "t1"). Offline and
                        // New.Card send an empty bindingId with their own type id. The remaining
                        // New kinds send two empty strings.
                        val (bindingId, paymentTypeId) = when (selectedPaymentType) {
                            is PaymentType.Offline, is PaymentType.New.Card -> {
                                "" to selectedPaymentType.paymentTypeId
                            }
                            is PaymentType.Exists -> {
                                selectedPaymentType.bindingId to selectedPaymentType.paymentTypeId
                            }
                            is PaymentType.New.Sbp,
                            is PaymentType.New.YandexPay,
                            is PaymentType.New.TaldaVel,
                            -> {
                                "" to ""
                            }
                            // Thrown inside the try, so a missing selection is logged below and
                            // the flow completes without emitting anything.
                            null -> throw IllegalStateException("The payment method must be selected")
                        }

                        val bindings =
                            paymentBindingRemove(
                                healthInfo,
                                bindingId,
                                paymentTypeId,
                                isProfile,
                                requiresSpecialBindingFlag,
                                deliveryType,
                                cartId,
                                cardNumber,
                                paymentMethodAnalytics,
                                orderId,
                            )

                        // Only offline bindings left (or none at all)
                        if (bindings.isEmpty() || bindings.all { it.paymentSystem.isOffline() }) {
                            // Emitted in this order, first the default and then the edit-mode
                            // exit. A failed removal also returns an empty list, so both effects
                            // fire after an error as well.
                            emit(adapter.setOfflineBindingLikeDefault(currentState))
                            emit(adapter.exitEditState())
                        }
                    } catch (e: CancellationException) {
                        // Rethrown so that cancellation by flatMapLatest or by the collector still
                        // stops the coroutine instead of being logged as an error.
                        throw e
                    } catch (t: Throwable) {
                        // Any other failure is logged and swallowed, so one bad request does not
                        // end the outer effect flow.
                        logger.logError(t)
                    }
                }
            }
    }

    /**
     * Declared as a FlowCollector extension so it can emit result effects directly into the flow
     * that invoke builds. It returns the bindings that remain for the caller's offline check.
     */
    private suspend fun FlowCollector<Effect>.paymentBindingRemove(
        healthInfo: HealthInfo,
        bindingId: String,
        paymentTypeId: String,
        isProfile: Boolean,
        requiresSpecialBindingFlag: Boolean,
        deliveryType: String,
        cartId: String?,
        cardNumber: String,
        paymentMethodAnalytics: String?,
        orderId: String?,
    ): List<Bindings> {
        val effect = adapter.paymentEffect

        return when (
            val result =
                cartCheckoutRepository.paymentBindingRemove(
                    bindingId,
                    paymentTypeId,
                    healthInfo,
                    requiresSpecialBindingFlag,
                )
        ) {
            is NetworkResult.Error -> {
                // The error is reported to the store as a RemovePaymentType.Error effect before
                // any logging happens.
                emit(
                    effect.invoke(
                        PaymentEffect.RemovePaymentType.Error(
                            result.error as BaseNetworkError,
                        ),
                    ),
                )
                // Logging happens only when the network result kept its original throwable. The
                // entry is tagged as a full-screen checkout error with the delivery type, cart and
                // card context.
                result.originalThrowable?.let { cause ->
                    logger.logError(
                        throwable = cause,
                        type = ErrorType.FULL_SCREEN_ERROR,
                        screen = deliveryType?.let { Screens.CheckoutScreen(it, cartId, cardNumber, null) },
                        owningTeam = ErrorOwningTeam.CH
                    )
                }
                // An empty list tells invoke that no online bindings are known, which triggers the
                // offline-default path.
                emptyList()
            }
            is NetworkResult.Success -> {
                // These availability flags shape which payment types the follow-up search returns.
                val availableOnlineTaldaVel = paymentAvailableRepository.isSberOnlineAvailable()
                val availableSbp = paymentAvailableRepository.isSbpEnabled()
                // The list is fetched again after removal instead of being edited locally, so the
                // bindings, actions, default type and names all come from the server's current
                // view.
                val paymentTypesResult =
                    cartCheckoutRepository.paymentTypeSearchParsed(
                        healthInfo,
                        false,
                        availableOnlineTaldaVel,
                        availableSbp,
                        fromProfile = isProfile,
                    )

                // The repository is updated before the Success effect is emitted, so the stored
                // methods already reflect the removal when the store receives it.
                paymentMethodsRepository.saveNetworkPaymentMethods(
                    paymentTypesResult.bindings,
                    paymentTypesResult.actionsList,
                    paymentTypesResult.defaultPaymentType,
                    paymentTypesResult.fullPaymentActionList,
                    paymentTypesResult.paymentTypeNames,
                )
                emit(
                    effect.invoke(
                        PaymentEffect.RemovePaymentType.Success(
                            paymentTypesResult.bindings,
                        ),
                    ),
                )
                // Analytics are sent only on success, using the method analytics name resolved
                // before the request.
                cartAnalytics.removePaymentMethod(
                    paymentMethodAnalytics,
                    arguments.startScreen.toPaymentMethodAnalyticsSource(),
                    orderId,
                    cartId,
                    cardNumber,
                    deliveryType,
                )
                // Returns the fresh server list, which invoke checks for remaining online
                // bindings.
                paymentTypesResult.bindings
            }
        }
    }
}
