/*
 * Wraps one required relationId; decoding input without that field throws a serialization
 * exception.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CouponTypeWidget(
    val relationId: Long,
)
