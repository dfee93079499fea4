package com.torletor.platform.application.type.brand

enum class AdvertisingMailingTextType {
    LENTA,
    MONETKA,
    UTKONOS,
    OBI,
    REMI,
    ULYBKA_RADUGI,
}
