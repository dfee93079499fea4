/*
 * Holds length, width and height as Long values, each required when deserializing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemDimensions (

    val length: kotlin.Long,

    val width: kotlin.Long,

    val height: kotlin.Long

)
