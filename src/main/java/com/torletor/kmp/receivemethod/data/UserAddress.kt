package com.torletor.kmp.receivemethod.data

/**
 * Адрес пользователя.
 */

data class UserAddress(
    val id: Long?,
    val houseNumber: String?,
    val flatNumber: String?,
    val entrance: String?,
    val flatFloor: String?,
    val information: String?,
    val isVacationHome: Boolean,
    val selected: Boolean?,
    val townTitle: String?,
    val district: String?,
    val districtId: Int?,
    val editable: Boolean?,
    val streetTitle: String?,
    val houseFrame: String?,          // Корпус
    val houseBuilding: String?,       // строение
    val latLng: LatLng?,
    val zoneType: String?,
    val addressCityAction: String?,
    val townId: String?,
    val phone: String?,
    val isOffice: Boolean?,           // Признак офиса или квартиры
    val passRequired: Boolean?,
    val isLastUsed: Boolean?,
    val intercom: String?,            // Домофон
    val buildingType: BuildingType?,   // тип помещения здания
    val deliveryStoreId: String?,
    val deliveryStoreCityName: String?,
    val dontCallADoorbell: Boolean?,     // Не звонить в дверь
    val leaveOrderAtDoor: Boolean?
) {
    // Убираем из подъезда слово «подъезд», обрезаем пробелы и оставляем не больше 5 символов
    val entranceNumber = entrance
        ?.replace(entranceRegex, "")
        ?.trim()
        ?.take(5)
        ?: "" // Если null, заменяем на пустую строку
}

/**
 * Top-level, so the pattern is compiled once for all addresses. Matching is case-sensitive and
 * removes every occurrence: "подъезд 12" becomes " 12", then "12" after trimming, and "entrance
 * 123456" ends as "12345" after the five-character cut.
 */
val entranceRegex = Regex("entrance|подъезд")
