/*
 * Reports a support sheet impression with the source "profile", taking its payload from the
 * current platform state rather than from the effect.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.platform.profile.authorized.viewstate.AuthorizedPlatformState
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import kotlinx.coroutines.flow.MutableStateFlow

internal class SupportSheetShownAnalytics(
    private val analytics: SupportMethodsAnalytics,
    private val platformState: MutableStateFlow<AuthorizedPlatformState>
) : suspend (AuthorizedEffect.SupportSheetShown) -> Unit {

    override suspend fun invoke(
        @Suppress("UNUSED_PARAMETER")
        effect: AuthorizedEffect.SupportSheetShown
    ) {
        analytics.supportPressed("profile", true)
        // Sends one class simple name per support method in list order; an anonymous class has no
        // simple name and is sent as "".
        analytics.supportShown(
            platformState.value.supportViewState.methods
                .map { it::class.simpleName ?: "" }
        )
    }
}
