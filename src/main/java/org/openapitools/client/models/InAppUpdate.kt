/*
 * Maps JSON through kotlinx.serialization to a required update flag plus text and storeUrl, which
 * default to null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InAppUpdate(

    @SerialName(value = "isNeedUpdate")
    val isNeedUpdate: Boolean,

    @SerialName(value = "text")
    val text: String? = null,

    @SerialName(value = "storeUrl")
    val storeUrl: String? = null

)
