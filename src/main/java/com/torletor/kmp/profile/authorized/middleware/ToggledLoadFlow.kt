/*
 * Gates Load effects on both the profilePreference toggle and the supportsPreferences flag, so a
 * Load passes only while both are true.
 */
package com.torletor.kmp.profile.authorized.middleware

import com.torletor.kmp.profile.ProfileToggles
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect.Preferences.Load
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ToggledLoadFlow(
    private val upstream: Flow<Load>,
    private val toggles: Toggle,
    private val supportsPreferences: Boolean,
) : Flow<Load> by flow<Load>({
    /**
     * The toggle is read again for each Load, not once when collection starts.
     */
    upstream.collect { if (toggles[ProfileToggles.profilePreference] && supportsPreferences) emit(it) }
})
