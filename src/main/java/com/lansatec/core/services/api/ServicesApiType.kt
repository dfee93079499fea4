package com.lansatec.core.services.api

enum class ServicesApiType {
    GOOGLE_PLAY,
    MOBILE_SERVICES,
    HMS,
    RU_STORE,
}
