/*
 * Carries the user store, which is null until it is set.
 */
package com.torletor.platform.catalog.similar.mvi

import com.torletor.platform.useraddress.data.UserStore

data class MissionParamsState(
    val userStore: UserStore?
)
