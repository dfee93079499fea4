/*
 * Holds what the home screen knows about the current user and their status.
 */
package com.torletor.platform.main.home.mvi.states

import com.torletor.platform.entity.user.User

data class UserState(
    val user: User?,
    val isAuthorized: Boolean?,
    val isNewUser: Boolean,
    val isNewLoyaltyProgramMember: Boolean?,
)
