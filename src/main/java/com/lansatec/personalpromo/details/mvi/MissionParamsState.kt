/*
 * Holds the user store used for mission parameters, null until one is set.
 */
package com.lansatec.personalpromo.details.mvi

import com.torletor.platform.useraddress.data.UserStore

data class MissionParamsState(
    val userStore: UserStore? = null
)
