/*
 * Part of the gateway server stand-in (GatewayServer): the receipts of completed orders: an order that a test's own
 * call completes is handed over and paid, and the page its check link opens is the receipt of its goods and sums.
 */
package gateway.server

import java.math.BigDecimal

fun GatewayServer.complete(order: GatewayOrder) {
    order.status = "delivered"
    order.paymentCheckLinks = listOf("${url}receipts/${order.id}")
}

private fun receipt(order: GatewayOrder): String {
    val delivery = order.interval?.price ?: BigDecimal.ZERO
    val rows = order.lines.map { (id, quantity) ->
        val goods = checkNotNull(GatewayCatalog.goods(id))
        "<tr><td>${goods.name}</td><td>$quantity × ${goods.price}</td><td>${lineTotal(id, quantity)}</td></tr>"
    }
    return buildString {
        append("<html><body><h1>Receipt of order ${order.number}</h1><table>")
        rows.forEach(::append)
        append("<tr><td>Delivery</td><td></td><td>${delivery.setScale(2)}</td></tr>")
        append("<tr><td>Total</td><td></td><td>${order.total + delivery}</td></tr>")
        append("</table></body></html>")
    }
}

fun GatewayServer.receiptsRoutes() {
    on("GET", "/receipts/{orderId}") { call ->
        val order = orders.all.firstOrNull { it.id == call.param("orderId") && it.paymentCheckLinks.isNotEmpty() }
            ?: throw GatewayException(404, "receipt_not_found", "No receipt of order ${call.param("orderId")}")
        GatewayReply(200, receipt(order))
    }
}
