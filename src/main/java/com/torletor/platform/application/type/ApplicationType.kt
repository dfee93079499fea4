package com.torletor.platform.application.type

enum class ApplicationType {
    LENTA,
    RETAIL,
    RETAIL_REVIZOR,
    UTKONOS,
    MONETKA,
    REMI,
    OBI,
    ULYBKA_RADUGI,
}
