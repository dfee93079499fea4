/*
 * Turns each checkout request into a flow of UI effects that creates an order, polls its result
 * and finishes the checkout, with payment-provider steps before or after order creation depending
 * on the selected payment type. The middleware is a function from upstream effects and state to
 * effects. Adapter supplies the screen-specific effects, state reads and analytics, and
 * repositories do the network calls. Control runs invoke, then an optional Yandex Pay or SDK
 * binding step, then orderAdd, responseLookup, finishCheckout and the finish effect. Some effects
 * go to the returned flow and others to the shared sideEffectFlow, and failures are either emitted
 * by the failing step or thrown to invoke's catch.
 */
package com.torletor.platform.cart.common.mvi.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.log.Screens
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CartPageView
import com.torletor.platform.cart.CommentCache
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.PickupMyselfSwitchRepository
import com.torletor.platform.cart.PromocodeCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.PaymentBindingAddRepository
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository
import com.torletor.platform.cart.entity.LookupOrder
import com.torletor.platform.cart.entity.order.PaymentTypes
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.entity.payment.getPaymentMethodAnalytics
import com.torletor.platform.cart.entity.payment.isSbp
import com.torletor.platform.cart.paymentmethod.PaymentBindingTaldavel
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.health.ApiErrorKind
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.errorKindHealth
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.payments.entity.YandexPaymentsResult
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.payments.repository.SberbankPaymentsRepository
import com.torletor.platform.payments.repository.YandexPaymentsRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import java.math.BigDecimal
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Status codes for which bindingSdkPaymentResult opens the payment web view. Only 0 is in the set,
 * so a lookup with status 5 falls through to finishing the checkout instead.
 */
private val PAYMENT_STATUS_SUCCESS_CODES = setOf(0)

/**
 * Acts as a function value that maps upstream effects and a state flow into the effects checkout
 * produces. All network work goes through the injected repositories, and every emitted effect or
 * side effect is built by the adapter.
 */
class MakeCheckoutMiddleware<Effect, State, MakeCheckout : Effect, SideEffect : Effect>(
    val cartLookupRepository: CartLookupRepository,
    val checkoutRepository: CartCheckoutRepository,
    val commentCache: CommentCache,
    val checkoutStateRepository: CheckoutStateRepository,
    val cartCache: CartCache,
    val cartAnalytics: CartAnalytics,
    val addressesService: AddressesService,
    val paymentAvailableRepository: PaymentAvailableRepository,
    val webPaymentTitleProvider: () -> String,
    val adapter: Adapter<Effect, State, MakeCheckout, SideEffect>,
    val sideEffectFlow: MutableSharedFlow<SideEffect>,
    val paymentBindingTaldavelRepository: PaymentBindingTaldavelRepository,
    val paymentBindingAddRepository: PaymentBindingAddRepository,
    val sberbankPaymentsRepository: SberbankPaymentsRepository,
    val yandexPaymentsRepository: YandexPaymentsRepository,
    val togglesRepository: TogglesRepository,
    val cleanCartCase: CleanCartCase,
    val brandConfigProvider: BrandConfigProvider,
    val promoCodeCache: PromocodeCache,
    val pickupMyselfSwitchRepository: PickupMyselfSwitchRepository
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    // Bridge the host screen implements. effectFilter selects the checkout trigger effects from
    // upstream, the getters read payment type, delivery interval and early-acceptance flag from a
    // state snapshot, and the factory methods build every value this middleware emits, since the
    // generic Effect and SideEffect types are opaque here.
    abstract class Adapter<Effect, State, MakeCheckout : Effect, SideEffect : Effect> constructor(
        val effectFilter: (Flow<Effect>) -> Flow<MakeCheckout>
    ) {

        abstract fun getCurrentStepSource(state: State): CartAnalyticsSource?
        abstract fun getDeliveryInterval(state: Any?): Any?
        abstract fun getPaymentType(state: State): PaymentType?
        abstract fun getCanAcceptEarly(state: State): Boolean

        abstract fun getNewCardWebViewEffect(
            paymentTypeId: String,
            paymentStartUrl: String,
            pendingRequestKey: String,
            state: State
        ): Effect

        abstract fun getFinishCheckoutEffect(
            paySum: BigDecimal,
            lookupId: String,
            isNewInterval: String?
        ): Effect

        abstract fun orderAddSuccess(): Effect
        abstract fun sendOrderAddErrorAnalytics(
            orderAddError: BaseNetworkError,
            state: State,
            throwableState: Throwable,
            error: String?,
            paymentTypeId: String?,
            cartSum: String?
        )

        abstract fun showIntervalJumped(): Effect
        abstract fun loadDeliveryInterval(): Effect

        /**
         * Returning null, as the default does, disables the reserve-failed refresh: orderAdd then
         * emits a plain error effect instead of the snackbar and refresh.
         */
        open fun refreshIntervalAfterReserveFailed(): Effect? = null
        open fun showReserveFailedSnackbar(): Effect? = null

        abstract fun newTaldaVelEffect(
            deepLink: String,
            sberBindingId: String
        ): SideEffect

        abstract fun newSbpEffect(paymentUrl: String): Effect

        abstract fun newYandexPayEffect(
            paymentUrl: String,
            pendingRequestKey: String,
            source: String,
            paymentType: String,
        ): SideEffect

        abstract fun getErrorEffect(cause: Throwable): Effect
        abstract fun getErrorEffect(cause: BaseNetworkError): Effect
        abstract fun getShowLoadingEffect() : Effect

        abstract fun resetDoorbellSettings(): Effect
        abstract fun resetLeaveOrderAtDoorSettings() : Effect

        /**
         * Health hooks are suspend extensions on the collector, so an implementation could emit
         * effects into the same flow. They receive the HealthInfo generated once per checkout run
         * in invoke and are called at order add, response lookup and cart lookup.
         */
        val healthOrderAddSuccess: suspend FlowCollector<Effect>.(HealthInfo) -> Unit = { }
        val healthOrderAddError: suspend FlowCollector<Effect>.(HealthInfo, ApiErrorKind) -> Unit = { _, _ -> }
        val healthResponseLookupSuccess: suspend FlowCollector<Effect>.(HealthInfo) -> Unit = { }
        val healthResponseLookupError: suspend FlowCollector<Effect>.(HealthInfo, ApiErrorKind) -> Unit = { _, _ -> }
        /**
         * finishCheckout passes the eight booleans in this order: goods empty, no user id, zero
         * weight, zero base cost, zero total cost, no discount value, no delivery type id, empty
         * delivery type.
         */
        val healthCartLookupSuccess: suspend FlowCollector<Effect>.(
            HealthInfo,
            Boolean,
            Boolean,
            Boolean,
            Boolean,
            Boolean,
            Boolean,
            Boolean,
            Boolean
        ) -> Unit = { _, _, _, _, _, _, _, _, _ -> }

        abstract fun logError(cause: BaseNetworkError, error: String?, paymentType: String?, cartSum: String?, state: Any?)
        @Deprecated("TODO")
        abstract fun oldLogError(
            cause: Throwable,
            error: String?,
            paymentType: String?,
            cartSum: String?,
            state: Any?
        )

        abstract fun newSPaySDKEffect(paymentBindingTaldavel: PaymentBindingTaldavel): SideEffect
    }

    // flatMapLatest cancels the checkout still running for an earlier trigger when a new one
    // arrives. Each run reads one state snapshot, so state changes during the network calls are
    // not seen by that run. Any throwable from the steps, including the error() calls for missing
    // lookup data, ends in the catch below as a single error effect.
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        upstream: Flow<Effect>,
        state: Flow<State>
    ): Flow<Effect> {
        return adapter
            .effectFilter(upstream)
            .flatMapLatest {
                flow<Effect> {
                    val currentState = state.first()
                    // A missing payment type gives an empty id. That matches none of the special
                    // types and later makes toInt fail in bindingSdkPaymentResult, which ends in
                    // the catch below.
                    val paymentTypeId = adapter.getPaymentType(currentState)?.paymentTypeId.orEmpty()
                    // The same step name is passed as both previous and current step to every step
                    // below.
                    val stepName = adapter.getCurrentStepSource(currentState)?.let { toAnalyticsNaming(it) }.orEmpty()
                    val canAcceptEarly = adapter.getCanAcceptEarly(currentState)
                    // The delivery type is fixed to delivery for every checkout here, and its name
                    // also serves as the screen name passed to bindingSdkPaymentResult.
                    val deliveryType = DeliveryType.delivery
                    val info = generateHealthInfo()
                    try {
                        // Emitted before any network call, so the screen shows progress for the
                        // whole run.
                        emit(adapter.getShowLoadingEffect())
                        // Payment type 980 goes through the Yandex Pay binding and result wait
                        // first, and 802 without a binding through the SberPay SDK's when it is
                        // ready. Every other type creates the order directly.
                        if (paymentTypeId == "980") {
                            runYandexPayBindingFlow(
                                this, currentState, info, stepName, stepName, deliveryType, paymentTypeId,
                                canAcceptEarly
                            )
                        } else {
                            // Type 802 takes the SDK step only when the selected type has no saved
                            // binding id and the repository reports the SDK ready. Otherwise it
                            // goes straight to order creation.
                            if (paymentTypeId == "802" &&
                                (adapter.getPaymentType(currentState) as? PaymentType.Exists)?.bindingId.isNullOrEmpty() &&
                                paymentAvailableRepository.isReadyForSPaySdk()
                            ) {
                                // getPaymentBinding publishes the SDK launch through
                                // sideEffectFlow, not this flow. The next line suspends until the
                                // SberPay result repository reports its first result, so the order
                                // is created only after that.
                                getPaymentBinding("exampleapp://spay", currentState, stepName, stepName, deliveryType)
                                sberbankPaymentsRepository.sPayPaymentsResult.first()
                            }
                            // The same collector is passed for both order effects and
                            // checkout-finish effects, so all of them reach the returned flow.
                            bindingSdkPaymentResult(
                                this, this, info, paymentTypeId, stepName, stepName, deliveryType.name,
                                canAcceptEarly, currentState, deliveryType
                            )
                        }
                    } catch (t: Throwable) {
                        emit(adapter.getErrorEffect(t))
                    }
                }
            }
    }

    // Creates the order and returns the pending request key used by responseLookup, or null after
    // the failure's effect has already been emitted. A missing binding id is sent as an empty
    // string and a missing delivery interval as empty.
    suspend fun orderAdd(
        collector: FlowCollector<Effect>,
        info: HealthInfo,
        paymentType: String,
        paymentBindingId: String?,
        deliveryIntervalId: String?,
        canAcceptEarly: Boolean,
        screenName: String,
        previousStep: String,
        currentStep: String,
        state: State
    ): String? {
        val bindingId = paymentBindingId ?: ""
        val cartConfig = brandConfigProvider.cart()
        val paymentStartScreen = PaymentStartScreen.CHECKOUT_ON_ORDER_CREATE
        // The SBP check runs first, so it takes precedence over the later type checks. Type 802
        // gets the payments base URL plus "/" plus the start screen, and any unmatched type gets
        // the brand's generic success URL.
        val successUrl = when {
            paymentType.isSbp() -> cartConfig.sbpSuccessBaseUrl + "/" + paymentStartScreen
            paymentType == "802" ->
                cartConfig.paymentsBaseUrl + "/" + paymentStartScreen

            paymentType == "980" -> "shopapp://paymentSuccess"
            else -> cartConfig.paymentSuccessUrl
        }
        val paymentCancelUrl = brandConfigProvider.cart().paymentCancelUrl

        when (val result = checkoutRepository.orderAdd(
            paymentType,
            bindingId,
            successUrl,
            paymentCancelUrl,
            info,
            deliveryIntervalId.orEmpty(),
            canAcceptEarly
        )) {
            is NetworkResult.Success -> {
                val pendingRequestKey = result.data
                // A success with a null key counts as a failure: it emits an error effect, reports
                // a health error and returns null.
                if (pendingRequestKey != null) {
                    adapter.healthOrderAddSuccess(collector, info)
                    adapter.orderAddSuccess()
                    return pendingRequestKey
                }
                val error = Throwable("Empty pendingRequestKey")
                collector.emit(adapter.getErrorEffect(error))
                adapter.healthOrderAddError(collector, info, errorKindHealth(error))
                return null
            }

            is NetworkResult.Error -> {
                val error = result.error
                // Without an original throwable, one is built from the error text, so the
                // classification below and the error effect always have a throwable to use.
                val currentThrowable = result.originalThrowable ?: Throwable("Unknown throwable $error")
                adapter.sendOrderAddErrorAnalytics(error, state, currentThrowable, screenName, previousStep, currentStep)
                // Branches are checked in order. First comes a reserve failure, taken only when
                // the brand enables it, matched exactly but ignoring case. Next, TMS resource or
                // interval exceptions matched by case-sensitive substring. Then the two
                // big-difference class names matched exactly, and otherwise a generic error.
                // Example: with the flag off, "INTERVAL_EXCEPTION_RESERVEFAILED" matches none of
                // these and yields a generic error effect.
                if (brandConfigProvider.cart().supportsReserveFailedIntervalRefreshOnOrderAdd &&
                    currentThrowable is ServerException &&
                    currentThrowable.error.className.equals("interval_exception_ReserveFailed", ignoreCase = true)
                ) {
                    val refreshEffect = adapter.refreshIntervalAfterReserveFailed()
                    // The snackbar, if any, is emitted before the refresh effect. Both depend on
                    // the adapter supplying a refresh effect.
                    if (refreshEffect != null) {
                        adapter.showReserveFailedSnackbar()?.let { collector.emit(it) }
                        collector.emit(refreshEffect)
                    } else {
                        collector.emit(adapter.getErrorEffect(currentThrowable))
                    }
                } else if (currentThrowable is ServerException &&
                    (currentThrowable.error.className?.contains("TmsNoResourcesErrorException", ignoreCase = false) == true ||
                        currentThrowable.error.className?.contains("TmsIntervalUnavailableException", ignoreCase = false) == true)
                ) {
                    collector.emit(adapter.showIntervalJumped())
                } else if (currentThrowable is ServerException &&
                    currentThrowable.error.className == "order_exception_delivery_big_difference_date" ||
                    currentThrowable is ServerException &&
                    currentThrowable.error.className == "order_exception_delivery_big_difference_time"
                ) {
                    collector.emit(adapter.loadDeliveryInterval())
                } else {
                    collector.emit(adapter.getErrorEffect(currentThrowable))
                }
                // Reported after the effect for every failure branch, whichever one was taken.
                adapter.healthOrderAddError(collector, info, errorKindHealth(currentThrowable))
                return null
            }
        }
    }

    // Returns the lookup orders on success. On error it reports health and throws with the
    // original message, so the failure ends in invoke's catch instead of returning null. A null
    // list from a success is turned into error("No OrderList") by the callers.
    suspend fun responseLookup(
        pendingRequestKey: String,
        info: HealthInfo,
        collector: FlowCollector<Effect>,
    ): List<LookupOrder>? {
        when (val result = checkoutRepository.responseLookup(pendingRequestKey, info)) {
            is NetworkResult.Success -> {
                adapter.healthResponseLookupSuccess(collector, info)
                return result.data
            }

            is NetworkResult.Error -> {
                adapter.healthResponseLookupError(collector, info, errorKindHealth(result.error))
                throw Throwable(result.originalThrowable?.message)
            }
        }
    }

    // Fetches the available payment types, passing the online-payment and SBP availability read
    // from the repository, with the other arguments fixed. On error it logs and returns an empty
    // list, so callers find no binding and create the order with an empty binding id instead of
    // failing.
    suspend fun paymentTypes(
        info: HealthInfo,
        screenName: String,
        previousStep: String,
        currentStep: String,
        state: State
    ): List<PaymentTypes> {
        val isOnlinePaymentAvailable = paymentAvailableRepository.isSberOnlineAvailable()
        val isSbpAvailable = paymentAvailableRepository.isSbpEnabled()

        return when (val result = checkoutRepository.paymentTypeSearch(
            info,
            false,
            isOnlinePaymentAvailable,
            isSbpAvailable,
            null,
            false
        )) {
            is NetworkResult.Success -> result.data.paymentTypeList
            is NetworkResult.Error -> {
                adapter.logError(result.error, screenName, previousStep, currentStep, state)
                emptyList()
            }
        }
    }

    // Requests a type 980 binding with fixed app success and cancel links. A non-blank URL goes
    // out through sideEffectFlow to open Yandex Pay. A blank URL or a network error is reported to
    // purchase analytics and emitted as an error effect on the collector, without throwing.
    suspend fun getYandexPayBinding(
        collector: FlowCollector<Effect>,
        state: State,
        info: HealthInfo,
        previousStep: String,
        currentStep: String,
        deliveryType: DeliveryType,
    ) {
        when (val result = paymentBindingAddRepository.paymentBindingAdd(
            "shopapp://paymentSuccess",
            "shopapp://paymentCancel",
            980,
            info,
        )) {
            is NetworkResult.Success -> {
                val data = result.data
                if (!data.isNullOrBlank()) {
                    sideEffectFlow.emit(
                        adapter.newYandexPayEffect(data, previousStep, currentStep, deliveryType.name)
                    )
                } else {
                    val paymentMethodAnalytics = adapter.getPaymentType(state)?.paymentTypeId
                        ?.let { it.getPaymentMethodAnalytics() }
                    cartAnalytics.errorPurchase(paymentMethodAnalytics, "Empty Yandex Pay binding URL")
                    collector.emit(adapter.getErrorEffect(Throwable("Empty Yandex Pay binding URL")))
                }
            }

            is NetworkResult.Error -> {
                val error = result.error
                val service = adapter.getPaymentType(state)?.paymentTypeId
                    ?.let { it.getPaymentMethodAnalytics() }
                // Only an ApiErrorNew contributes its own message; any other error type is
                // reported with the fixed text.
                val errorText = (error as? ApiErrorNew)?.message ?: "Yandex Pay Binding Error"

                cartAnalytics.errorPurchase(service, errorText)
                adapter.logError(error, deliveryType.name, previousStep, currentStep, state)
                collector.emit(adapter.getErrorEffect(error))
            }
        }
    }

    // Requests an SDK binding and publishes its invoice id, order number and merchant login as an
    // SDK side effect. On error it records purchase analytics and logs, but emits no error effect
    // and throws nothing to the caller.
    private suspend fun getPaymentBinding(
        paymentTypeId: String,
        state: State,
        previousStep: String,
        currentStep: String,
        deliveryType: DeliveryType,
    ) {
        when (val result = paymentBindingTaldavelRepository.binding(paymentTypeId)) {
            is NetworkResult.Success -> {
                val data = result.data
                sideEffectFlow.emit(
                    adapter.newSPaySDKEffect(
                        PaymentBindingTaldavel(data.sbolInvoiceId, data.orderNumber, data.merchantLogin)
                    )
                )
            }

            is NetworkResult.Error -> {
                val error = result.error
                val paymentMethodAnalytics = adapter.getPaymentType(state)?.paymentTypeId
                    ?.let { it.getPaymentMethodAnalytics() }
                cartAnalytics.errorPurchase(paymentMethodAnalytics, (error as? ApiErrorNew)?.message ?: " ")
                adapter.logError(error, deliveryType.name, previousStep, currentStep, state)
            }
        }
    }

    // Starts the binding, then suspends for the first Yandex Pay result. Only Success continues to
    // order creation. Cancelled and Failure stop here with a purchase-error analytics event and an
    // error effect, using the failure's message when one is present.
    private suspend fun runYandexPayBindingFlow(
        collector: FlowCollector<Effect>,
        state: State,
        info: HealthInfo,
        previousStep: String,
        currentStep: String,
        deliveryType: DeliveryType,
        paymentTypeId: String,
        canAcceptEarly: Boolean,
    ) {
        getYandexPayBinding(collector, state, info, previousStep, currentStep, deliveryType)

        // Waits for the result reported by the Yandex Pay screen
        when (val result = yandexPaymentsRepository.yandexPaymentsResult.first().result) {
            YandexPaymentsResult.Success -> bindingYandexPayPaymentResult(
                collector, collector, info, paymentTypeId, previousStep, currentStep, deliveryType.name,
                canAcceptEarly, state, deliveryType
            )

            is YandexPaymentsResult.Cancelled, is YandexPaymentsResult.Failure -> {
                val paymentMethodAnalytics = adapter.getPaymentType(state)?.paymentTypeId
                    ?.let { it.getPaymentMethodAnalytics() }
                cartAnalytics.errorPurchase(
                    paymentMethodAnalytics,
                    (result as? YandexPaymentsResult.Failure)?.errorMsg ?: "Yandex Pay Failure"
                )
                collector.emit(
                    adapter.getErrorEffect(
                        Throwable((result as? YandexPaymentsResult.Failure)?.errorMsg ?: "Yandex Pay cancelled")
                    )
                )
            }
        }
    }

    // Reloads the cart for the checkout page and, on success, reports cart health and resets local
    // checkout state. A failed lookup is logged only when it carries an original throwable, then
    // returns without emitting anything; callers still emit the finish effect afterwards.
    suspend fun finishCheckout(
        collector: FlowCollector<Effect>,
        info: HealthInfo,
        screenName: String,
        previousStep: String,
        currentStep: String,
        state: State,
        deliveryType: DeliveryType,
    ) {
        val screen = Screens.CheckoutScreen(
            screenName,
            previousStep,
            currentStep,
            adapter.getCurrentStepSource(state)?.let { toAnalyticsNaming(it) }
        )
        val lookup = when (val result = cartLookupRepository.cartLookup(info, false, screen, CartPageView.CHECKOUT)) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Error -> {
                result.originalThrowable?.let {
                    adapter.oldLogError(it, deliveryType.name, previousStep, currentStep, state)
                }
                return
            }
        }
        val cart = lookup.cart
        // Zero checks use compareTo, so a weight of 0.000 counts as zero whatever its scale. A
        // null cart gives false for the three zero checks and true for the null and empty checks.
        adapter.healthCartLookupSuccess(
            collector,
            info,
            lookup.goods?.isEmpty() == true,
            cart?.userId == null,
            cart?.totalWeight?.compareTo(BigDecimal.ZERO) == 0,
            cart?.baseTotalCost?.compareTo(BigDecimal.ZERO) == 0,
            cart?.totalCost?.compareTo(BigDecimal.ZERO) == 0,
            cart?.discountValue == null,
            cart?.deliveryTypeId == null,
            cart?.deliveryType.isNullOrEmpty()
        )

        // The pickup switch is cleared and the cart cleaned before the cache is refilled with the
        // lookup's cart and goods. The cached cart items are passed back unchanged.
        pickupMyselfSwitchRepository.clear()
        cleanCartCase.clean()
        cartCache.update(lookup.cart, cartCache.getCartItems(), lookup.goods)
        cartCache.confirmAutoImportFromCartScreen()
    }

    // Runs after a successful Yandex Pay result. It picks the last binding listed under type 980,
    // creates the order, reads the first lookup order and finishes the checkout. The list, id and
    // pay sum are required: a missing one throws via error(), an empty list makes first() throw,
    // and both end in invoke's catch.
    suspend fun bindingYandexPayPaymentResult(
        collector: FlowCollector<Effect>,
        checkoutCollector: FlowCollector<Effect>,
        info: HealthInfo,
        paymentTypeId: String,
        previousStep: String,
        currentStep: String,
        screenName: String,
        canAcceptEarly: Boolean,
        state: State,
        deliveryType: DeliveryType,
    ) {
        val paymentTypeList = paymentTypes(info, screenName, previousStep, currentStep, state)
        // Yandex Pay bindings are listed under payment type 980
        val bindingId = paymentTypeList.firstOrNull { it.id == 980 }?.bindings?.lastOrNull()?.bindingId

        val pendingRequestKey = orderAdd(
            collector, info, paymentTypeId, bindingId, adapter.getDeliveryInterval(state) as String?, canAcceptEarly,
            screenName, previousStep, currentStep, state
        )
        // Here a null key also emits a generic error effect after whatever orderAdd already
        // emitted, then stops before any lookup.
        if (pendingRequestKey == null) {
            collector.emit(adapter.getErrorEffect(Throwable("OrderAdd Failed")))
            return
        }

        val responseLookupList = responseLookup(pendingRequestKey, info, collector) ?: error("No OrderList")
        val responseLookup = responseLookupList.first()
        val lookupId = responseLookup.id ?: error("No Lookup Id")
        val paySum = responseLookup.paySum ?: error("No payment sum")
        val isNewInterval = responseLookup.deliveryIsNewInterval
        finishCheckout(checkoutCollector, info, screenName, previousStep, currentStep, state, deliveryType)
        // Emitted only after finishCheckout returns, whether or not its cart lookup succeeded.
        collector.emit(adapter.getFinishCheckoutEffect(paySum, lookupId, isNewInterval))
    }

    // Path for every payment type except 980. It picks the last binding of the matching type,
    // creates the order and, depending on type and lookup data, hands off to a web view, a deep
    // link or SBP. A null key from orderAdd returns quietly, because orderAdd has already emitted
    // the failure's effect.
    private suspend fun bindingSdkPaymentResult(
        collector: FlowCollector<Effect>,
        checkoutCollector: FlowCollector<Effect>,
        info: HealthInfo,
        paymentTypeId: String,
        previousStep: String,
        currentStep: String,
        screenName: String,
        canAcceptEarly: Boolean,
        state: State,
        deliveryType: DeliveryType,
    ) {
        val paymentTypeList = paymentTypes(info, screenName, previousStep, currentStep, state)
        // An empty or non-numeric id makes toInt throw, which ends in invoke's catch as an error
        // effect. An id with no matching type or no bindings gives a null binding id.
        val bindingId = paymentTypeList.firstOrNull { it.id == paymentTypeId.toInt() }?.bindings?.lastOrNull()?.bindingId

        val pendingRequestKey = orderAdd(
            collector, info, paymentTypeId, bindingId, adapter.getDeliveryInterval(state) as String?, canAcceptEarly,
            screenName, previousStep, currentStep, state
        ) ?: return

        val responseLookupList = responseLookup(pendingRequestKey, info, collector) ?: error("No OrderList")
        val responseLookup = responseLookupList.first()
        val lookupId = responseLookup.id ?: error("No Lookup Id")
        val paySum = responseLookup.paySum ?: error("No payment sum")
        val isNewInterval = responseLookup.deliveryIsNewInterval
        val paymentUrl = responseLookup.paymentUrl
        // Example: type "1" with a payment URL and status 0 emits the web view effect and returns,
        // skipping finishCheckout and the finish effect. Types 802, 910 and 980 never take this
        // branch.
        if (paymentTypeId != "802" && paymentTypeId != "910" && paymentTypeId != "980" && !paymentUrl.isNullOrEmpty() &&
            responseLookup.paymentStatusCode in PAYMENT_STATUS_SUCCESS_CODES
        ) {
            collector.emit(adapter.getNewCardWebViewEffect(webPaymentTitleProvider(), lookupId, paymentUrl, state))
            return
        }
        // Type 802 without a binding, with a URL and with the SDK not ready, sends a deep link
        // through sideEffectFlow, and the checkout is still finished below. When the SDK was
        // ready, invoke ran the SDK step before the order was created.
        if (paymentTypeId == "802" && bindingId.isNullOrEmpty() && !paymentUrl.isNullOrEmpty() &&
            !paymentAvailableRepository.isReadyForSPaySdk()
        ) {
            sideEffectFlow.emit(adapter.newTaldaVelEffect(paymentUrl, lookupId))
        }
        finishCheckout(checkoutCollector, info, screenName, previousStep, currentStep, state, deliveryType)
        collector.emit(adapter.getFinishCheckoutEffect(paySum, lookupId, isNewInterval))
        // The SBP launch is emitted after the finish effect, only for SBP types with no saved
        // binding and a non-empty payment URL.
        if (paymentTypeId.isSbp() && bindingId.isNullOrEmpty() && !paymentUrl.isNullOrEmpty()) {
            collector.emit(adapter.newSbpEffect(paymentUrl))
        }
    }

}
