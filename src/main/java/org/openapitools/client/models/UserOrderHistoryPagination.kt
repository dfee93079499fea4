/*
 * Holds two required integer values, perPage and pagesTotal, serializable with kotlinx; decoding
 * fails if either is missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class UserOrderHistoryPagination (

    val perPage: Int,
    val pagesTotal: Int

)
