/*
 * Serializable data class wrapping an Int, encoded as an object with a value field.
 */
package com.yandex.pay.core.network.models.trust

import kotlinx.serialization.Serializable

@Serializable
internal data class RegionId(
    val value: Int,
)
