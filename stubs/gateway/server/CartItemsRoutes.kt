/*
 * Part of the gateway server stand-in (GatewayServer): the gateway's call that puts several goods in the session's
 * cart at once (each at the quantity sent), answered with the cart as the REST cart calls give it.
 */
package gateway.server

import kotlinx.serialization.json.jsonObject
import org.openapitools.client.infrastructure.Serializer
import org.openapitools.client.models.ItemMultiAddRequest

fun GatewayServer.cartItemsRoutes() {
    on("PUT", "/v1/cart/items") { call ->
        sessions.of(call)
        carts.lastSession = call.session
        val request = Serializer.kotlinxSerializationJson.decodeFromString(ItemMultiAddRequest.serializer(), call.body)
        try {
            request.items.forEach { item -> carts.change(call.session, item.sku) { item.quantity } }
        } catch (refusal: RestRefusal) {
            throw GatewayException(400, refusal.errorClass, refusal.message)
        }
        val cart = cartItemReply(call, carts.lines(call.session))
        GatewayReply.json(checkNotNull(GatewayJson.parseToJsonElement(cart.body).jsonObject["Body"]))
    }
}
