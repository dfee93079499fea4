/*
 * Part of the gateway server stand-in (GatewayServer): the payment form of an order placed to be paid online: its
 * address, which checkout's lookup of the order sends, and its page, which asks for a card and the sum to pay. Nothing
 * is paid through it: the order stays unpaid. And the form that binds a new card, which binds none.
 */
package gateway.server

internal fun GatewayServer.paymentFormUrl(order: GatewayOrder): String? = "${url}payments/${order.id}".takeIf { order.status == "unpaid" }

private fun paymentForm(order: GatewayOrder): String = buildString {
    append("<html><body><h1>Payment of order ${order.number}</h1>")
    append("<p>To pay: ${order.paySum}</p>")
    append("<form><input name=\"pan\"><input name=\"expiry\"><input name=\"cvc\"><button>Pay</button></form>")
    append("</body></html>")
}

internal fun GatewayServer.bindingFormUrl(id: String): String = "${url}payments/bindings/$id"

private fun bindingForm(phone: String): String = buildString {
    append("<html><body><h1>New card of $phone</h1>")
    append("<form><input name=\"pan\"><input name=\"expiry\"><input name=\"cvc\"><button>Bind</button></form>")
    append("</body></html>")
}

fun GatewayServer.paymentFormRoutes() {
    on("GET", "/payments/{orderId}") { call ->
        val order = orders.all.firstOrNull { it.id == call.param("orderId") && paymentFormUrl(it) != null }
            ?: throw GatewayException(404, "payment_not_found", "No payment of order ${call.param("orderId")}")
        GatewayReply(200, paymentForm(order))
    }
    on("GET", "/payments/bindings/{id}") { call ->
        val phone = orders.bindingForms[call.param("id")]?.first
            ?: throw GatewayException(404, "binding_not_found", "No binding form ${call.param("id")}")
        GatewayReply(200, bindingForm(phone))
    }
}
