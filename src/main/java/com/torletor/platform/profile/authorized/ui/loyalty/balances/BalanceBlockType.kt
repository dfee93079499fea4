package com.torletor.platform.profile.authorized.ui.loyalty.balances

enum class BalanceBlockType {
    BONUSES,
    STAMPS,
}
