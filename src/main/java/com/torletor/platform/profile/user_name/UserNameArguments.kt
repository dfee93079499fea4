/*
 * Carries the app bar title and the user whose name is being edited; either may be null.
 */
package com.torletor.platform.profile.user_name

import com.torletor.platform.entity.user.User

data class UserNameArguments(
    val appBarText: String?,
    val user: User?
)
