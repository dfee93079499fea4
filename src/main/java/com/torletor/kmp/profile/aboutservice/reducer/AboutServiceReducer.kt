/*
 * Computes the next AboutServiceState from an effect and the current state as a pure function. It
 * copies only the fields each effect changes. Analytics, navigation, survey and tap effects return
 * the incoming state unchanged.
 */
package com.torletor.kmp.profile.aboutservice.reducer

import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceEffect
import com.torletor.kmp.profile.aboutservice.mvi.AboutServiceState

/**
 * The when is used as a value with no else branch, so it must cover every effect type, and any new
 * effect needs a branch here.
 */
val AboutServiceReducer: (effect: AboutServiceEffect, state: AboutServiceState) -> AboutServiceState =
    { effect, state ->
        when (effect) {
            is AboutServiceEffect.Analytics,
            is AboutServiceEffect.Developer.TapDown,
            is AboutServiceEffect.Developer.TapUp,
            is AboutServiceEffect.Developer.CheckPassword,
            is AboutServiceEffect.SurveySent,
            AboutServiceEffect.SurveyAlreadySent,
            is AboutServiceEffect.Survey,
            is AboutServiceEffect.Navigation -> state

            is AboutServiceEffect.Authorized -> state.copy(
                isAuthorized = effect.isAuthorized
            )

            // Dismissing also clears the error flag, so a reopened dialog does not show a stale
            // wrong-password error.
            AboutServiceEffect.Developer.DismissDialog -> state.copy(
                devDialogShow = false,
                passError = false,
            )

            // The dialog stays open so the user can retry; the Password branch below clears the
            // flag once new input arrives.
            AboutServiceEffect.Developer.WrongPassword -> state.copy(
                passError = true,
            )

            AboutServiceEffect.Developer.ShowDialog -> state.copy(
                devDialogShow = true,
            )

            // Success resets the same two flags as DismissDialog.
            AboutServiceEffect.Developer.Success -> state.copy(
                devDialogShow = false,
                passError = false,
            )

            // Only the loading flag changes, so earlier articles and error stay visible until
            // Loaded or Failed replaces them. Failed keeps the old articles.
            AboutServiceEffect.LegalInfo.Load -> state.copy(
                isLoading = true,
            )

            is AboutServiceEffect.LegalInfo.Loaded -> state.copy(
                articles = effect.articles,
                error = null,
                isLoading = false,
            )

            is AboutServiceEffect.LegalInfo.Failed -> state.copy(
                error = effect.failure,
                isLoading = false,
            )

            is AboutServiceEffect.Developer.Password -> state.copy(
                passError = false,
            )
        }
    }
