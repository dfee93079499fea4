package com.torletor.kmp.profile.mydata.mvi

import com.torletor.kmp.profile.repository.ProfileAccount
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileSession

sealed interface MyDataEffect {

    sealed interface Load : MyDataEffect {
        data class Start(val refreshSessions: Boolean) : Load
        data class Succeeded(val user: ProfileAccount) : Load
        data class Failed(val failure: ProfileFailure) : Load
    }

    sealed interface Sessions : MyDataEffect {
        data object Start : Sessions
        data class Loaded(val currentSession: ProfileSession?, val sessions: List<ProfileSession>) : Sessions
    }

    data class LoyaltyLoaded(val isMember: Boolean) : MyDataEffect
    data class UserUpdated(val user: ProfileAccount?) : MyDataEffect

    data class ChangeSex(val sexId: Int) : MyDataEffect
    data class ChangeBirthday(val birthday: String) : MyDataEffect
    data class ChangeAvatar(val image: String) : MyDataEffect
    data object DeleteAvatar : MyDataEffect
    data object AvatarDeleted : MyDataEffect

    data object Logout : MyDataEffect
    data object DeleteAccount : MyDataEffect
    data object DeleteSucceeded : MyDataEffect
    data class Revoke(val guid: String, val deleteAccount: Boolean) : MyDataEffect
    data class SessionFinished(val deleteAccount: Boolean) : MyDataEffect

    data object ValidateAge : MyDataEffect
    data object AgeConfirmed : MyDataEffect
    data object AgeVerified : MyDataEffect
    data class AgeRejected(val phone: String?) : MyDataEffect

    data class RequestCode(val email: String) : MyDataEffect
    data object CopyLogin : MyDataEffect
    data class Failure(val failure: ProfileFailure) : MyDataEffect

    sealed interface Navigation : MyDataEffect {
        data object Back : Navigation
        data object Name : Navigation
        data object Email : Navigation
        data class ConfirmEmail(val timeoutSeconds: Long) : Navigation
        data class Sessions(val currentSession: ProfileSession, val otherSessions: List<ProfileSession>) : Navigation
        data object Support : Navigation
        data class MaxAgeError(val phone: String?) : Navigation
        data object LoyaltyRules : Navigation
        data object MaxFaq : Navigation
        data object PermissionSettings : Navigation
    }

    sealed interface Analytics : MyDataEffect {
        data class ViewUser(
            val fullName: String,
            val birthday: String,
            val sex: String,
            val hasAvatar: Boolean,
            val hasAdultAgeVerified: Boolean,
        ) : Analytics
        data object ChangePhonePressed : Analytics
        data object MaxAgeVerifyPressed : Analytics
        data object MaxAgeVerifyShown : Analytics
        data object MaxAgeVerifyConfirmPressed : Analytics
        data object MaxAgeVerifyFaqPressed : Analytics
        data object MaxAgeVerifyClosed : Analytics
        data object MaxAgeVerifySuccess : Analytics
        data class MaxAgeVerifyError(val errorMessage: String) : Analytics
        class AddEmailPressed : Analytics
        class EditEmailPressed : Analytics
        data object SaveEmailSuccess : Analytics
        class SaveEmailError : Analytics
        data object LogoutSuccess : Analytics
        data object DeleteAccount : Analytics
        data object ConfirmEmailPressed : Analytics
        data object CodeSent : Analytics
        data object CodeSentError : Analytics
    }
}
