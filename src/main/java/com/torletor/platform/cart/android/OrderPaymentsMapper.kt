/*
 * Maps the generated OrderPayments model to the domain OrderPaymentsDetails field by field.
 * Payment types and binding groups become domain lists in the same order, and the cards inside
 * each group are mapped as well. The order's and the user's chosen payment types become pairs of
 * typeId and bindingId. Nothing is filtered or given a default here.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.entity.order.OrderPaymentsDetails
import org.openapitools.client.models.OrderPayments

internal fun OrderPayments.toOrderPaymentsDetails(): OrderPaymentsDetails =
    OrderPaymentsDetails(
        availablePaymentTypes = availablePaymentTypes.map { paymentType ->
            OrderPaymentsDetails.AvailablePaymentType(
                id = paymentType.id,
                name = paymentType.name,
                pendingBinding = paymentType.pendingBinding,
            )
        },
        bindings = bindings.map { binding ->
            OrderPaymentsDetails.AvailableBindingsByType(
                paymentTypeId = binding.paymentTypeId,
                list = binding.list.map { item ->
                    OrderPaymentsDetails.AvailableBindingsByType.OrderPaymentsBinding(
                        bindingId = item.bindingId,
                        maskedCardNumber = item.maskedCardNumber,
                        paymentSystem = item.paymentSystem,
                        bankName = item.bankName,
                    )
                },
            )
        },
        orderPaymentType = orderPaymentType.run {
            // run makes the generated object the receiver, so typeId and bindingId here are its
            // own properties.
            OrderPaymentsDetails.OrderPaymentTypeDetails(typeId = typeId, bindingId = bindingId)
        },
        userPaymentType = userPaymentType.run {
            OrderPaymentsDetails.UserPaymentTypeDetails(typeId = typeId, bindingId = bindingId)
        },
    )
