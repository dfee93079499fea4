/*
 * Maps the passport-check effects to the next state; every other effect returns the state
 * unchanged.
 */
package ru.talrolor.main.mvi

internal class MainActivityReducer : (MainActivityEffect, MainActivityState) -> MainActivityState {

    /**
     * Ready builds a fresh state, resetting all three fields; Failed and Retry copy, so
     * isPassportReady keeps its value, e.g. true stays true after a failure.
     */
    override fun invoke(
        effect: MainActivityEffect,
        state: MainActivityState
    ): MainActivityState = when (effect) {
        is MainActivityEffect.CheckPassportReady -> MainActivityState(
            isPassportReady = true,
            isPassportCheckFailed = false,
            passportCheckError = null
        )

        is MainActivityEffect.CheckPassportFailed -> state.copy(
            isPassportCheckFailed = true,
            passportCheckError = effect.error
        )

        is MainActivityEffect.RetryPassportCheck -> state.copy(
            isPassportCheckFailed = false,
            passportCheckError = null
        )

        else -> state
    }
}
