package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param success Whether the decrement was successful
 */


@Serializable

data class AttemptsDecrementResponse (

    /* Whether the decrement was successful */
    @SerialName(value = "success") val success: kotlin.Boolean

)
