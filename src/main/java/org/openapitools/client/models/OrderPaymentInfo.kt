package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Payment info for web and mobile clients.
 */
@Serializable

data class OrderPaymentInfo (

    val web: kotlin.String? = null,

    val mobile: kotlin.String? = null

)
