package com.torletor.kmp.cart.domain

enum class PointsAndPromoMode(val code: Long) {
    FORBIDDEN(0),
    ALLOWED(1),
    APPLIED(2),
    UNKNOWN(-1),
}
