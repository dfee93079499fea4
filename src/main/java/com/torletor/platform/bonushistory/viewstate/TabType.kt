package com.torletor.platform.bonushistory.viewstate

enum class TabType {
    LOYALTY_BONUS,
    STAMPS,
}
