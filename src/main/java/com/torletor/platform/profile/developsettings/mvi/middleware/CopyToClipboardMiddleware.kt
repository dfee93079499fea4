/*
 * Writes the label and value of each CopyToClipboard effect to the clipboard repository as the
 * effect stream is collected, then hands the stream to emptyFlatMap, typed as
 * DevelopSettingsEffect to match the middleware's return type.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsState
import com.torletor.platform.user.ClipboardRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class CopyToClipboardMiddleware(
    private val clipboardRepository: ClipboardRepository
) : Middleware<DevelopSettingsEffect, DevelopSettingsState> {

    override fun invoke(
        effectFlow: Flow<DevelopSettingsEffect>,
        actionFlow: Flow<DevelopSettingsState>
    ): Flow<DevelopSettingsEffect> {
        // filterIsInstance and onEach are lazy, so nothing is copied until the result is
        // collected; other effect types are dropped here.
        return effectFlow
            .filterIsInstance<DevelopSettingsEffect.CopyToClipboard>()
            .onEach { clipboardRepository.copy(it.label, it.value) }
            .emptyFlatMap<_, DevelopSettingsEffect>()
    }
}
