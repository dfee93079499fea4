/*
 * Converts the generated client's BindingsByType into a SubscriptionPaymentBindingsGroup, copying
 * each field one to one.
 */
@file:JvmName("SubscriptionPaymentsKt")

package com.torletor.platform.entity.subscriptions

import org.openapitools.client.models.BindingsByType

fun BindingsByType.toDomain() =
    SubscriptionPaymentBindingsGroup(
        paymentTypeId = paymentTypeId,
        list = list.map {
            // Builds one binding per source item, in the same order.
            SubscriptionPaymentBinding(
                bindingId = it.bindingId,
                maskedCardNumber = it.maskedCardNumber,
                paymentSystem = it.paymentSystem,
                bankName = it.bankName
            )
        }
    )
