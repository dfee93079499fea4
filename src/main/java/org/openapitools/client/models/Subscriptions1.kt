/*
 * Serializable value holding two required lists: payment types and bindings grouped by type.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class Subscriptions1 (

    val paymentTypes: List<PaymentType>,

    val bindings: List<BindingsByType>

)
