package com.torletor.platform.cart.entity.order

/**
 * lastPaymentTypeId may be null; defaultPaymentType is never null.
 */
data class PaymentTypeSearch(
    val paymentTypeList: List<PaymentTypes>,
    val lastPaymentTypeId: Int?,
    val defaultPaymentType: DefaultPaymentTypes
)

// Falls back to the description when the name is blank.
fun PaymentTypes.displayName(): String =
    name.takeIf { !it.isBlank() } ?: description ?: ""
