package com.torletor.platform.personalpromo

/**
 * Проверяет, является ли бакет производным срезом (`ALL_DELIVERY` / `ALL_PICKUP_OR_SHOP`),
 * вычисляемым на клиенте из `ALL`, а не прямым ключом ответа сервиса.
 */
fun PersonalPromoBucket.isDerivedAllSlice(): Boolean =
    this == PersonalPromoBucket.ALL_DELIVERY || this == PersonalPromoBucket.ALL_PICKUP_OR_SHOP
