/*
 * Carries the user's store; null when none is set, as in the initial state.
 */
package com.lansatec.cardnumberone.stamps.details.mvi

import com.torletor.platform.useraddress.data.UserStore

data class MissionParamsState(
    val userStore: UserStore?
)
