/*
 * Tracks which bottom sheets and dialogs are open, plus the chosen birthday and any permission
 * error. All flags default to false and both nullable values to null, so a default instance shows
 * nothing.
 */
package com.torletor.platform.profile.mydata.viewstate

import com.lansatec.core.error.errors.BaseError

data class MyDataPlatformState(
    val sexSheet: Boolean = false,
    val avatarSheet: Boolean = false,
    val phoneSheet: Boolean = false,
    val maxSheet: Boolean = false,
    val deleteUserDialog: Boolean = false,
    val logoutDialog: Boolean = false,
    val deleteAvatarDialog: Boolean = false,
    val birthdayDialog: Boolean = false,
    val selectedBirthday: Long? = null,
    val permissionError: BaseError? = null
)
