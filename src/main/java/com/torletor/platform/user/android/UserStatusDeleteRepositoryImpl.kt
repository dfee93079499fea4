/*
 * Holds one in-memory deleted-status flag, starting false, that callers set and observers collect.
 */
package com.torletor.platform.user.android

import com.torletor.platform.user.UserStatusDeleteRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class UserStatusDeleteRepositoryImpl : UserStatusDeleteRepository {

    private val userDeletedMutable = MutableStateFlow(false)
    override val userDeleted: SharedFlow<Boolean> = userDeletedMutable.asSharedFlow()

    override fun setUserDeleteStatus(needShow: Boolean) {
        // StateFlow skips equal values, so setting the same status twice emits once, and new
        // collectors get the current value at once.
        userDeletedMutable.value = needShow
    }
}
