/*
 * Adapts a function over public effects and actions into a function over store effects that yields
 * only Public store effects.
 */
package com.torletor.kmp.notifications.permissioneducation.mvi

import kotlinx.coroutines.flow.Flow

internal class PermissionEducationBridgeFunction(
    private val function: (
        Flow<PermissionEducationEffect>,
        Flow<PermissionEducationAction>
    ) -> Flow<PermissionEducationEffect>
) : (
    Flow<PermissionEducationStoreEffect>,
    Flow<PermissionEducationAction>
) -> Flow<PermissionEducationStoreEffect.Public> {
    override fun invoke(
        effectFlow: Flow<PermissionEducationStoreEffect>,
        actionFlow: Flow<PermissionEducationAction>
    ): Flow<PermissionEducationStoreEffect.Public> {
        // Incoming store effects are unwrapped before the function sees them, and its output is
        // rewrapped as Public; actions pass through unchanged.
        return PublicEffectFlow(
            function(
                EffectFlow(effectFlow),
                actionFlow
            )
        )
    }
}
