/*
 * Carries the update type, its toggle-provided data and an optional promocode to build the
 * update-application screen.
 */
package com.torletor.platform.inappupdate

import com.torletor.platform.entity.toggles.UpdateApplicationData

data class UpdateApplicationArguments(
    val type: UpdateApplicationType,
    val data: UpdateApplicationData,
    val promocode: String?,
)
