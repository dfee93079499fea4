package com.torletor.platform.personalpromo

/**
 * Тип запроса к Personal Promo API; [apiValue] — строковое значение типа для API.
 */
enum class PersonalPromoRequestType(val apiValue: String) {
    /** Все типы разом. Полная выдача ничем не фильтруется; срезы
     * `ALL_DELIVERY` / `ALL_PICKUP_OR_SHOP` базы `ALL` выводятся на клиенте по `offerType` (см. [filterByBucket]). */
    ALL("all"),
    /**
     * Single-type requests; their response fills one bucket as is, without client-side slicing.
     */
    DELIVERY("delivery"),
    PICKUP("pickup"),
    HAPPY("happy"),
    BAR("bar"),
    ZOO("zoo"),
}
