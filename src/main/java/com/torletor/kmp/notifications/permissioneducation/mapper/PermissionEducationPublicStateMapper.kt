/*
 * Projects internal education state onto the public state published through the model's
 * publicStateFlow, carrying over only isEducationVisible.
 */
package com.torletor.kmp.notifications.permissioneducation.mapper

import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationState
import com.torletor.kmp.notifications.permissioneducation.publicstate.PermissionEducationPublicState

fun PermissionEducationState.toPublicState(): PermissionEducationPublicState =
    PermissionEducationPublicState(
        isEducationVisible = isEducationVisible,
    )
