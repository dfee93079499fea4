package com.torletor.platform.cart.onboardingeditorder

enum class OnBoardingStep {
    FIRST,
    SECOND,
    THIRD,
    GONE
}
