/*
 * Holds a page size and total page count, serialized with kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserOrderHistoryPagination(
    val perPage: Int,
    val pagesTotal: Int,
)
