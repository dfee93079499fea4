/*
 * Serializable pair of a required sku string and an integer quantity.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class ShareCartItem(

    val sku: String,
    val quantity: Int
){
  companion object {}
}
