/*
 * Part of the gateway server stand-in (GatewayServer): guest passports, each a new guest session with its access and
 * refresh tokens, while the passport service is up.
 */
package gateway.server

import com.gateway.api.v1.GetPassportGuestTokenResponse
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

class GatewayPassports {
    @Volatile var up = true
    val guests = CopyOnWriteArrayList<GatewaySession>()
}

private val passportsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayPassports>())

val GatewayServer.passports: GatewayPassports get() = passportsOf.getOrPut(this) { GatewayPassports() }

fun GatewayServer.passportRoutes() {
    on("GET", "/v1/auth/passport/token/guest") {
        if (!passports.up) throw GatewayException(503, "SERVICE_UNAVAILABLE", "The passport service is down")
        val session = sessions.issue().also(passports.guests::add)
        GatewayReply.json(
            GetPassportGuestTokenResponse.serializer(),
            GetPassportGuestTokenResponse(3600, session.token, UUID.randomUUID().toString(), UUID.randomUUID().toString()),
        )
    }
}
