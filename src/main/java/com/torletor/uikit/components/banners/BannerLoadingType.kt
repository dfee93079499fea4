package com.torletor.uikit.components.banners

enum class BannerLoadingType {
    SINGLE,
}
