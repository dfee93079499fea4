/*
 * Holds one entry of a subscription info list as three optional strings, each mapped to its JSON
 * key through kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object missing any key still decodes.
 */
@Serializable

data class UserSubscriptionsSubscriptionInfoListInner (

    @SerialName(value = "image")
    val image: kotlin.String? = null,

    @SerialName(value = "title")
    val title: kotlin.String? = null,

    @SerialName(value = "subtitle")
    val subtitle: kotlin.String? = null

)
