package com.lansatec.core.services.api

/**
 * The mobile services a push token comes from. The order is kept: token retrieval picks the
 * provider by ordinal.
 */
enum class ServicesApiType {
    GOOGLE_PLAY,
    MOBILE_SERVICES,
    HMS,
    RU_STORE,
}
