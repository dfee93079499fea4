/*
 * Part of the gateway server stand-in (GatewayServer): signing in with the social providers (Yandex ID, VK ID).
 * The start hands out each provider's client id, a state and a PKCE challenge; the providers' sign-in pages,
 * which the app opens in the browser, are stood in by [authorize], where nobody is signed in.
 */
package gateway.server

import com.gateway.api.v1.SocialAuthStart200Response
import com.gateway.api.v1.SocialAuthStart200ResponseParameters
import com.gateway.api.v1.SocialAuthStartRequest
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

class GatewaySocialSignIns {
    class Started(val provider: SocialAuthStartRequest.Provider)

    val started = ConcurrentHashMap<String, Started>()

    fun clientId(provider: SocialAuthStartRequest.Provider): String = "gateway-${provider.value.lowercase()}"
}

private val socialOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewaySocialSignIns>())

val GatewayServer.socialSignIns: GatewaySocialSignIns get() = socialOf.getOrPut(this) { GatewaySocialSignIns() }

fun GatewayServer.authorize(url: String): String {
    val query = URI(url).rawQuery.orEmpty().split('&').associate {
        URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
    }
    val state = query["state"].orEmpty()
    val started = socialSignIns.started[state]
    val error = if (started == null || query["client_id"] != socialSignIns.clientId(started.provider)) "invalid_request" else "access_denied"
    return "${query["redirect_uri"]}?error=$error&state=${URLEncoder.encode(state, Charsets.UTF_8)}"
}

fun GatewayServer.socialRoutes() {
    val signIns = socialSignIns
    on("POST", "/v1/auth/social/start") { call ->
        val provider = call.body(SocialAuthStartRequest.serializer()).provider
        val state = UUID.randomUUID().toString()
        val verifier = UUID.randomUUID().toString() + UUID.randomUUID()
        signIns.started[state] = GatewaySocialSignIns.Started(provider)
        val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        GatewayReply.json(
            SocialAuthStart200Response.serializer(),
            SocialAuthStart200Response(
                SocialAuthStart200ResponseParameters(
                    signIns.clientId(provider), state, challenge, "S256", "login:info", "code",
                    SocialAuthStart200ResponseParameters.Provider.valueOf(provider.name),
                ),
            ),
        )
    }
}
