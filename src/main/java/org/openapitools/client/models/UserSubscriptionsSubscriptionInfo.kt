/*
 * Holds one subscription-info payload decoded with kotlinx.serialization; every property is
 * nullable with a null default, so any key missing from the input decodes to null instead of
 * failing.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer reads each property under its SerialName key, so renaming a property
 * leaves its wire name unchanged.
 */
@Serializable

data class UserSubscriptionsSubscriptionInfo (

    @SerialName(value = "header") val header: kotlin.String? = null,

    @SerialName(value = "extraInfoCashback") val extraInfoCashback: kotlin.String? = null,

    @SerialName(value = "extraInfoDiscount") val extraInfoDiscount: kotlin.String? = null,

    @SerialName(value = "list") val list: kotlin.collections.List<UserSubscriptionsSubscriptionInfoListInner>? = null,

    @SerialName(value = "bannerImage") val bannerImage: kotlin.String? = null,

    @SerialName(value = "text") val text: kotlin.String? = null,

    @SerialName(value = "isAvailable") val isAvailable: kotlin.Boolean? = null

)
