package com.lansatec.personalpromo

enum class PPActivateSource {
    POFFER,
    POFFER_CAROUSEL
}
