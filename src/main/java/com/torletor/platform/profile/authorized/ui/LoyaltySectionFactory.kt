/*
 * Defines how a loyalty section is contributed to the profile LazyList.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState

interface LoyaltySectionFactory {

    /**
     * Implementations add items to scope using state and provider, and report user actions through
     * onIntent. An implementation may also leave the list unchanged.
     */
    fun render(
        scope: LazyListScope,
        state: AuthorizedViewState,
        provider: BrandConfigProvider,
        onBoardState: MutableState<OnBoardComposeState?>,
        cornerRadius: CornerRadius,
        onIntent: (AuthorizedIntent) -> Unit,
    )
}
