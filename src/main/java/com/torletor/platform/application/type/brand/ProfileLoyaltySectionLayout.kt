package com.torletor.platform.application.type.brand

enum class ProfileLoyaltySectionLayout {
    DEFAULT,
    ULYBKA_RADUGI,
    HIDDEN,
}
