/*
 * Models one entry of a user's subscriptions list for kotlinx.serialization, with nested data in
 * UserSubscriptionsActualSubscriptionsInnerData; every field defaults to null, so a missing JSON
 * key still decodes.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class UserSubscriptionsActualSubscriptionsInner (

    @SerialName(value = "contentGuid")
    val contentGuid: kotlin.String? = null,

    @SerialName(value = "webUrl")
    val webUrl: kotlin.String? = null,

    @SerialName(value = "data")
    val data: UserSubscriptionsActualSubscriptionsInnerData? = null

)
