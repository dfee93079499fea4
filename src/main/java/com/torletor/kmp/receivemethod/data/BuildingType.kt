package com.torletor.kmp.receivemethod.data

enum class BuildingType {
    FLAT,
    HOUSE,
}
