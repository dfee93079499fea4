package com.torletor.platform.main.home.mvi.states

data class NotificationsOnBoardingState(
    val step: Step,
) {
    enum class Step {
        FIRST_STEP,
        GONE,
    }
}
