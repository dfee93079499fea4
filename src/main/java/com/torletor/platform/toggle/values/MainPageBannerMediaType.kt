package com.torletor.platform.toggle.values

enum class MainPageBannerMediaType {
    VIDEO,
    LOTTIE,
}
