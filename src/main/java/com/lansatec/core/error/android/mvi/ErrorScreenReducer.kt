/*
 * Leaves the state unchanged for Analytics and Navigation effects.
 */
package com.lansatec.core.error.android.mvi

class ErrorScreenReducer : (ErrorScreenEffect, ErrorScreenState) -> ErrorScreenState? {
    override fun invoke(
        effect: ErrorScreenEffect,
        state: ErrorScreenState
    ): ErrorScreenState? {
        // There is no else branch, so a new effect subtype must be added here.
        return when (effect) {
            is ErrorScreenEffect.Analytics,
            is ErrorScreenEffect.Navigation -> state
        }
    }
}
