/*
 * Closed set of store effects. Only Public carries an effect that EffectCollector passes on to
 * outside collectors; Start, StatusResolved, the settings-return markers and the Analytics
 * subgroup are dropped there.
 */
package com.torletor.kmp.notifications.permissioneducation.mvi

sealed interface PermissionEducationStoreEffect {
    data object Start : PermissionEducationStoreEffect
    data class Public(val effect: PermissionEducationEffect) : PermissionEducationStoreEffect
    data class StatusResolved(val status: PermissionEducationStatus) : PermissionEducationStoreEffect
    data object ExpectSettingsReturn : PermissionEducationStoreEffect
    data object ConsumeSettingsReturn : PermissionEducationStoreEffect
    sealed interface Analytics : PermissionEducationStoreEffect {
        /**
         * Result carries an enabled flag with its analytic source; the other Analytics variants
         * carry no data.
         */
        data class Result(
            val isEnabled: Boolean,
            val source: PermissionEducationAnalyticSource
        ) : Analytics

        data object InboxShown : Analytics
        data object ClosePressed : Analytics
        data object SettingsPressed : Analytics
        data object InboxCtaPressed : Analytics
    }
}
