/*
 * Passport-check status; defaults mean not yet ready and no failure.
 */
package ru.talrolor.main.mvi

import com.lansatec.core.error.errors.BaseNetworkError

data class MainActivityState(
    val isPassportReady: Boolean = false,
    val isPassportCheckFailed: Boolean = false,
    val passportCheckError: BaseNetworkError? = null
)
