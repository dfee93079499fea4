package com.lansatec.core.location

enum class LocationRequestPriority {
    HIGH_ACCURACY,
    BALANCED_POWER_ACCURACY,
    LOW_POWER,
    PASSIVE,
}
