package com.torletor.kmp.goals.data.goal

enum class GoalGiftType(val serverValue: String) {
    BONUS("bonus"),
    COUPON_PERCENT("coupon_p"),
    COUPON_RUBLE("coupon_r"),
}
