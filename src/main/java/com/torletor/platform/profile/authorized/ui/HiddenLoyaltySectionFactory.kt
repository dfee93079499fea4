/*
 * Implements LoyaltySectionFactory with a render that adds no items, so the loyalty section is
 * absent when this object is chosen.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState

internal object HiddenLoyaltySectionFactory : LoyaltySectionFactory {

    override fun render(
        scope: LazyListScope,
        state: AuthorizedViewState,
        provider: BrandConfigProvider,
        onBoardState: MutableState<OnBoardComposeState?>,
        cornerRadius: CornerRadius,
        onIntent: (AuthorizedIntent) -> Unit
    ) {
        // Scope, state, provider and callbacks are all ignored, and onIntent is never called.
        Unit
    }
}
