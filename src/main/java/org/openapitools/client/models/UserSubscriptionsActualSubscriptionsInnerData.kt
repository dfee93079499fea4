/*
 * Holds the nested data object of a subscription entry, whose only field is an optional promo
 * UserSubscription.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class UserSubscriptionsActualSubscriptionsInnerData (

    @SerialName(value = "promo")
    val promo: UserSubscription? = null

)
