package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param successUrl URL переадресации при успешной проверке
 * @param failUrl URL переадресации при неудачной проверке
 * @param paymentTypeId ID типа платежа
 */
@Serializable

data class PaymentsBindingRequest (

    /* URL переадресации при успешной проверке */
    @SerialName(value = "successUrl") @Required val successUrl: kotlin.String,

    /* URL переадресации при неудачной проверке */
    @SerialName(value = "failUrl") @Required val failUrl: kotlin.String,

    /* ID типа платежа, может отсутствовать */
    @SerialName(value = "paymentTypeId") val paymentTypeId: kotlin.Int? = null

)
