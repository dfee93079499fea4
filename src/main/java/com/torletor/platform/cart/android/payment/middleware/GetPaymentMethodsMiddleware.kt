/*
 * Loads the payment methods each time a filtered trigger effect arrives, stores them in
 * PaymentMethodsRepository and emits a load-success or load-error effect. The middleware is
 * generic over the host store's effect and state types, and the Adapter supplies the trigger
 * filter, the projection to PaymentState and the builders for outgoing effects. For
 * EditPaymentOrder it fetches the order's payments and builds the bindings locally. Every other
 * mode runs the payment-type search, and a repeat payment first re-points the order at the default
 * method and first binding. On success it may emit a selection effect and then reports a
 * payment-method view to analytics.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.toPaymentMethodAnalyticsSource
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.PaymentMethodsRepository
import com.torletor.platform.cart.android.PaymentRepository
import com.torletor.platform.cart.android.dto.mappers.mapPaymentType
import com.torletor.platform.cart.android.dto.mappers.resolveBindingMaskedPan
import com.torletor.platform.cart.android.dto.mappers.toActionsList
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.OFFLINE_BINDING
import com.torletor.platform.cart.entity.payment.PENDING_SBP_BINDING
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.entity.payment.getPaymentMethodAnalytics
import com.torletor.platform.cart.entity.payment.isSbp
import com.torletor.platform.cart.entity.payment.withoutYandexPayAction
import com.torletor.platform.cart.entity.payment.withoutYandexPayRecurrentBindings
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.payments.repository.PaymentAvailableRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.cancellation.CancellationException

@Suppress("CyclomaticComplexMethod", "TooGenericExceptionCaught", "LongParameterList", "RedundantSuspendModifier")
class GetPaymentMethodsMiddleware<Effect, State>(
    private val paymentAvailableRepository: PaymentAvailableRepository,
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val logger: LentaLogger,
    private val addressesService: AddressesService,
    private val arguments: PaymentArguments,
    private val paymentRepository: PaymentRepository,
    private val cartCache: CartCache,
    private val cartAnalytics: CartAnalytics,
    private val adapter: Adapter<Effect, State>,
) : Function2<Flow<Effect>, Flow<State>, Flow<Effect>> {

    /**
     * Bridges the host store to this middleware: effectFilter chooses which effects start a load,
     * getPaymentsState reads PaymentState out of the host state, paymentEffect wraps outgoing
     * PaymentEffects, and selectUserPaymentType may return null to emit nothing.
     */
    abstract class Adapter<Effect, State>(
        val effectFilter: (Flow<Effect>) -> Flow<Effect>,
        val getPaymentsState: (State) -> PaymentState,
        val paymentEffect: (PaymentEffect) -> Effect,
        val selectUserPaymentType: (PaymentType, State, Boolean) -> Effect?,
    )

    /**
     * flatMapLatest cancels a load still running when a newer filtered effect arrives, so only the
     * latest trigger's results reach the collector. State is read as single snapshots with
     * states.first(), not observed continuously.
     */
    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        return adapter.effectFilter(effects).flatMapLatest {
            flow {
                val healthInfo = generateHealthInfo()
                // Only for these two start screens do error logs carry a CheckoutScreen; for any
                // other screen takeIf yields null.
                val isCheckout = arguments.startScreen == PaymentStartScreen.CHECKOUT ||
                    arguments.startScreen == PaymentStartScreen.CHECKOUT_STEP_3
                try {
                    val isProfile = arguments.startScreen == PaymentStartScreen.PROFILE
                    val actionList: List<Int>
                    val paymentTypeToSelect: PaymentType?
                    if (arguments.mode is PaymentMode.EditPaymentOrder) {
                        // A null result means updateOrderPayments has already emitted an Error
                        // effect, so the flow ends here without a Success effect or analytics.
                        val result = updateOrderPayments(
                            collector = this,
                            orderId = arguments.mode.orderId,
                            state = states.first(),
                        ) ?: return@flow
                        actionList = result.actionList
                        paymentTypeToSelect = result.paymentTypeToSelect
                    } else {
                        // As above, null means getPaymentsType already emitted the Error effect.
                        actionList = updatePaymentTypes(
                            collector = this,
                            healthInfo = healthInfo,
                            isProfile = isProfile,
                            arguments = arguments,
                            isCheckout = isCheckout,
                        ) ?: return@flow
                        // Only the order-editing branch can produce a payment type to preselect.
                        paymentTypeToSelect = null
                    }

                    val isPickupDelivery = addressesService.currentDeliveryType()
                        .let { deliveryType -> deliveryType == DeliveryType.pickup }
                    // Each list-based flag is a membership test on the returned action codes; for
                    // example the list [1, 910] sets sbpEnabled and isOfflinePayAvailable to true
                    // and sberAvailable and isPayWithoutBindingAvailable to false.
                    emit(
                        adapter.paymentEffect(
                            PaymentEffect.LoadPaymentType.Success(
                                sberAvailable = actionList.contains(802),
                                sbpEnabled = actionList.contains(910),
                                isPayWithoutBindingAvailable = actionList.contains(2),
                                isPickup = isPickupDelivery,
                                isReadyForSPaySdk = paymentAvailableRepository.isReadyForSPaySdk(),
                                isOfflinePayAvailable = actionList.contains(1),
                            ),
                        ),
                    )
                    // The state is read again here rather than reusing the snapshot taken before
                    // loading, and a null from the adapter means no selection effect is emitted.
                    if (paymentTypeToSelect != null) {
                        adapter.selectUserPaymentType(
                            paymentTypeToSelect,
                            states.first(),
                            arguments.fromDeeplink,
                        )?.also { emit(it) }
                    }
                    // Analytics are sent only when loading succeeded; every failure path either
                    // returns early or jumps to the catch below.
                    logBindingsLoaded(state = states.first())
                } catch (e: CancellationException) {
                    // Rethrowing cancellation lets flatMapLatest stop a superseded load instead of
                    // reporting it as a load error.
                    throw e
                } catch (e: Throwable) {
                    // Any other throwable, including ones from the repositories or from the checks
                    // in updatePaymentTypes, becomes an Error effect followed by a full-screen
                    // error log.
                    emit(adapter.paymentEffect(PaymentEffect.LoadPaymentType.Error(e)))
                    logger.logError(
                        throwable = e,
                        screen = Screens.CheckoutScreen(
                            addressesService.currentDeliveryType().name,
                            cartCache.getCart()?.id,
                            buyerId = cartCache.getCart()?.userId.toString(),
                            source = arguments.startScreen.toPaymentMethodAnalyticsSource().name,
                        ).takeIf { isCheckout },
                        type = ErrorType.FULL_SCREEN_ERROR,
                    )
                }
            }
        }
    }

    /**
     * Reads the three availability flags, then runs the parsed payment-type search with them. A
     * thrown exception or a result whose error field is set emits an Error effect and returns
     * null; otherwise the methods are saved and the result returned.
     */
    private suspend fun getPaymentsType(
        collector: FlowCollector<Effect>,
        healthInfo: HealthInfo,
        orderId: String,
        isProfile: Boolean,
    ): CartCheckoutRepository.PaymentTypeResult? {
        val result = kotlin.runCatching {
            val yandexPayAvailable = paymentAvailableRepository.isYandexPayAvailable()
            val sberOnlineAvailable = paymentAvailableRepository.isSberOnlineAvailable()
            val sbpAvailable = paymentAvailableRepository.isSbpEnabled()

            cartCheckoutRepository.paymentTypeSearchParsed(
                healthInfo = healthInfo,
                androidPayAvailable = yandexPayAvailable,
                sberOnlineAvailable = sberOnlineAvailable,
                isSbpEnabled = sbpAvailable,
                orderId = orderId,
                fromProfile = isProfile,
            )
        }
        val payment = result.getOrElse {
            collector.emit(adapter.paymentEffect(PaymentEffect.LoadPaymentType.Error(it)))
            return null
        }

        // A response can arrive without throwing yet still carry an error, so this separate check
        // keeps such a result from being saved.
        payment.error?.let {
            collector.emit(adapter.paymentEffect(PaymentEffect.LoadPaymentType.Error(it)))
            return null
        }

        paymentMethodsRepository.saveNetworkPaymentMethods(
            bindings = payment.bindings,
            actionsList = payment.actionsList,
            defaultPaymentType = payment.defaultPaymentType,
            fullActionsList = payment.fullPaymentActionList,
            paymentTypeNames = payment.paymentTypeNames
        )
        return payment
    }

    /**
     * Resolves the orderId for the current mode, loads the payment types and, for a repeat
     * payment, updates the order on the server before the methods are saved. Returns the action
     * list, or null when loading failed and an Error effect was already emitted.
     */
    private suspend fun updatePaymentTypes(
        collector: FlowCollector<Effect>,
        healthInfo: HealthInfo,
        isProfile: Boolean,
        arguments: PaymentArguments,
        isCheckout: Boolean,
    ): List<Int>? {
        // Checkout-style modes send an empty orderId, while both order modes send their own id.
        val orderId = when (arguments.mode) {
            PaymentMode.Checkout,
            PaymentMode.WithoutOrder,
            PaymentMode.CheckoutEmbedded -> {
                // Для сценариев с оформлением заказа всегда передаем orderId пустым
                ""
            }

            is PaymentMode.EditPaymentOrder -> {
                // Для сценариев с переоплатой заказа всегда передаем orderId
                arguments.mode.orderId
            }

            is PaymentMode.Order -> {
                arguments.mode.orderId
            }
        }
        val paymentTypeResult = getPaymentsType(
            collector = collector,
            healthInfo = healthInfo,
            orderId = orderId,
            isProfile = isProfile,
        ) ?: return null

        // A null isRepeatPayment counts as false, so this block runs only for an explicit true.
        if (arguments.isRepeatPayment == true) {
            // A missing default type gives method id 0, while a non-numeric id makes toInt throw,
            // which ends in invoke's catch as an Error effect.
            val methodId = paymentTypeResult.defaultPaymentType?.paymentTypeId?.toInt() ?: 0
            // Изменяем вид оплаты перед получение платежной информации
            when (val modifyResult = paymentRepository.orderModify(orderId, methodId, healthInfo)) {
                is NetworkResult.Success -> Unit
                is NetworkResult.Error -> {
                    logger.logError(
                        responseError = modifyResult.error,
                        responseScreen = Screens.CheckoutScreen(
                            addressesService.currentDeliveryType().name,
                            cartCache.getCart()?.id,
                            buyerId = cartCache.getCart()?.userId.toString(),
                            source = arguments.startScreen.toPaymentMethodAnalyticsSource().name,
                        ).takeIf { isCheckout },
                        responseType = ErrorType.FULL_SCREEN_ERROR,
                    )
                }
            }
            // first() throws on an empty bindings list and checkNotNull throws on a null id;
            // either exception reaches invoke's catch. Failures returned by orderModify and
            // orderPaymentTypeChange, by contrast, are only logged and loading continues.
            val bindingId =
                checkNotNull(paymentTypeResult.bindings.first().bindingId) { "paymentTypeResult.bindings is null or empty" }
            when (
                val changeResult = paymentRepository
                    .orderPaymentTypeChange(
                        orderId, bindingId, paymentTypeResult.bindings.first().paymentSystemId.toInt(), healthInfo
                    )
            ) {
                is NetworkResult.Success -> Unit
                is NetworkResult.Error -> {
                    logger.logError(
                        responseError = changeResult.error,
                        responseScreen = Screens.CheckoutScreen(
                            addressesService.currentDeliveryType().name,
                            cartCache.getCart()?.id,
                            buyerId = cartCache.getCart()?.userId.toString(),
                            source = arguments.startScreen.toPaymentMethodAnalyticsSource().name,
                        ).takeIf { isCheckout },
                        responseType = ErrorType.FULL_SCREEN_ERROR,
                    )
                }
            }
        }
        // The same result is saved here once more, after the repeat-payment calls above.
        paymentMethodsRepository.saveNetworkPaymentMethods(
            bindings = paymentTypeResult.bindings,
            actionsList = paymentTypeResult.actionsList,
            defaultPaymentType = paymentTypeResult.defaultPaymentType,
            fullActionsList = paymentTypeResult.fullPaymentActionList,
            paymentTypeNames = paymentTypeResult.paymentTypeNames
        )
        return paymentTypeResult.actionsList
    }

    /**
     * Sends a payment-method view event; orderId is set only for the two modes that carry one, and
     * the code is empty when the state has no default payment method.
     */
    private fun logBindingsLoaded(state: State) {
        val orderId = when (val mode = arguments.mode) {
            is PaymentMode.Order -> mode.orderId
            is PaymentMode.EditPaymentOrder -> mode.orderId
            else -> null
        }
        cartAnalytics.paymentMethodView(
            paymentMethodAnalyticsSource = arguments.startScreen.toPaymentMethodAnalyticsSource(),
            orderId = orderId,
            code = adapter.getPaymentsState(state)
                .defaultPaymentMethod?.paymentTypeId?.getPaymentMethodAnalytics().orEmpty(),
            cartId = cartCache.getCart()?.id.orEmpty(),
        )
    }

    /**
     * What updateOrderPayments hands back to invoke: the action codes used for the Success flags
     * and an optional payment type to preselect.
     */
    data class OrderPaymentsUpdateResult(
        val actionList: List<Int>,
        val paymentTypeToSelect: PaymentType?,
    )

    /**
     * Builds the payment methods for an existing order from its payment details instead of the
     * search endpoint. It drops Yandex Pay entries when Yandex Pay is unavailable, saves the
     * result and decides which type, if any, should be preselected. Returns null after emitting an
     * Error effect when the details cannot be loaded.
     */
    private suspend fun updateOrderPayments(
        collector: FlowCollector<Effect>,
        orderId: String,
        state: State,
    ): OrderPaymentsUpdateResult? {
        val orderPaymentsDetails = when (val result = cartCheckoutRepository.getOrderPayments(orderId)) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Error -> {
                // An error with no original throwable still gets a generic exception, so the log
                // and the Error effect always have something to carry.
                val throwable = result.originalThrowable ?: Exception("Failed to load order payments")
                logger.logError(throwable)
                collector.emit(adapter.paymentEffect(PaymentEffect.LoadPaymentType.Error(throwable)))
                return null
            }
        }

        val yandexPayAvailable = paymentAvailableRepository.isYandexPayAvailable()
        /**
         * Flattens the per-type groups into one Bindings list; each binding keeps its group's
         * paymentTypeId as a string in the last constructor argument.
         */
        val bindings = orderPaymentsDetails.bindings
            .flatMap { orderPaymentBinding ->
                val paymentTypeId = orderPaymentBinding.paymentTypeId
                orderPaymentBinding.list.map { binding ->
                    var paymentSystem = PaymentSystem.fromString(binding.paymentSystem)
                    // Для типа оплаты 980 допускается только СБП, иначе Yandex Pay
                    if (paymentTypeId == 980) {
                        // For group 980 a parsed SBP system is kept and anything else, including
                        // an unparseable value, becomes YANDEX_PAY.
                        paymentSystem = paymentSystem?.takeIf { it == PaymentSystem.SBP }
                            ?: PaymentSystem.YANDEX_PAY
                    }
                    val bindingId = binding.bindingId

                    var bankName = binding.bankName
                    val maskedCardNumber = resolveBindingMaskedPan(
                        pan = binding.maskedCardNumber,
                        maskedPan = binding.bankName,
                        bindingId = paymentTypeId,
                        system = paymentSystem,
                    )

                    // The group name normally replaces the binding's bank name; for example bank
                    // "B" in a group named "G" becomes "G". For group 910 an existing bank name is
                    // kept, and without a matching group the bank name stays, falling back to an
                    // empty string.
                    val possibleBindingsGroup = orderPaymentsDetails
                        .availablePaymentTypes
                        .find { it.id == orderPaymentBinding.paymentTypeId }
                    when {
                        // Для группы 910 имя группы подставляется только вместо пустого имени банка
                        possibleBindingsGroup != null && possibleBindingsGroup.id == 910 -> {
                            if (bankName.isNullOrEmpty()) {
                                bankName = possibleBindingsGroup.name
                            }
                        }

                        else -> bankName = possibleBindingsGroup?.name ?: bankName ?: ""
                    }

                    Bindings(
                        bindingId,
                        paymentSystem,
                        maskedCardNumber,
                        bankName,
                        paymentTypeId.toString(),
                    )
                }
            }
            .toMutableList()
        /**
         * The pending SBP binding goes to index 0 so that it precedes every loaded binding, while
         * the offline binding is appended at the end.
         */
        if (orderPaymentsDetails.availablePaymentTypes.any { it.pendingBinding }) {
            bindings.add(index = 0, element = PENDING_SBP_BINDING)
        }

        if (orderPaymentsDetails.toActionsList().contains(1)) {
            bindings.add(OFFLINE_BINDING)
        }

        /**
         * Without Yandex Pay the same filtering is applied to the bindings, the action list and
         * the full action list, so all three stay consistent.
         */
        val bindingsWithoutYandex = if (yandexPayAvailable.not()) {
            bindings
                .withoutYandexPayRecurrentBindings()
        } else {
            bindings
        }

        val actionsList = orderPaymentsDetails.toActionsList()

        val actionsListWithoutYandex = if (yandexPayAvailable.not()) {
            actionsList.withoutYandexPayAction()
        } else {
            actionsList
        }

        /**
         * The full list holds every available type id, not only the ones derived by toActionsList.
         */
        val allActionsList = orderPaymentsDetails.availablePaymentTypes.map { it.id }
            .let { actions ->
                if (yandexPayAvailable) actions else actions.withoutYandexPayAction()
            }
        /**
         * associateBy keeps the last name when two available types share an id.
         */
        val paymentTypesNames = orderPaymentsDetails.availablePaymentTypes.associateBy(
            keySelector = { it.id },
            valueTransform = { it.name },
        )

        /**
         * Default and selected types come from the same filtered bindings, differing only in the
         * isOrderType flag, and each call gets its own ArrayList copy.
         */
        val defaultPaymentType: PaymentType? =
            orderPaymentsDetails.mapPaymentType(ArrayList(bindingsWithoutYandex), true)
        val selectedPaymentType: PaymentType? =
            orderPaymentsDetails.mapPaymentType(
                invalidBindings = ArrayList(bindingsWithoutYandex),
                isOrderType = false,
            )

        paymentMethodsRepository.saveNetworkPaymentMethods(
            bindings = bindingsWithoutYandex,
            actionsList = actionsListWithoutYandex,
            defaultPaymentType = defaultPaymentType,
            fullActionsList = allActionsList,
            paymentTypeNames = paymentTypesNames,
        )

        /**
         * This is the snapshot taken by invoke before loading started.
         */
        val paymentState = adapter.getPaymentsState(state)
        /**
         * A card just added (state flag) or an arrival via deeplink is treated as a freshly
         * created binding that should be preselected.
         */
        val isNewCardOrSbpBinding = paymentState.fromAddCard || arguments.fromDeeplink
        val isEditPaymentModeOrder = arguments.mode is PaymentMode.EditPaymentOrder
        return OrderPaymentsUpdateResult(
            actionList = actionsListWithoutYandex,
            paymentTypeToSelect = when {
                // When nothing else is selected after a fresh binding, pick the newest SBP binding
                // with a non-empty id that differs from the default binding. For example, SBP ids
                // A, B, C with default C give B; with only C left the last one, C, is used; with
                // no SBP binding the result is null.
                isEditPaymentModeOrder && isNewCardOrSbpBinding && selectedPaymentType == defaultPaymentType -> {
                    val bindingIdFromDefaultPaymentType =
                        (paymentState.defaultPaymentMethod as? PaymentType.Exists)?.bindingId
                    // The default binding id is taken from the current state first and from the
                    // freshly mapped default type only when the state has none.
                    val bindingIdFromDefaultPaymentType1 = bindingIdFromDefaultPaymentType
                        ?: (defaultPaymentType as? PaymentType.Exists)?.bindingId

                    bindingsWithoutYandex
                        .filter { binding -> binding.paymentSystemId.isSbp() }
                        .filter { binding -> !binding.bindingId.isNullOrEmpty() }
                        .let { bindings ->
                            bindings.findLast { it.bindingId != bindingIdFromDefaultPaymentType1 }
                                ?: bindings.lastOrNull()
                        }
                        ?.let(PaymentType.Companion::createBindingPayment)
                }

                // A selection equal to the default needs no extra effect, so nothing is
                // preselected.
                selectedPaymentType == defaultPaymentType -> {
                    null
                }

                else -> {
                    // A selection that differs from the default is returned so that invoke emits
                    // it through selectUserPaymentType.
                    selectedPaymentType
                }
            },
        )
    }
}
