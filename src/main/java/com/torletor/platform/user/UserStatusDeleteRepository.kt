package com.torletor.platform.user

import kotlinx.coroutines.flow.SharedFlow

/**
 * A repository to deliver information about user account is deleted or not
 *
 */
interface UserStatusDeleteRepository {

    fun setUserDeleteStatus(isDeleted: Boolean)

    /**
     * A SharedFlow, so a late collector may miss earlier status changes.
     */
    val userDeleted: SharedFlow<Boolean>
}
