package com.torletor.platform.goals.goaltasks.viewstate

enum class RewardCardKind {
    PROMOCODE,
    BARCODE,
    BONUS,
}
