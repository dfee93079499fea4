/*
 * Part of the gateway server stand-in (GatewayServer): the promo codes handed to signed-in users who update the app,
 * one of each kind (hardUpdate, softUpdate) a user.
 */
package gateway.server

import com.gateway.api.v1.GetUserPromocode200Response
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

class GatewayUpdatePromocodes {
    val issued = ConcurrentHashMap<Pair<String, String>, String>()
}

private val updatePromocodesOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayUpdatePromocodes>())

val GatewayServer.updatePromocodes: GatewayUpdatePromocodes get() = updatePromocodesOf.getOrPut(this) { GatewayUpdatePromocodes() }

private val updateKinds = setOf("hardUpdate", "softUpdate")

fun GatewayServer.promocodesRoutes() {
    on("GET", "/v1/users/promocodes/generate") { call ->
        val user = signedIn(call)
        val kind = call.query["type"]?.takeIf { it in updateKinds } ?: throw GatewayException(400, "bad_request", "No update type")
        val code = updatePromocodes.issued.getOrPut(user.phone to kind) { "${kind.uppercase()}${user.buyerId}" }
        GatewayReply.json(GetUserPromocode200Response.serializer(), GetUserPromocode200Response(code))
    }
}
