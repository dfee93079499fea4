/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the signed-in user's delivery addresses: the
 * list, with the address the session delivers to marked selected, choosing the one to deliver to, adding, editing
 * and deleting one.
 */
package gateway.server

import com.gateway.api.v1.AddRequest
import com.gateway.api.v1.Address
import com.gateway.api.v1.AddResponse
import com.gateway.api.v1.DeleteResponse
import com.gateway.api.v1.SearchResponse
import com.gateway.api.v1.SetRequest
import com.gateway.api.v1.UpdateRequest
import com.gateway.api.v1.UpdateResponse
import com.gateway.api.v1.UserAddress
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class GatewayAddresses {
    private val byPhone = ConcurrentHashMap<String, MutableList<UserAddress>>()
    private val ids = AtomicLong(500)

    fun of(phone: String): MutableList<UserAddress> = byPhone.getOrPut(phone) { CopyOnWriteArrayList() }

    fun add(phone: String, request: AddRequest): UserAddress = UserAddress(
        id = ids.incrementAndGet().toString(),
        townTitle = request.townTitle,
        houseNumber = request.houseNumber,
        yandexLatitude = request.yandexLatitude,
        yandexLongitude = request.yandexLongitude,
        zoneType = request.zoneType,
        townId = request.townId,
        district = request.district,
        flatNumber = request.flatNumber,
        streetTitle = request.streetTitle,
        houseFrame = request.houseFrame,
        houseBuilding = request.houseBuilding,
        entranceNumber = request.entranceNumber,
        flatFloor = request.flatFloor,
        phone = request.phone,
        information = request.information,
        isOffice = request.isOffice,
        passRequired = request.passRequired,
        intercom = request.intercom,
        editable = true,
    ).also { of(phone) += it }

    fun update(phone: String, id: String, request: UpdateRequest): UserAddress {
        val addresses = of(phone)
        val index = addresses.indexOfFirst { it.id == id }
        if (index < 0) throw GatewayException(404, "address_not_found", "No address $id")
        val held = addresses[index]
        return held.copy(
            yandexLatitude = request.latitude,
            yandexLongitude = request.longitude,
            townTitle = request.townTitle ?: held.townTitle,
            houseNumber = request.houseNumber ?: held.houseNumber,
            zoneType = request.zoneType ?: held.zoneType,
            district = request.district,
            flatNumber = request.flatNumber,
            streetTitle = request.streetTitle,
            houseFrame = request.houseFrame,
            houseBuilding = request.houseBuilding,
            entranceNumber = request.entranceNumber,
            flatFloor = request.flatFloor,
            information = request.information,
            isVacationHome = request.isVacationHome,
            isOffice = request.isOffice,
            passRequired = request.passRequired,
            intercom = request.intercom,
        ).also { addresses[index] = it }
    }
}

private val addressesOf = Collections.synchronizedMap(WeakHashMap<GatewayServer, GatewayAddresses>())

val GatewayServer.addresses: GatewayAddresses get() = addressesOf.getOrPut(this) { GatewayAddresses() }

fun GatewayServer.deliveryAddresses(session: GatewaySession): List<Address> =
    accounts.userOf(session.token)?.let { addresses.of(it.phone) }.orEmpty().map {
        Address(
            id = it.id,
            townId = it.townId.orEmpty(),
            townTitle = it.townTitle,
            districtId = it.districtId.orEmpty(),
            district = it.district.orEmpty(),
            houseNumber = it.houseNumber,
            flatNumber = it.flatNumber.orEmpty(),
            streetTitle = it.streetTitle.orEmpty(),
            houseFrame = it.houseFrame.orEmpty(),
            houseBuilding = it.houseBuilding.orEmpty(),
            entranceNumber = it.entranceNumber.orEmpty(),
            flatFloor = it.flatFloor.orEmpty(),
            phone = it.phone.orEmpty(),
            yandexLatitude = it.yandexLatitude,
            yandexLongitude = it.yandexLongitude,
            isVacationHome = it.isVacationHome == true,
            isOffice = it.isOffice == true,
            passRequired = it.passRequired == true,
            selected = it.id == session.addressId?.toString(),
            isPickup = false,
            editable = it.editable != false,
            intercom = it.intercom.orEmpty(),
            information = it.information,
            zoneType = it.zoneType,
        )
    }

fun GatewayServer.addressesRoutes() {
    on("GET", "/v1/users/address") { call ->
        val selected = sessions.require(call).addressId?.toString()
        val held = addresses.of(signedIn(call).phone).map { it.copy(selected = it.id == selected) }
        GatewayReply.json(SearchResponse.serializer(), SearchResponse(held, held.size.toDouble(), "+03:00"))
    }
    on("POST", "/v1/users/address") { call ->
        val added = addresses.add(signedIn(call).phone, call.body(AddRequest.serializer()))
        GatewayReply.json(AddResponse.serializer(), AddResponse(added.id))
    }
    on("POST", "/v1/users/address/set") { call ->
        val session = sessions.require(call)
        val id = call.body(SetRequest.serializer()).addressId
        val held = addresses.of(signedIn(call).phone)
        if (held.none { it.id == id }) throw GatewayException(404, "address_not_found", "No address $id")
        session.addressId = id.toLong()
        val listed = held.map { it.copy(selected = it.id == id) }
        GatewayReply.json(SearchResponse.serializer(), SearchResponse(listed, listed.size.toDouble(), "+03:00"))
    }
    on("PUT", "/v1/users/address/{id}") { call ->
        val updated = addresses.update(signedIn(call).phone, call.param("id"), call.body(UpdateRequest.serializer()))
        GatewayReply.json(UpdateResponse.serializer(), UpdateResponse(updated.id.toLong()))
    }
    on("DELETE", "/v1/users/address/{id}") { call ->
        val removed = addresses.of(signedIn(call).phone).removeIf { it.id == call.param("id") }
        if (!removed) throw GatewayException(404, "address_not_found", "No address ${call.param("id")}")
        GatewayReply.json(DeleteResponse.serializer(), DeleteResponse("ok"))
    }
}
