package com.torletor.platform.orderstatus.mvi.middleware.editorderonboarding

enum class OnBoardingEditingStep {
    BUTTON_EDIT_ORDER,
    BUTTON_MORE,
}
