/*
 * Serializable record of a title, a description and an isChanged flag; without SerialName
 * annotations, the JSON keys match the property names.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CartDeliveryStoreChangeData(val title : String,
                                       val description: String,
                                       val isChanged: Boolean)
