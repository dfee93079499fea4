package com.lansatec.clubs

enum class ClubFaqType {
    ZOO,
    BAR,
}
