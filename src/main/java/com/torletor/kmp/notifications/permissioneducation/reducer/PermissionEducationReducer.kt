package com.torletor.kmp.notifications.permissioneducation.reducer

import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationEffect
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationState
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationStatus
import com.torletor.kmp.notifications.permissioneducation.mvi.PermissionEducationStoreEffect

/**
 * Редьюсер обучения разрешению на уведомления.
 */
internal val PermissionEducationReducer: (
    effect: PermissionEducationStoreEffect,
    state: PermissionEducationState,
) -> PermissionEducationState = { effect, state ->
    when (effect) {
        is PermissionEducationStoreEffect.Public -> when (val publicEffect = effect.effect) {
            is PermissionEducationEffect.OpenEnable -> state.copy(source = publicEffect.source)
            is PermissionEducationEffect.StatusReceived -> state.copy(authorization = publicEffect.authorization)
            else -> state
        }
        is PermissionEducationStoreEffect.StatusResolved ->
            state.copy(isEducationVisible = effect.status == PermissionEducationStatus.DISABLED)
        PermissionEducationStoreEffect.ExpectSettingsReturn -> state.copy(isSettingsReturnExpected = true)
        PermissionEducationStoreEffect.ConsumeSettingsReturn -> state.copy(isSettingsReturnExpected = false)
        else -> state
    }
}
