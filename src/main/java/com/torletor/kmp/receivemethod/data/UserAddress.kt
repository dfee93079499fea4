package com.torletor.kmp.receivemethod.data

/**
 * Адрес пользователя.
 */

data class UserAddress(
    val id: Long? = null,
    val houseNumber: String? = null,
    val flatNumber: String? = null,
    val entrance: String? = null,
    val flatFloor: String? = null,
    val information: String? = null,
    val isVacationHome: Boolean = false,
    val selected: Boolean? = null,
    val townTitle: String? = null,
    val district: String? = null,
    val districtId: Int? = null,
    val editable: Boolean? = null,
    val streetTitle: String? = null,
    val houseFrame: String? = null,          // Корпус
    val houseBuilding: String? = null,       // строение
    val latLng: LatLng? = null,
    val zoneType: String? = null,
    val addressCityAction: String? = null,
    val townId: String? = null,
    val phone: String? = null,
    val isOffice: Boolean? = null,           // Признак офиса или квартиры
    val passRequired: Boolean? = null,
    val isLastUsed: Boolean? = null,
    val intercom: String? = null,            // Домофон
    val buildingType: BuildingType? = null,   // тип помещения здания
    val deliveryStoreId: String? = null,
    val deliveryStoreCityName: String? = null,
    val dontCallADoorbell: Boolean? = null,     // Не звонить в дверь
    val leaveOrderAtDoor: Boolean? = null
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
