package com.torletor.platform.rate.api.data.entity

enum class LocationFormat(val value: String) {
    HM("hm"),
    SM("sm"),
    EC("ec"),
}
