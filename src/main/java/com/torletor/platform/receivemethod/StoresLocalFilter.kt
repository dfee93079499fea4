package com.torletor.platform.receivemethod

enum class StoresLocalFilter(val filter: String) {
    ALL("filter_all"),
    PICKUP("filter_pickup"),
    AROUND_THE_CLOCK("filter_24"),
}
