package com.torletor.platform.application.type

enum class ApplicationType {
    LENTA,
    UTKONOS,
    RETAIL,
    RETAIL_REVIZOR,
    MONETKA,
    OBI,
    REMI,
    ULYBKA_RADUGI,
}
