package com.torletor.platform.entity.coupons

enum class CouponClubType(val serverValue: String) {
    NONE("none"),                     // Не для участников клуба
    HAPPY("HappyLenta"),              // Только для участников клуба
    UNSPECIFIED("unspecified");       // Значение не пришло с сервера или неизвестно

    companion object {
        /**
         * Null or unrecognised server values, matched case-sensitively, map to UNSPECIFIED.
         */
        fun byServerValue(serverValue: String?) = values().find { it.serverValue == serverValue } ?: UNSPECIFIED
    }
}
