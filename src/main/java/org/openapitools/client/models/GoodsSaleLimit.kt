/*
 * Serializable record holding minimum, maximum and fold sale quantities as integers.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class GoodsSaleLimit(

    val minSaleQuantity: Int,

    val maxSaleQuantity: Int,

    val foldQuantity: Int

)
