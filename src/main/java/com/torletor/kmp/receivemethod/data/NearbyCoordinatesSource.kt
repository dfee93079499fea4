package com.torletor.kmp.receivemethod.data

enum class NearbyCoordinatesSource {
    GEO,
    USER_ADDRESS,
    PICKUP_STORE,
    HARDCODE,
}
