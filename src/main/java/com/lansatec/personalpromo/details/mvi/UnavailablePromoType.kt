package com.lansatec.personalpromo.details.mvi

enum class UnavailablePromoType {
    UNAVAILABLE_FOR_DELIVERY,
    UNAVAILABLE_FOR_PICKUP_OR_SHOP
}
