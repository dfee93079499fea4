/*
 * Serializable record holding a float rate alongside an integer vote count.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class GoodsRating(

    val rate: Float,

    val votes: Int

)
