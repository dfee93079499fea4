/*
 * Chooses a binding payment for an order from a given binding list, and lists which available
 * payment type ids belong to a fixed set.
 */
package com.torletor.platform.cart.android.dto.mappers

import com.torletor.platform.cart.entity.order.OrderPaymentsDetails
import com.torletor.platform.cart.entity.payment.Bindings
import com.torletor.platform.cart.entity.payment.PaymentType

fun OrderPaymentsDetails.mapPaymentType(
    invalidBindings: ArrayList<Bindings>,
    isOrderType: Boolean,
): PaymentType? {
    val suggestionId =
        if (isOrderType) {
            orderPaymentType.bindingId
        } else {
            userPaymentType.bindingId
        }
    val paymentSystemId = userPaymentType.typeId

    var paymentType =
        invalidBindings.firstOrNull {
            it.bindingId == suggestionId
        }

    // No binding matched the chosen id, so fall back to the user's payment system id, compared as
    // text; no match at all returns null.
    if (paymentType == null) {
        paymentType =
            invalidBindings.firstOrNull {
                it.paymentSystemId == paymentSystemId.toString()
            } ?: return null
    }

    return PaymentType.createBindingPayment(paymentType)
}

fun OrderPaymentsDetails.toActionsList(): ArrayList<Int> =
    availablePaymentTypes
        .filter { rule -> listOf(802, 980, 910, 2, 1, 302).contains(rule.id) }
        .mapTo(ArrayList()) { rule -> rule.id }
