package com.torletor.platform.useraddress.data.parcelable

import com.torletor.kmp.receivemethod.data.UserAddress

/**
 * Builds the domain address from the parcel form. The parcel's entranceNumber becomes the entrance
 * argument, and every other field keeps its name. A new field added to either class must also be
 * added here, or it is lost on conversion.
 */
fun UserAddressParcelable.toDomain(): UserAddress {
    return UserAddress(
        id = id,
        houseNumber = houseNumber,
        flatNumber = flatNumber,
        entrance = entranceNumber,
        flatFloor = flatFloor,
        information = information,
        isVacationHome = isVacationHome,
        selected = selected,
        townTitle = townTitle,
        district = district,
        districtId = districtId,
        editable = editable,
        streetTitle = streetTitle,
        houseFrame = houseFrame,
        houseBuilding = houseBuilding,
        latLng = latLng?.toDomain(),
        zoneType = zoneType,
        addressCityAction = addressCityAction,
        townId = townId,
        phone = phone,
        isOffice = isOffice,
        passRequired = passRequired,
        isLastUsed = isLastUsed,
        intercom = intercom,
        buildingType = buildingType,
        deliveryStoreId = deliveryStoreId,
        deliveryStoreCityName = deliveryStoreCityName,
        dontCallADoorbell = dontCallADoorbell,
        leaveOrderAtDoor = leaveOrderAtDoor
    )
}

fun UserAddress.toParcelable(): UserAddressParcelable {
    return UserAddressParcelable(
        id = id,
        houseNumber = houseNumber,
        flatNumber = flatNumber,
        entranceNumber = entranceNumber,
        flatFloor = flatFloor,
        information = information,
        isVacationHome = isVacationHome,
        selected = selected,
        townTitle = townTitle,
        district = district,
        districtId = districtId,
        editable = editable,
        streetTitle = streetTitle,
        houseFrame = houseFrame,
        houseBuilding = houseBuilding,
        latLng = latLng?.toParcelable(),
        zoneType = zoneType,
        addressCityAction = addressCityAction,
        townId = townId,
        phone = phone,
        isOffice = isOffice,
        passRequired = passRequired,
        isLastUsed = isLastUsed,
        intercom = intercom,
        buildingType = buildingType,
        deliveryStoreId = deliveryStoreId,
        deliveryStoreCityName = deliveryStoreCityName,
        dontCallADoorbell = dontCallADoorbell,
        leaveOrderAtDoor = leaveOrderAtDoor
    )
}
