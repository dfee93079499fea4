/*
 * Serializable entry holding contentGuid, webUrl and nested data; every field defaults to null, so
 * any of them may be absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserSubscriptionsActualSubscriptionsInner(
    val contentGuid: String? = null,
    val webUrl: String? = null,
    val data: UserSubscriptionsActualSubscriptionsInnerData? = null,
)
