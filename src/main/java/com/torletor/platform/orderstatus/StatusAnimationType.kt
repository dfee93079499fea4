package com.torletor.platform.orderstatus

enum class StatusAnimationType {
    BUILDING,
    UPDATING,
}
