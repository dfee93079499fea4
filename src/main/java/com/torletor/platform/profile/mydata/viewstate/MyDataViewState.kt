package com.torletor.platform.profile.mydata.viewstate

import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.entity.user.ActiveSession
import com.torletor.platform.entity.user.User
import java.util.Date
import kotlinx.collections.immutable.PersistentList

data class MyDataViewState(
    val isLoading: Boolean,
    val isLoadingDeleteUserOrSession: Boolean,
    val isLoadingDeleteAvatar: Boolean,
    val isLoadingAdultAgeValidation: Boolean,
    val error: MyDataError,
    val birthdayPresentation: String?,
    val sexText: String,
    val phoneNumber: String?,
    val user: User?,
    val birthdayState: Date?,
    val applicationType: ApplicationType,
    val sexDialog: Boolean,
    val avatarDialog: Boolean,
    val phoneDialog: Boolean,
    val maxDialog: Boolean,
    val deleteUserDialog: Boolean,
    val logoutDialog: Boolean,
    val deleteAvatarDialog: Boolean,
    val activeSessionsState: ActiveSessionsViewState,
    val birthdayDialogState: Boolean,
    val selectedBirthdayDialogState: Long?,
    val adultAgeVerifiedByMax: String?,
    val isMaxIdVerified: Boolean,
    val isMaxIdNotVerified: Boolean,
    val shouldShowLoyaltyProgramTitle: Boolean,
) {
    data class ActiveSessionsViewState(
        val activeSessions: PersistentList<ActiveSession>,
        val currentSession: ActiveSession?,
        val state: State,
    ) {
        enum class State { CONTENT, LOADING, FAIL, REFRESHING }
    }
}
