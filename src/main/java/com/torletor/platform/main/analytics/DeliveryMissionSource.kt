package com.torletor.platform.main.analytics

enum class DeliveryMissionSource {
    MAIN_PAGE,
    MAP,
}
