package com.torletor.platform.main.analytics

enum class HomePageSource {
    OTHER,
    START_PAGE,
    START_PAGE_SHOP,
}
