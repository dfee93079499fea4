package com.torletor.platform.main.home.mvi.states

data class OnBoardingInShopState(
    val phase: Phase,
    val step: Step,
) {
    enum class Phase {
        IDLE,
        PREFLIGHT,
        VISIBLE,
    }

    enum class Step {
        FIRST_STEP,
        SECOND_STEP,
        GONE,
    }
}
