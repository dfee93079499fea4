package com.torletor.platform.main.home

enum class HomePageAdditionalFlow {
    DEEPLINK_TARGET,
    START_PAGE_IN_SHOP_SELECTED,
    START_PAGE_NEAREST_STORE_SELECTED,
}
