package com.torletor.platform.cart.common.mvi.effect

enum class CouponViewTrigger {
    Show,
    Mutation
}
