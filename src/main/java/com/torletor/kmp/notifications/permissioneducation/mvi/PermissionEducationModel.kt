/*
 * Binds the generic screen model contract to this screen's internal state, effect and public state
 * types.
 */
package com.torletor.kmp.notifications.permissioneducation.mvi

import com.torletor.kmp.mvi.model.ScreenModel
import com.torletor.kmp.notifications.permissioneducation.publicstate.PermissionEducationPublicState

interface PermissionEducationModel : ScreenModel<
    PermissionEducationState,
    PermissionEducationEffect,
    PermissionEducationPublicState,
    >
