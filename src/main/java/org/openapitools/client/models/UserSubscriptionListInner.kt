/*
 * Carries one subscription list entry as three optional strings, each mapped to its same-named
 * JSON key.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error.
 */
@Serializable

data class UserSubscriptionListInner (

    @SerialName("image")
    val image: kotlin.String? = null,

    @SerialName("title")
    val title: kotlin.String? = null,

    @SerialName("subtitle")
    val subtitle: kotlin.String? = null

)
