/*
 * Serializable record of four required, non-null fields: code, title, description and integer
 * sort.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class GetOutOfStockActionsResponseBodyItemsInner(val code: String, val title: String, val description: String, val sort: Int)
