package com.torletor.kmp.notifications.permissioneducation.mvi

import kotlinx.coroutines.flow.Flow

internal fun permissionEducationPlatformBridge(
    middleware: PermissionEducationPlatformMiddleware,
): (Flow<PermissionEducationStoreEffect>, Flow<PermissionEducationState>) -> Flow<PermissionEducationStoreEffect> =
    { effects, states -> PublicEffectFlow(middleware(EffectFlow(effects), states)) }
