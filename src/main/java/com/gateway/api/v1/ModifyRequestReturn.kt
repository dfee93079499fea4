/*
 * Nested object that is serialized under the "return" key of ModifyRequest and holds one optional
 * cart flag.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ModifyRequestReturn(
    val cart: Boolean? = null
)
