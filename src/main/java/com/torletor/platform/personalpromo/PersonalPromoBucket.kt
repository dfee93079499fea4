package com.torletor.platform.personalpromo

enum class PersonalPromoBucket {
    ALL,
    ALL_DELIVERY,
    ALL_PICKUP_OR_SHOP,
    DELIVERY,
    PICKUP,
    HAPPY,
    BAR,
    ZOO,
}

fun PersonalPromoRequestType.toBucket(): PersonalPromoBucket = when (this) {
    PersonalPromoRequestType.ALL -> PersonalPromoBucket.ALL
    PersonalPromoRequestType.DELIVERY -> PersonalPromoBucket.DELIVERY
    PersonalPromoRequestType.PICKUP -> PersonalPromoBucket.PICKUP
    PersonalPromoRequestType.HAPPY -> PersonalPromoBucket.HAPPY
    PersonalPromoRequestType.BAR -> PersonalPromoBucket.BAR
    PersonalPromoRequestType.ZOO -> PersonalPromoBucket.ZOO
}

/**
 * Проверяет, является ли бакет производным срезом (`ALL_DELIVERY` / `ALL_PICKUP_OR_SHOP`),
 * вычисляемым на клиенте из `ALL`, а не прямым ключом ответа сервиса.
 */
fun PersonalPromoBucket.isDerivedAllSlice(): Boolean =
    this == PersonalPromoBucket.ALL_DELIVERY || this == PersonalPromoBucket.ALL_PICKUP_OR_SHOP
