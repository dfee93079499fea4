/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the feature toggles' host, from which the
 * app's GrowthBook client fetches the features of its client key.
 */
package gateway.server

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

class GatewayToggles {
    val features = ConcurrentHashMap<String, JsonElement>()
    val fetchedBy = CopyOnWriteArrayList<String>()

    fun set(name: String, value: String) {
        features[name] = JsonPrimitive(value)
    }
}

private val togglesOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayToggles>())

val GatewayServer.toggles: GatewayToggles get() = togglesOf.getOrPut(this) { GatewayToggles() }

fun GatewayServer.toggleRoutes() {
    on("GET", "/api/features/{clientKey}") { call ->
        toggles.fetchedBy += call.param("clientKey")
        GatewayReply.json(
            buildJsonObject {
                put("status", 200)
                putJsonObject("features") {
                    toggles.features.forEach { (name, value) ->
                        putJsonObject(name) { put("defaultValue", value) }
                    }
                }
            },
        )
    }
}
