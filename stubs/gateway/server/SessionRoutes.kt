/*
 * Part of the gateway server stand-in (GatewayServer): the calls of guest sessions, features, delivery mode while its
 * service is up (with the delivery zones its chosen address lies in, marked selected) and the start page.
 */
package gateway.server

import com.gateway.api.v1.AuthSessionGuestTokenResponse
import com.gateway.api.v1.DeliveryModeResponse
import com.gateway.api.v1.DeliveryModeSetOKResponse
import com.gateway.api.v1.DeliveryModeSetRequest
import com.gateway.api.v1.PickupStore
import com.gateway.api.v1.StoreCoordinates
import com.gateway.api.v1.StoreTimeRange
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Clock
import kotlin.time.Instant
import org.openapitools.client.models.GetFrontendFeaturesFeature
import org.openapitools.client.models.GetFrontendFeaturesResponse

class GatewaySession(val token: String, @Volatile var storeId: Int?) {
    @Volatile var type: String = "pickup"
    @Volatile var addressId: Long? = null
    @Volatile var autodetected: Boolean = false
    @Volatile var point: Pair<Double, Double>? = null
    @Volatile var lastCall: Instant? = null
    val calls = CopyOnWriteArrayList<String>()
}

class GatewaySessions {
    private val byToken = ConcurrentHashMap<String, GatewaySession>()
    val issued = CopyOnWriteArrayList<GatewaySession>()

    @Volatile var firstStoreId: Int? = GatewayStores.all.first().id

    @Volatile var deliveryModeUp = true

    fun issue(): GatewaySession = GatewaySession(UUID.randomUUID().toString(), firstStoreId).also { session ->
        byToken[session.token] = session
        issued += session
    }

    fun of(call: GatewayCall): GatewaySession? =
        call.headers["sessiontoken"]?.let(byToken::get)?.also { it.calls += "${call.method} ${call.path}"; it.lastCall = Clock.System.now() }

    fun require(call: GatewayCall): GatewaySession =
        of(call) ?: throw GatewayException(401, "unauthorized", "No known session token")
}

private val sessionsOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewaySessions>())

val GatewayServer.sessions: GatewaySessions get() = sessionsOf.getOrPut(this) { GatewaySessions() }

private val frontendFeatures = emptyList<GetFrontendFeaturesFeature>()

object GatewayStores {
    val all = listOf(
        store(1001, "1001", "Store on Central street", 55.7558, 37.6173, "HM"),
        store(1002, "1002", "Store on River street", 55.7600, 37.6300, "SM"),
    )

    fun of(session: GatewaySession): List<PickupStore> =
        all.filter { it.id == session.storeId }.map { it.copy(selected = true, autodetection = session.autodetected) }

    private fun store(id: Int, alias: String, title: String, latitude: Double, longitude: Double, marketType: String) = PickupStore(
        id = id,
        alias = alias,
        title = title,
        marketType = marketType,
        storeType = marketType,
        localTimeZone = "Europe/Moscow",
        localTimeZoneOffset = "+03:00",
        storeWorkingHours = StoreTimeRange("08:00", "23:00"),
        pickupWindowHours = StoreTimeRange("09:00", "22:00"),
        regionId = 1,
        addressShort = title,
        addressFull = title,
        coordinates = StoreCoordinates(longitude = longitude, latitude = latitude),
        features = listOf("PICKUP", "OFFLINE"),
    )
}

fun GatewayServer.sessionRoutes() {
    val sessions = sessions
    on("GET", "/v1/auth/session/guest/token") {
        GatewayReply.json(AuthSessionGuestTokenResponse.serializer(), AuthSessionGuestTokenResponse(sessions.issue().token))
    }
    on("GET", "/v1/frontend/features") {
        GatewayReply.json(
            GetFrontendFeaturesResponse.serializer(),
            GetFrontendFeaturesResponse(frontendFeatures),
        )
    }
    on("GET", "/v1/delivery/mode") { call ->
        val session = sessions.require(call)
        if (!sessions.deliveryModeUp) throw GatewayException(503, "SERVICE_UNAVAILABLE", "The delivery mode service is down")
        val addresses = deliveryAddresses(session)
        GatewayReply.json(
            DeliveryModeResponse.serializer(),
            DeliveryModeResponse(
                type = DeliveryModeResponse.Type.entries.first { it.value == session.type },
                storeId = session.storeId,
                addressId = session.addressId,
                canDelivery = session.addressId != null,
                zones = addresses.filter { it.selected }.flatMap { deliveryZonesAt(it.yandexLatitude.toDouble(), it.yandexLongitude.toDouble(), chosen = true) },
                userStores = GatewayStores.of(session),
                userAddresses = addresses,
            ),
        )
    }
    on("POST", "/v1/delivery/mode") { call ->
        val session = sessions.require(call)
        if (!sessions.deliveryModeUp) throw GatewayException(503, "SERVICE_UNAVAILABLE", "The delivery mode service is down")
        val request = call.body(DeliveryModeSetRequest.serializer())
        if (request.storeId != null && GatewayStores.all.none { it.id == request.storeId }) {
            throw GatewayException(404, "store_not_found", "No store ${request.storeId}")
        }
        session.type = request.type.value
        session.storeId = request.storeId
        session.addressId = request.addressId
        session.autodetected = request.autodetection == true
        GatewayReply.json(
            DeliveryModeSetOKResponse.serializer(),
            DeliveryModeSetOKResponse(session.type, session.token, session.addressId, session.storeId, request.autodetection),
        )
    }
}
