package com.torletor.platform.bonushistory.arguments

enum class BonusHistorySelectedTab {
    BONUS,
    STAMPS,
}
