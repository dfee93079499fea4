/*
 * Part of the gateway server stand-in (GatewayServer): what the start page and home show of the calling session's
 * orders: the state of each order still under way (one held for a goods edit as updating), latest first, and the
 * goods bought in them that the buyer may rate (those the user has not reviewed yet), computed from the orders the
 * server placed (GatewayOrders), the catalogue and the reviews (ReviewsRoutes).
 */
package gateway.server

import org.openapitools.client.models.CatalogReviewableItemsResponse
import org.openapitools.client.models.OrderRecentStatuses
import org.openapitools.client.models.RecentStatusItem
import org.openapitools.client.models.State
import org.openapitools.client.models.Status

private fun GatewayServer.underWay(call: GatewayCall): List<GatewayOrder> =
    orders.of(sessions.require(call).token).filter { it.status != "cancelled" }.reversed()

fun GatewayServer.recentOrdersRoutes() {
    on("GET", "/v1/order/recent_statuses") { call ->
        val statuses = underWay(call).map { order ->
            val dto = orderDto(order)
            RecentStatusItem(
                id = order.id,
                deliveryType = dto.deliveryType,
                paymentStatusCode = dto.paymentStatusCode.toInt(),
                isOrderUpdating = dto.isOrderUpdating,
                status = dto.status?.let { Status(it.code, it.text) },
                state = dto.state?.let { State(it.title, if (dto.isOrderUpdating) "UPDATING" else it.code, it.description, it.descriptionQr) },
                created = dto.created,
            )
        }
        pagesReply(OrderRecentStatuses.serializer(), OrderRecentStatuses(statuses))
    }
    on("GET", "/v1/catalog/items/reviewable") { call ->
        val user = accounts.userOf(sessions.require(call).token)
        val bought = underWay(call).flatMap { it.lines.keys }.distinct().mapNotNull { GatewayCatalog.goods(it) }
            .filter { goods -> reviews.of(goods.id.toLong()).none { it.phone == user?.phone } }
        pagesReply(CatalogReviewableItemsResponse.serializer(), CatalogReviewableItemsResponse(bought.map { it.toItem(this, user) }, bought.size))
    }
}
