/*
 * Holds the same four required, non-null fields as GetOutOfStockActionsResponseBodyItemsInner,
 * also serializable.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class GetOutOfStockActionsResponseItemsInner(val code: String, val title: String, val description: String, val sort: Int)
