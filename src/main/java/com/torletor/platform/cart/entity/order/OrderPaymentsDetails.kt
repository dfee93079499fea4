/*
 * Groups the payment types an order may use, the saved card bindings listed per type id, and the
 * type and binding held for the order and for the user.
 */
package com.torletor.platform.cart.entity.order

data class OrderPaymentsDetails(
    val availablePaymentTypes: List<AvailablePaymentType>,
    val bindings: List<AvailableBindingsByType>,
    val orderPaymentType: OrderPaymentTypeDetails,
    val userPaymentType: UserPaymentTypeDetails,
) {
    data class AvailablePaymentType(
        val id: Int,
        val name: String,
        val pendingBinding: Boolean,
    )

    data class AvailableBindingsByType(
        val paymentTypeId: Int,
        val list: List<OrderPaymentsBinding>,
    ) {
        /**
         * Only bindingId is required here; the masked number, payment system and bank name may
         * each be null.
         */
        data class OrderPaymentsBinding(
            val bindingId: String,
            val maskedCardNumber: String?,
            val paymentSystem: String?,
            val bankName: String?,
        )
    }

    data class OrderPaymentTypeDetails(
        val typeId: Int,
        val bindingId: String,
    )

    data class UserPaymentTypeDetails(
        val typeId: Int,
        val bindingId: String,
    )
}
