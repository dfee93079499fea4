/*
 * Serializable model of payment types, bindings by type and a default payment type, all required.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentsSubscriptionsDefault (

    val paymentTypes: List<PaymentType>,

    val bindings: List<BindingsByType>,

    val defaultPaymentType: DefaultPaymentType

)
