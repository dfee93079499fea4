/*
 * Widget model whose relationId and name have no defaults, so decoding needs both JSON keys.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CrazyTypeWidget (

    @SerialName(value = "relationId")
    val relationId: Long,

    @SerialName(value = "name")
    val name: String

)
