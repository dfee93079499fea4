package com.torletor.uikit.components.banners

enum class BannerMediaType {
    VIDEO,
    LOTTIE,
}
