/*
 * Connects the delivery tab of the payment-types screen to the shared payment binding middleware
 * by passing lambdas to its base Adapter. Incoming effects are narrowed to delivery-tab "add new
 * payment" actions and unwrapped into their PaymentEffect. The middleware reads the delivery
 * substate, and its outgoing effects are wrapped back into DeliveryEffect. Requests to open
 * Sberbank, the SPay SDK or Yandex Pay are emitted as side effects on the shared flow for the
 * screen to act on.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.middleware.PaymentBindingMiddleware
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * The cast inside flatMapLatest cannot fail, because the filter has already checked the same type.
 */
internal class PaymentBindingMiddlewareAdapter(
    private val logger: LentaLogger,
    private val sideEffectFlow: MutableSharedFlow<LentaPayPaymentTypesEffect.SideEffect>
) : PaymentBindingMiddleware.Adapter<LentaPayPaymentTypesEffect, LentaPayPaymentTypesState>(
    // Only "add new payment" effects coming from the delivery tab are handled here
    { it
        .filter { effect ->
            effect is DeliveryTabEffect.DeliveryEffect && effect.paymentEffect is PaymentEffect.NewPayment.Add
        }
        .flatMapLatest { flowOf((it as DeliveryTabEffect.DeliveryEffect).paymentEffect) }
    },
    { it.deliveryState },
    { DeliveryTabEffect.DeliveryEffect(it) },
    { sideEffectFlow.emit(LentaPayPaymentTypesEffect.SideEffect.OpenSberbank(it)) },
    { sideEffectFlow.emit(LentaPayPaymentTypesEffect.SideEffect.OpenSPaySDK(it)) },
    { token, orderId, merchantId, merchantName, currencyCode ->
        sideEffectFlow.emit(
            LentaPayPaymentTypesEffect.SideEffect.OpenYandexPay(
                token, orderId, merchantId, merchantName, currencyCode
            )
        )
    }
) {
    override fun logError(
        e: Throwable?,
        name: String,
        details: String?,
        message: String?,
        state: LentaPayPaymentTypesState,
        screen: PaymentStartScreen
    ) {
        // Only the throwable reaches the logger, shown as a snack bar error; name, details,
        // message, state and screen are not passed on.
        logger.logError(responseType = ErrorType.SNACK_BAR_ERROR, throwable = e)
    }
}
