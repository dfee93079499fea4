/*
 * Serializable holder that maps the billing_contact and shipping_contact keys to their
 * required-field flag objects.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing part decodes as null.
 */
@Serializable
internal data class RequiredFieldsDto(
    @SerialName("billing_contact")
    val billingFields: RequiredBillingFieldsDto? = null,
    @SerialName("shipping_contact")
    val shippingFields: RequiredShippingFieldsDto? = null,
)
