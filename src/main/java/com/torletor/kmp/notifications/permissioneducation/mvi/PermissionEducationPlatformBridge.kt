package com.torletor.kmp.notifications.permissioneducation.mvi

import kotlinx.coroutines.flow.Flow

/**
 * Hands only Public effects to the platform middleware and wraps what it returns back as Public.
 */
internal fun permissionEducationPlatformBridge(
    middleware: PermissionEducationPlatformMiddleware,
): (Flow<PermissionEducationStoreEffect>, Flow<PermissionEducationState>) -> Flow<PermissionEducationStoreEffect> =
    { effects, states -> PublicEffectFlow(middleware(EffectFlow(effects), states)) }
