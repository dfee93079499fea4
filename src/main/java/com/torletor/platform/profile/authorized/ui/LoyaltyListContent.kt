/*
 * Renders the authorized screen's items in a LazyColumn driven by the caller's listState, so the
 * scroll position stays with the caller. The item builder from AuthorizedListItems is remembered
 * against every input: a change in any one rebuilds it, and unchanged inputs reuse the same
 * builder across recompositions.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.profile.authorized.intent.AuthorizedIntent
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState

internal class LoyaltyListContent(
    private val listState: LazyListState,
    private val state: AuthorizedViewState,
    private val function: Function1<AuthorizedIntent, Unit>,
    private val factory: LoyaltySectionFactory,
    private val provider: BrandConfigProvider,
    private val onboardBounds: MutableState<OnBoardComposeState?>,
    private val cornerRadius: CornerRadius,
    private val integer: Int?,
    private val preferencesBounds: MutableState<Rect?>,
    private val density: Density
) {
    @Composable
    operator fun invoke() {
        // All nine inputs are keys; leaving one out would keep a builder that still captures that
        // input's old value.
        val content = remember(state, function, factory, provider, onboardBounds, cornerRadius, integer,
            preferencesBounds, density) {
            AuthorizedListItems(state, factory, provider, onboardBounds, cornerRadius, function, integer,
                preferencesBounds, density)
        }
        LazyColumn(state = listState, content = content)
    }
}
