/*
 * A serializable breadcrumb entry whose id, slug and name are all required when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class Breadcrumb (

    @SerialName("id")
    val id: kotlin.Long,

    @SerialName("slug")
    val slug: kotlin.String,

    @SerialName("name")
    val name: kotlin.String

)
