package com.torletor.kmp.profile.mydata.reducer

import com.torletor.kmp.profile.mydata.mvi.MyDataEffect
import com.torletor.kmp.profile.mydata.mvi.MyDataState

/**
 * isAdultAgeVerifiedByMax only ever turns on here. A loaded or updated user whose
 * adultAgeVerifiedByMax is null keeps an earlier true value. Only AgeConfirmed also sets it.
 */
val MyDataReducer: (MyDataEffect, MyDataState) -> MyDataState = { effect, state ->
    when (effect) {
        is MyDataEffect.Load.Start -> state.copy(isLoading = true, failure = null)
        is MyDataEffect.Load.Succeeded -> state.copy(
            isLoading = false,
            failure = null,
            user = effect.user,
            isAdultAgeVerifiedByMax = effect.user.adultAgeVerifiedByMax != null || state.isAdultAgeVerifiedByMax,
        )
        is MyDataEffect.Load.Failed -> state.copy(isLoading = false, failure = effect.failure)
        is MyDataEffect.LoyaltyLoaded -> state.copy(isMember = effect.isMember)
        is MyDataEffect.UserUpdated -> state.copy(
            user = effect.user,
            isAdultAgeVerifiedByMax = effect.user?.adultAgeVerifiedByMax != null || state.isAdultAgeVerifiedByMax,
        )
        is MyDataEffect.Sessions.Start -> state.copy(isSessionsLoading = true)
        is MyDataEffect.Sessions.Loaded -> state.copy(
            sessions = effect.sessions,
            currentSession = effect.currentSession,
            isSessionsLoading = false,
            isCurrentSessionMissing = effect.currentSession == null,
        )
        is MyDataEffect.ChangeSex,
        is MyDataEffect.ChangeBirthday,
        is MyDataEffect.ChangeAvatar,
            -> state
        MyDataEffect.DeleteAvatar -> state.copy(isAvatarDeleting = true)
        // With no loaded user, user stays null. Otherwise only avatarUrl is cleared locally,
        // without reloading the user.
        MyDataEffect.AvatarDeleted -> state.copy(
            isAvatarDeleting = false,
            user = state.user?.copy(avatarUrl = null),
        )
        // isAccountDeleting stays true until SessionFinished or Failure. DeleteSucceeded leaves it
        // unchanged, and Failure resets every busy flag but never sets failure.
        MyDataEffect.DeleteAccount,
        is MyDataEffect.Revoke,
            -> state.copy(isAccountDeleting = true)
        MyDataEffect.DeleteSucceeded,
            -> state
        is MyDataEffect.SessionFinished -> state.copy(isAccountDeleting = false)
        MyDataEffect.ValidateAge -> state.copy(isAgeDialogVisible = true)
        MyDataEffect.AgeConfirmed -> state.copy(
            isAgeDialogVisible = false,
            isAdultAgeVerifiedByMax = true,
        )
        is MyDataEffect.AgeRejected -> state.copy(isAgeDialogVisible = false)
        is MyDataEffect.Failure -> state.copy(
            isLoading = false,
            isAccountDeleting = false,
            isAvatarDeleting = false,
            isAgeDialogVisible = false,
        )
        else -> state
    }
}
