/*
 * Carries an optional order id, update flag and Return value, each null unless set, as a
 * serializable JSON object.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Backticks let the Kotlin keyword return serve as a property name, serialized under the JSON key
 * "return".
 */
@Serializable

data class FromOrderPostRequest (

    @SerialName(value = "orderId")
    val orderId: String?  = null,

    @SerialName(value = "forUpdate")
    val forUpdate: Boolean?  = null,

    @SerialName(value = "return")
    val `return`: Return?  = null

)
