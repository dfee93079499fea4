/*
 * Screen state holds the Config fields plus isPromocodeCopied, which the reducer only ever sets to
 * true, on CopyPromo.Success.
 */
package com.torletor.kmp.inappupdate.updateapplication.mvi

import com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationData
import com.torletor.kmp.inappupdate.updateapplication.data.UpdateApplicationType

data class UpdateApplicationState(
    val type: UpdateApplicationType,
    val data: UpdateApplicationData,
    val promocode: String?,
    val isPromocodeCopied: Boolean,
)
