/*
 * Describes one switch target by application type, display title and whether it is active.
 */
package com.torletor.platform.startpage.startpage

import com.torletor.platform.application.type.ApplicationType

@ExposedCopyVisibility
data class RuntimeBrandSwitchTargetViewState internal constructor(
    val applicationType: ApplicationType,
    val title: String,
    val isActive: Boolean,
)
