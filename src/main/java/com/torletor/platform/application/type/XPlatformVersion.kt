package com.torletor.platform.application.type

enum class XPlatformVersion {
    LOAPP,
    OMNIAPP,
    SUPERAPP,
    MNTKAPP,
    OBIAPP,
    REMI,
    ULYBKA_RADUGI,
}
