/*
 * Holds the update type, its data and an optional promocode: the same first three fields that
 * UpdateApplicationState carries.
 */
package com.torletor.kmp.inappupdate.updateapplication.mvi

import com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationData
import com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationType

data class UpdateApplicationConfig(
    val type: UpdateApplicationType,
    val data: UpdateApplicationData,
    val promocode: String?,
)
