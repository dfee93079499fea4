package com.torletor.kmp.notifications.permissioneducation.mvi

import kotlinx.coroutines.flow.Flow

typealias PermissionEducationPlatformMiddleware =
    (Flow<PermissionEducationEffect>, Flow<*>) -> Flow<PermissionEducationEffect>
