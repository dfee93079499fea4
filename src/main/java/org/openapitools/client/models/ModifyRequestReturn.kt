/*
 * Serializable nested return option carrying one optional cart flag, null by default.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class ModifyRequestReturn (

    val cart: kotlin.Boolean? = null

)
