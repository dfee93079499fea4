package com.torletor.platform.application.type.brand

enum class RegistrationApiSource {
    LENTA_ONLINE_APP,
    UTKONOS_APP,
    OMNI_APP,
}
