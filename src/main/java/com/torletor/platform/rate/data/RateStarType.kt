package com.torletor.platform.rate.data

enum class RateStarType {
    HatingStarType,
    BadStarType,
    NormalStarType,
    GoodStarType,
    SuperStarType,
}
