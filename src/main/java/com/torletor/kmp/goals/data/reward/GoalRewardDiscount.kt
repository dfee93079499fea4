package com.torletor.kmp.goals.data.reward

data class GoalRewardDiscount(
    val amount: String,
    val kind: Kind,
) {
    enum class Kind {
        PERCENT,
        RUB,
    }
}
