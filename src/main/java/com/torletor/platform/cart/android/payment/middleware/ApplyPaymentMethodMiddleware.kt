/*
 * Turns a trigger effect into saving the chosen payment method and the effects that follow it,
 * acting as a function from the effect and state flows to an effect flow. Each filtered effect
 * reads one state snapshot and checks whether the selection differs from the stored default. If it
 * differs, the choice is saved on the server; otherwise it is stored locally and the order or the
 * order-less flow is updated, depending on the payment mode. Results become navigation, success or
 * error effects emitted into the same flow, and order updates are also signalled to the payment
 * result data source. Default-save failures are wrapped in a dedicated exception so the outer
 * handler can set the error flag.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartGlobalSnackbar
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.PaymentApiErrorCode
import com.torletor.platform.cart.android.PaymentMethodResultDataSource
import com.torletor.platform.cart.android.PaymentRepository
import com.torletor.platform.cart.android.PaymentTypesDataSource
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.entity.payment.PaymentType
import com.torletor.platform.cart.entity.payment.getPaymentMethodAnalytics
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Middleware that applies the selected payment method.
 *
 * For every effect let through by [Adapter.effectFilter] it takes the current [State],
 * maps it to a [PaymentState] via [Adapter.getPaymentsState], computes a health-info
 * packet, logs the apply attempt and then:
 *  1. if the selected method differs from the default one, saves it on the server —
 *     via [sendOrderPaymentType] for [PaymentMode.EditPaymentOrder], via
 *     [sendPaymentTypeSaveDefault] otherwise;
 *  2. otherwise stores it as the local default and, depending on the payment mode,
 *     updates the order ([updateOrderPayment]) or the order-less flow
 *     ([updateWithoutOrderPayment]).
 * Errors are reported through [LentaLogger] and the UI is told via
 * [PaymentEffect.SaveMethod.Error], whose flag tells whether saving the default
 * payment method failed.
 */
internal class ApplyPaymentMethodMiddleware<Effect, State>(
    private val arguments: PaymentArguments,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val paymentTypesDataSource: PaymentTypesDataSource,
    private val paymentRepository: PaymentRepository,
    private val paymentMethodResultDataSource: PaymentMethodResultDataSource,
    private val logger: LentaLogger,
    private val cartCache: CartCache,
    private val addressesService: AddressesService,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val adapter: Adapter<Effect, State>,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * Caller-supplied mapping and analytics callbacks.
     *
     * @property effectFilter Pre-applied filter selecting the effects that trigger
     * applying the payment method.
     * @property getPaymentsState Maps the current feature [State] to
     * a [PaymentState] snapshot.
     * @property logApplyPaymentMethod Logs the apply attempt for the given state and cart.
     * @property editingPaymentMethodSuccess Records a successful
     * edit-payment-order change.
     * @property paymentEffect Wraps an internal [PaymentEffect]
     * in the host `Effect` class.
     * @property screen Returns the screen used when logging an error.
     * @property logError Logs an error together with the cart, user and
     * delivery type.
     * @property viewSorryPopUpEditingPayment Records the
     * "sorry pop-up while editing payment" event for the given
     * order.
     */
    abstract class Adapter<Effect, State>(
        val effectFilter: Flow<Effect>.() -> Flow<Effect>,
        val getPaymentsState: State.() -> PaymentState,
        val logApplyPaymentMethod: (state: State, fuid: String?) -> Unit,
        val editingPaymentMethodSuccess: (
            fuid: String?,
            userId: String,
            deliveryType: String,
            orderType: String?,
            orderId: String,
            prevPaymentType: String?,
            paymentType: String?,
        ) -> Unit,
        val paymentEffect: PaymentEffect.() -> Effect,
        val screen: (fuid: String?, userId: String, deliveryType: String) -> Screens,
        val logError: (fuid: String?, userId: String, deliveryType: String, error: Throwable?) -> Unit,
        val viewSorryPopUpEditingPayment: (
            orderId: String,
            fuid: String?,
            userId: String,
            deliveryType: String,
            orderType: String?,
            message: String,
        ) -> Unit,
    )

    /**
     * Each filtered effect starts one run of handleEffect. Because of flatMapLatest, a newer
     * effect cancels a run that has not finished, so only the latest apply request can emit its
     * result.
     */
    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        return with(adapter) {
            effects.effectFilter().flatMapLatest {
                handleEffect(states)
            }
        }
    }

    /**
     * The whole apply sequence runs inside this flow builder, so every navigation or result effect
     * is emitted in order into the flow returned by invoke.
     */
    private fun handleEffect(
        states: Flow<State>,
    ): Flow<Effect> = flow {
        with(adapter) {
            // Takes a single snapshot of the state; later state changes are not seen by this run.
            val state = states.first()
            val paymentsState = state.getPaymentsState()
            // Computed once per run and passed to every server call below, so all requests of one
            // apply share the same health info.
            val config = generateHealthInfo()
            // Runs before the selection is validated, so an attempt is logged even when it then
            // fails with no method selected. The cart id is null when the cache holds no cart.
            logApplyPaymentMethod(state, cartCache.getCart()?.id)
            try {
                // A missing selection throws here and ends in the generic catch below, which emits
                // SaveMethod.Error with the flag set to false.
                val newPaymentType = paymentsState.selectedPaymentType
                    ?: throw IllegalStateException("The payment method must be selected")
                // Only a card that already exists carries a binding id; every new or offline type
                // sends an empty binding.
                val bindingId = when (newPaymentType) {
                    is PaymentType.Exists -> newPaymentType.bindingId
                    else -> ""
                }
                // TaldaVel and YandexPay send their type id only during Checkout. In every other
                // mode they send an empty string.
                val paymentTypeId = when (newPaymentType) {
                    is PaymentType.New.Card, is PaymentType.Offline -> newPaymentType.paymentTypeId
                    is PaymentType.New.TaldaVel,
                    is PaymentType.New.YandexPay,
                    -> if (arguments.mode == PaymentMode.Checkout) {
                        (newPaymentType as PaymentType.New).paymentTypeId
                    } else {
                        ""
                    }

                    is PaymentType.New.Sbp -> newPaymentType.paymentTypeId

                    is PaymentType.Exists -> newPaymentType.paymentTypeId
                }

                // Example: the selected and default methods are both Exists with binding "b1", so
                // this is false and no server call is made. If the default were a new card, the
                // selection is treated as different and is saved.
                if (paymentsState.selectedPaymentNotSameDefault()) {
                    // EditPaymentOrder parses the type's own id with toInt instead of using the
                    // mode-adjusted paymentTypeId above. A non-numeric id throws
                    // NumberFormatException, which is reported as an error with the flag false.
                    when (val mode = arguments.mode) {
                        is PaymentMode.EditPaymentOrder ->
                            sendOrderPaymentType(
                                orderId = mode.orderId,
                                bindingId = bindingId,
                                paymentType = newPaymentType.paymentTypeId.toInt(),
                                config = config,
                                newPaymentType = newPaymentType,
                            )

                        else -> sendPaymentTypeSaveDefault(bindingId, paymentTypeId, newPaymentType, config)
                    }
                } else {
                    // The selection already matches the default, so it is only stored locally and
                    // no default-save request is sent.
                    paymentTypesDataSource.setDefaultPaymentType(newPaymentType)

                    // Each mode except WithoutOrder and CheckoutEmbedded ends by navigating back.
                    // Those two either open the order status for a repeat payment or only emit a
                    // save success.
                    when (val mode = arguments.mode) {
                        is PaymentMode.WithoutOrder,
                        is PaymentMode.CheckoutEmbedded,
                        -> handleWithoutOrderOrCheckoutEmbedded(bindingId, paymentTypeId, config)

                        is PaymentMode.Order -> {
                            // The order is updated before navigating back. An exception from
                            // either order request propagates to the catch below, so Back is not
                            // emitted.
                            updateOrderPayment(bindingId, paymentTypeId, mode.orderId, config)
                            emit(PaymentEffect.Navigation.Back.paymentEffect())
                        }

                        is PaymentMode.Checkout -> {
                            // Emits SaveMethod.Success before Back. In Checkout mode the result
                            // data source is not told of success.
                            updateWithoutOrderPayment()
                            emit(PaymentEffect.Navigation.Back.paymentEffect())
                        }

                        is PaymentMode.EditPaymentOrder -> {
                            updateWithoutOrderPayment()
                            emit(PaymentEffect.Navigation.Back.paymentEffect())
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation, for example by a newer effect through flatMapLatest,
                // stops this run instead of being shown as a save error.
                throw e
            } catch (e: Throwable) {
                // Unwraps the default-save wrapper so logging and the error effect carry the
                // underlying cause, while the flag below still records that the wrapper was
                // thrown.
                val originalThrowable = (e as? PaymentTypeSaveDefaultException)?.wrapped ?: e
                val cart = cartCache.getCart()
                logger.logError(
                    originalThrowable,
                    screen(
                        cart?.id,
                        cart?.userId.toString(),
                        addressesService.currentDeliveryType().name,
                    ),
                    ErrorType.SNACK_BAR_ERROR,
                )
                // Errors whose message is null, or whose message names the retrofit HTTP exception
                // class, are not passed to the adapter's logError. Every error is still logged
                // through the logger above.
                originalThrowable.message?.let { message ->
                    if (!message.contains("retrofit2.HttpException")) {
                        reportError(originalThrowable)
                    }
                }
                // The boolean is true only when the failure came through
                // sendPaymentTypeSaveDefault, including when it was reached from
                // sendOrderPaymentType.
                emit(
                    PaymentEffect.SaveMethod.Error(
                        e is PaymentTypeSaveDefaultException,
                        originalThrowable,
                    ).paymentEffect(),
                )
            }
        }
    }

    /**
     * Only existing cards and offline types can equal the default. Example: selected Offline with
     * id "3" and default Offline with id "3" gives false; a default of another type compares
     * against null and gives true. All new payment types always count as different.
     */
    private fun PaymentState.selectedPaymentNotSameDefault(): Boolean {
        return when (selectedPaymentType) {
            is PaymentType.Exists -> {
                (selectedPaymentType as? PaymentType.Exists)?.bindingId !=
                    (defaultPaymentMethod as? PaymentType.Exists)?.bindingId
            }

            is PaymentType.Offline -> {
                (selectedPaymentType as? PaymentType.Offline)?.paymentTypeId !=
                    (defaultPaymentMethod as? PaymentType.Offline)?.paymentTypeId
            }

            else -> true
        }
    }

    /**
     * Extension on the collector so the repeat-payment branch can emit navigation into the running
     * flow.
     */
    private suspend fun FlowCollector<Effect>.handleWithoutOrderOrCheckoutEmbedded(
        bindingId: String,
        paymentTypeId: String?,
        config: HealthInfo,
    ) = with(adapter) {
        val orderId = arguments.orderId
        // Both conditions are needed: the flag must be exactly true (null counts as false) and the
        // order id must be non-empty. Only then is the existing order updated and its status
        // screen opened instead of a plain save success.
        if (arguments.isRepeatPayment == true && !orderId.isNullOrEmpty()) {
            updateOrderPayment(bindingId, paymentTypeId.orEmpty(), orderId, config)
            emit(PaymentEffect.Navigation.OpenOrderStatus(orderId).paymentEffect())
        } else {
            updateWithoutOrderPayment()
        }
    }

    /**
     * Only reached from the EditPaymentOrder branch, which keeps the mode cast below from failing.
     */
    private suspend fun FlowCollector<Effect>.sendOrderPaymentType(
        orderId: String,
        bindingId: String,
        paymentType: Int,
        config: HealthInfo,
        newPaymentType: PaymentType,
    ) = with(adapter) {
        // Changes the payment type of an existing order. A failed call is returned as an Error
        // result rather than thrown.
        val result = paymentRepository.orderPaymentTypeAgw(
            orderId = orderId,
            bindingId = bindingId,
            paymentTypeId = paymentType,
        )
        val orderType = (arguments.mode as PaymentMode.EditPaymentOrder).orderType
        when (result) {
            is NetworkResult.Success -> {
                val cart = cartCache.getCart()
                editingPaymentMethodSuccess(
                    cart?.id,
                    cart?.userId.toString(),
                    addressesService.currentDeliveryType().name,
                    orderType,
                    orderId,
                    newPaymentType.paymentTypeId.getPaymentMethodAnalytics(),
                    paymentType.toString().getPaymentMethodAnalytics(),
                )
                // Saving the default after the order change can throw the wrapped default-save
                // exception. In that case the snackbar and both navigation effects below are
                // skipped, and the outer catch emits an error with the flag true.
                sendPaymentTypeSaveDefault(bindingId, paymentType.toString(), newPaymentType, config)
                globalSnackbarNotificator.showSnackbar(CartGlobalSnackbar.PaymentTypeChangeSuccessful)
                // Back is emitted before the order details screen is opened, so the details screen
                // ends up on top.
                emit(PaymentEffect.Navigation.Back.paymentEffect())
                emit(
                    PaymentEffect.Navigation.OpenOrderDetailsByKey(orderId, false, orderType)
                        .paymentEffect(),
                )
            }

            is NetworkResult.Error -> {
                // Reported before the casts below. If the error is not an ApiErrorNew, the cast
                // throws ClassCastException, which handleEffect turns into an error with the flag
                // false.
                reportError(result.originalThrowable)

                val apiError = result.error as ApiErrorNew

                // Only these three HTTP codes lead to the sorry pop-up and order details path; any
                // other error code just navigates back.
                if (apiError.httpCode == 4659 || apiError.httpCode == 4657 || apiError.httpCode == 409) {
                    // Maps the server error code string to a known code. Unmatched strings become
                    // UNKNOWN, and the result is used only to decide whether the pop-up event is
                    // recorded.
                    val code = when (apiError.code) {
                        "RECURRENT_DISABLED" -> PaymentApiErrorCode.RECURRENT_DISABLED
                        "NOT_ALLOWED_ONLINE" -> PaymentApiErrorCode.NOT_ALLOWED_ONLINE
                        "BINDING_DISABLED" -> PaymentApiErrorCode.BINDING_DISABLED
                        "B2B_DISABLED" -> PaymentApiErrorCode.B2B_DISABLED
                        "PAYMENT_DISABLED" -> PaymentApiErrorCode.PAYMENT_DISABLED
                        "ORDER_CANCELED" -> PaymentApiErrorCode.ORDER_CANCELED
                        "9999" -> PaymentApiErrorCode.JRPC_9999
                        else -> PaymentApiErrorCode.UNKNOWN
                    }

                    // The pop-up event is recorded only for a recognised code. For UNKNOWN, the
                    // navigation below still happens.
                    if (code != PaymentApiErrorCode.UNKNOWN) {
                        val cart = cartCache.getCart()
                        // The message falls back from the description to the error message, and to
                        // an empty string when both are null.
                        viewSorryPopUpEditingPayment(
                            orderId,
                            cart?.id,
                            cart?.userId.toString(),
                            addressesService.currentDeliveryType().name,
                            orderType,
                            apiError.description ?: apiError.message.orEmpty(),
                        )
                    }

                    // Three effects in a fixed order: go back, open order details with the flag
                    // true, then start the payment collection for the order.
                    emit(PaymentEffect.Navigation.Back.paymentEffect())
                    emit(
                        PaymentEffect.Navigation.OpenOrderDetailsByKey(
                            orderId,
                            true,
                            orderType,
                        ).paymentEffect(),
                    )
                    // Casts the same error to BaseNetworkError; the earlier ApiErrorNew cast
                    // already succeeded, so this depends on that type being a BaseNetworkError.
                    emit(
                        PaymentEffect.Navigation.StartToCollectPaymentOrder(
                            result.error as BaseNetworkError,
                            orderId,
                            orderType,
                        ).paymentEffect(),
                    )
                } else {
                    emit(PaymentEffect.Navigation.Back.paymentEffect())
                }
            }
        }
    }

    private suspend fun FlowCollector<Effect>.sendPaymentTypeSaveDefault(
        bindingId: String,
        paymentTypeId: String?,
        newPaymentType: PaymentType,
        config: HealthInfo,
    ) = with(adapter) {
        // Any failure in here other than cancellation leaves as PaymentTypeSaveDefaultException.
        // That includes the wrapper thrown for an Error result and exceptions from emit or
        // updateOrderPayment, so callers see every such failure as a default-save failure.
        try {
            // A null paymentTypeId is sent as an empty string.
            when (
                val result = cartCheckoutRepository.paymentTypeSaveDefault(
                    bindingId = bindingId,
                    config = config,
                    paymentTypeId = paymentTypeId.orEmpty(),
                )
            ) {
                is NetworkResult.Success -> {
                    // The local default changes only after the server accepts it, and
                    // ChangeDefault is emitted before any mode-specific update.
                    paymentTypesDataSource.setDefaultPaymentType(newPaymentType)
                    emit(PaymentEffect.SaveMethod.ChangeDefault(newPaymentType).paymentEffect())
                    // WithoutOrder and CheckoutEmbedded do not navigate back here.
                    // EditPaymentOrder falls into the else branch because sendOrderPaymentType
                    // emits its own navigation after this returns.
                    when (val mode = arguments.mode) {
                        is PaymentMode.CheckoutEmbedded,
                        is PaymentMode.WithoutOrder,
                        -> updateWithoutOrderPayment()

                        is PaymentMode.Checkout -> {
                            updateWithoutOrderPayment()
                            emit(PaymentEffect.Navigation.Back.paymentEffect())
                        }

                        is PaymentMode.Order -> {
                            // Any exception from the order update is rewrapped below as a
                            // default-save failure, so the error effect gets the flag true.
                            updateOrderPayment(bindingId, paymentTypeId.orEmpty(), mode.orderId, config)
                            emit(PaymentEffect.Navigation.Back.paymentEffect())
                        }

                        else -> Unit
                    }
                }

                is NetworkResult.Error ->
                    throw PaymentTypeSaveDefaultException(
                        result.originalThrowable
                            ?: Exception("Unknown error in paymentTypeSaveDefault"),
                    )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Avoids double wrapping when the exception is already the wrapper thrown for an Error
            // result above.
            throw e as? PaymentTypeSaveDefaultException ?: PaymentTypeSaveDefaultException(e)
        }
    }

    /**
     * Runs two requests in sequence: modifying the order, then changing its payment type. An Error
     * result from either is only reported and does not stop the next step, so success() is
     * signalled even if both requests fail.
     */
    private suspend fun updateOrderPayment(
        bindingId: String,
        paymentTypeId: String?,
        orderId: String,
        config: HealthInfo,
    ) {
        // Catches every Throwable, including cancellation, so the result data source always
        // receives error(e) before the exception is rethrown.
        try {
            // A null id is sent as -1, but an empty string such as "" makes toInt throw
            // NumberFormatException, which lands in the catch below.
            when (
                val result = paymentRepository.orderModify(
                    orderId = orderId,
                    paymentTypeId = paymentTypeId?.toInt() ?: -1,
                    healthInfo = config,
                )
            ) {
                is NetworkResult.Error -> reportError(result.originalThrowable)

                else -> Unit
            }
            when (
                val result = paymentRepository.orderPaymentTypeChange(
                    orderId = orderId,
                    bindingId = bindingId,
                    paymentTypeId = paymentTypeId?.toInt() ?: -1,
                    healthInfo = config,
                )
            ) {
                is NetworkResult.Error -> reportError(result.originalThrowable)

                else -> Unit
            }
            // Reached only when no exception was thrown, whatever the two results were.
            paymentMethodResultDataSource.success()
        } catch (e: Throwable) {
            paymentMethodResultDataSource.error(e)
            throw e
        }
    }

    /**
     * Signals the result data source only outside the two checkout modes, but emits
     * SaveMethod.Success in every mode.
     */
    private suspend fun FlowCollector<Effect>.updateWithoutOrderPayment() {
        try {
            // In Checkout and CheckoutEmbedded the data source gets no success call here, only the
            // emitted effect.
            if (arguments.mode !is PaymentMode.Checkout && arguments.mode !is PaymentMode.CheckoutEmbedded) {
                paymentMethodResultDataSource.success()
            }
            emit(adapter.paymentEffect(PaymentEffect.SaveMethod.Success))
        } catch (e: Throwable) {
            // A failure, such as an exception from emit, is passed to the data source and rethrown
            // to the caller's catch.
            paymentMethodResultDataSource.error(e)
            throw e
        }
    }

    /**
     * Adds the cart id, user id and current delivery type name to the error for the adapter's
     * logError. The throwable may be null when a result carries no original throwable.
     */
    private fun reportError(throwable: Throwable?) {
        val cart = cartCache.getCart()
        adapter.logError(
            cart?.id,
            cart?.userId.toString(),
            addressesService.currentDeliveryType().name,
            throwable,
        )
    }
}
