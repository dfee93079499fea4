package com.torletor.platform.lentapay.payment.types.mvi.middleware.adapter

import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.middleware.GetPaymentMethodsMiddleware
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import kotlinx.coroutines.flow.filter

/**
 * Loading starts on every Resumed whatever the mode, but on a delivery LoadPaymentType.Start only
 * in WithoutOrder mode. Both the state read and the loading effects go through the delivery tab.
 * selectUserPaymentType returns null for every result.
 */
internal class GetPaymentMethodsMiddlewareAdapter(arguments: PaymentArguments) : GetPaymentMethodsMiddleware.Adapter<
    LentaPayPaymentTypesEffect,
    LentaPayPaymentTypesState>(
        effectFilter = { effects ->
            effects.filter {
                (
                    it is DeliveryTabEffect.DeliveryEffect &&
                        it.paymentEffect is PaymentEffect.LoadPaymentType.Start &&
                        arguments.mode == PaymentMode.WithoutOrder
                    ) ||
                    it is LentaPayPaymentTypesEffect.Resumed
            }
        },
        getPaymentsState = { state -> state.deliveryState },
        paymentEffect = { DeliveryTabEffect.DeliveryEffect(it) },
        selectUserPaymentType = { _, _, _ -> null }
    )
