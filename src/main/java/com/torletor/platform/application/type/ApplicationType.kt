package com.torletor.platform.application.type

enum class ApplicationType {
    LENTA,
    RETAIL,
    RETAIL_REVIZOR,
    UTKONOS,
    MONETKA,
    OBI,
    REMI,
    ULYBKA_RADUGI,
}
