package com.lorsatro.domains.common.services.commonerrorservice.events.apperrorshown

enum class ErrorType14 {
    FULL_SCREEN,
    SNACK_BAR;

    override fun toString(): String = name.lowercase()
}
