package com.torletor.platform.rate.api.mvi

enum class EvaluateOrderPresenter {
    UNDEFINED,
    HOLD,
    HOME,
    ACTIVITY,
}
