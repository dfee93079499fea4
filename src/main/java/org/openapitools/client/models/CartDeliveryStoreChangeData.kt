/*
 * Serializable record of a store change's title, description and flag; all three are required.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CartDeliveryStoreChangeData (

    val title: String,

    val description: String,

    val isChanged: Boolean

)
