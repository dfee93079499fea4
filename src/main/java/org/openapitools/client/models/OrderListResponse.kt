/*
 * Wraps a list of order items; a missing "list" key decodes to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

public data class OrderListResponse (
    val list: kotlin.collections.List<OrderListItem>? = null
)
