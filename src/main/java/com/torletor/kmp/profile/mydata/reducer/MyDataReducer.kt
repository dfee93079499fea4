/*
 * Folds each MyData effect into a new state through copy, so the screen state follows only from
 * the sequence of effects. Loading, avatar deletion, account or session deletion and age
 * validation each pair a start effect that raises a busy flag with a later effect that lowers it.
 * Failure lowers those four flags at once but leaves activeSessionsLoading as it is. Effects that
 * need no change, and any effect not listed, return the state unchanged.
 */
package com.torletor.kmp.profile.mydata.reducer

import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.kmp.profile.mydata.mvi.MyDataState

/**
 * Age verification is sticky: Load.Succeeded and UserUpdated can set it but never clear it, so a
 * reloaded user whose adultAgeVerifiedByMax is null leaves an earlier true value true.
 */
val MyDataReducer: (MyDataEffect, MyDataState) -> MyDataState = { effect, state ->
    when (effect) {
        is MyDataEffect.Load.Start -> state.copy(isLoading = true, loadFailure = null)
        is MyDataEffect.Load.Succeeded -> state.copy(
            isLoading = false,
            loadFailure = null,
            user = effect.user,
            isAdultAgeVerifiedByMax = effect.user.adultAgeVerifiedByMax != null || state.isAdultAgeVerifiedByMax,
        )
        is MyDataEffect.Load.Failed -> state.copy(isLoading = false, loadFailure = effect.failure)
        is MyDataEffect.LoyaltyLoaded -> state.copy(isNewLoyaltyProgramMember = effect.isMember)
        is MyDataEffect.UserUpdated -> state.copy(
            user = effect.user,
            isAdultAgeVerifiedByMax = effect.user?.adultAgeVerifiedByMax != null || state.isAdultAgeVerifiedByMax,
        )
        is MyDataEffect.Sessions.Start -> state.copy(activeSessionsLoading = true)
        is MyDataEffect.Sessions.Loaded -> state.copy(
            activeSessions = effect.sessions,
            currentSession = effect.currentSession,
            activeSessionsLoading = false,
            activeSessionsError = effect.currentSession == null,
        )
        is MyDataEffect.ChangeSex,
        is MyDataEffect.ChangeBirthday,
        is MyDataEffect.ChangeAvatar,
            -> state
        MyDataEffect.DeleteAvatar -> state.copy(isLoadingDeleteAvatar = true)
        // Only the local copy of the user loses its avatar, and a null user stays null.
        MyDataEffect.AvatarDeleted -> state.copy(
            isLoadingDeleteAvatar = false,
            user = state.user?.copy(avatar = null),
        )
        // isLoadingDeleteUserOrSession stays true until SessionFinished or Failure. DeleteSucceeded leaves it
        // unchanged, and Failure resets every busy flag but never sets failure.
        MyDataEffect.DeleteAccount,
        is MyDataEffect.Revoke,
            -> state.copy(isLoadingDeleteUserOrSession = true)
        MyDataEffect.DeleteSucceeded,
            -> state
        is MyDataEffect.SessionFinished -> state.copy(isLoadingDeleteUserOrSession = false)
        MyDataEffect.ValidateAge -> state.copy(isLoadingAdultAgeValidation = true)
        // Confirmation sets the verified flag directly, while AgeRejected only clears the busy
        // flag and keeps any earlier verification.
        MyDataEffect.AgeConfirmed -> state.copy(
            isLoadingAdultAgeValidation = false,
            isAdultAgeVerifiedByMax = true,
        )
        is MyDataEffect.AgeRejected -> state.copy(isLoadingAdultAgeValidation = false)
        is MyDataEffect.Failure -> state.copy(
            isLoading = false,
            isLoadingDeleteUserOrSession = false,
            isLoadingDeleteAvatar = false,
            isLoadingAdultAgeValidation = false,
        )
        else -> state
    }
}
