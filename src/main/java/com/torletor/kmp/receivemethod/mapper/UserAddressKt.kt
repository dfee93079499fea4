/*
 * Builds the domain UserAddress from three gateway shapes, and each shape has its own null policy.
 * ActionResponse entries are assumed complete, Address tolerates missing coordinates, and the v1
 * UserAddress fills defaults for missing optional text and flags. In all three, an id that does
 * not parse as a Long, such as "abc", becomes null, while "42" becomes 42.
 */
package com.torletor.kmp.receivemethod.mapper

import com.gateway.api.v1.ActionResponse
import com.gateway.api.v1.Address
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.kmp.receivemethod.data.UserAddresses

/**
 * Null list entries are skipped, but selected, editable, isOffice and passRequired must be
 * present, since !! throws NullPointerException on null; districtId is always null here.
 */
fun ActionResponse.toDomain(): UserAddresses {
    val addresses = userAddressList.filterNotNull().map { address ->
        UserAddress(
            id = address.id.toLongOrNull(),
            houseNumber = address.houseNumber,
            flatNumber = address.flatNumber,
            entrance = address.entranceNumber,
            flatFloor = address.flatFloor,
            information = address.information,
            isVacationHome = address.isVacationHome,
            selected = address.selected!!,
            townTitle = address.townTitle,
            district = address.district,
            districtId = null,
            editable = address.editable!!,
            streetTitle = address.streetTitle,
            houseFrame = address.houseFrame,
            houseBuilding = address.houseBuilding,
            latLng = LatLng(address.yandexLatitude.toDouble(), address.yandexLongitude.toDouble()),
            zoneType = address.zoneType,
            townId = address.townId,
            phone = address.phone,
            isOffice = address.isOffice!!,
            passRequired = address.passRequired!!,
            intercom = address.intercom,
        )
    }
    // marketType and zoneType come from the response itself, not from any single address.
    return UserAddresses(marketType, zoneType, ArrayList(addresses))
}

/**
 * Coordinates are optional: if either is null or fails to parse, latLng is null, so "59.9" paired
 * with "x" yields no LatLng. A null information becomes an empty string.
 */
fun Address.toDomain(): UserAddress {
    val lat = yandexLatitude?.toDoubleOrNull()
    val lng = yandexLongitude?.toDoubleOrNull()
    return UserAddress(
        id = id.toLongOrNull(),
        houseNumber = houseNumber,
        flatNumber = flatNumber,
        entrance = entranceNumber,
        flatFloor = flatFloor,
        information = information ?: "",
        isVacationHome = isVacationHome,
        selected = selected,
        townTitle = townTitle,
        district = district,
        districtId = districtId?.toIntOrNull(),
        editable = editable,
        streetTitle = streetTitle,
        houseFrame = houseFrame,
        houseBuilding = houseBuilding,
        latLng = if (lat != null && lng != null) LatLng(lat, lng) else null,
        zoneType = zoneType,
        townId = townId,
        phone = phone,
        isOffice = isOffice,
        passRequired = passRequired,
        intercom = intercom,
    )
}

fun com.gateway.api.v1.UserAddress.toDomain(): UserAddress =
    UserAddress(
        id = id.toLongOrNull(),
        houseNumber = houseNumber,
        flatNumber = flatNumber,
        entrance = entranceNumber,
        flatFloor = flatFloor,
        information = information ?: "",
        isVacationHome = isVacationHome ?: false,
        selected = selected,
        townTitle = townTitle,
        district = district,
        districtId = districtId?.toIntOrNull(),
        editable = editable ?: true,
        streetTitle = streetTitle ?: "",
        houseFrame = houseFrame ?: "",
        houseBuilding = houseBuilding ?: "",
        latLng = LatLng(yandexLatitude.toDouble(), yandexLongitude.toDouble()),
        zoneType = zoneType,
        townId = townId,
        phone = phone,
        isOffice = isOffice,
        passRequired = passRequired,
        intercom = intercom,
    )
