/*
 * Holds a required relationId and an optional list of latest-order statuses, which is null when
 * the JSON omits it.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class StatusOfLatestOrdersWidget (

    val relationId: Long,

    val statusOfLatestOrders: kotlin.collections.List<StatusOfLatestOrdersWidgetStatusOfLatestOrdersInner>? = null

)
