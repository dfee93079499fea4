/*
 * Immutable screen state with a separate loading flag for each operation, a nullable load failure
 * and user, verification and loyalty flags, and a session list with its own loading and error
 * flags.
 */
package com.torletor.kmp.profile.mydata.mvi

import com.torletor.kmp.profile.repository.ProfileAccount
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileSession

data class MyDataState(
    val isLoading: Boolean,
    val isLoadingDeleteUserOrSession: Boolean,
    val isLoadingDeleteAvatar: Boolean,
    val isLoadingAdultAgeValidation: Boolean,
    val loadFailure: ProfileFailure?,
    val user: ProfileAccount?,
    val isAdultAgeVerifiedByMax: Boolean,
    val maxIdValidation: Boolean,
    val isNewLoyaltyProgramMember: Boolean,
    val activeSessions: List<ProfileSession>,
    val currentSession: ProfileSession?,
    val activeSessionsLoading: Boolean,
    val activeSessionsError: Boolean,
)
