/*
 * Draws the listing app bar's trailing icons inside a RowScope, and only when the view state asks
 * for them. When the AI search flag is set, a voice-search icon comes first, followed by search
 * and scan buttons. The voice icon calls its callback directly. The search and scan buttons
 * instead wrap onEffect in action objects.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState
import com.torletor.uikit.LocalAppDimens
import com.icemobile.lenta.prod.R

internal class GoodsListingAppBarIcons(
    private val state: GoodsListingViewState,
    private val onVoiceSearch: () -> Unit,
    private val onEffect: (GoodsListingEffect) -> Unit
) {
    @Composable
    fun RowScope.invoke() {
        if (state.needShowIconsInAppBar) {
            // The voice icon uses Color.Unspecified so the drawable keeps its own colours, and it
            // is sized to the theme's searchHeight so it matches the search field.
            if (state.isCatalogAiSearchEnabled) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_core_ai_microphone),
                    contentDescription = stringResource(id = R.string.lp_core_uikit_a11y_microphone_button),
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .size(LocalAppDimens.current.searchHeight)
                        .clickable(onClick = onVoiceSearch)
                        .testTag("VoiceSearchButton"),
                )
            }
            // Keying remember on onEffect means a new action object is built only when the
            // callback changes, so recompositions reuse the same click handler.
            IconButton(onClick = remember(onEffect) { ToSearchNavigationAction(onEffect) }) {
                SearchButtonIcon()
            }
            IconButton(onClick = remember(onEffect) { ToScanNavigationAction(onEffect) }) {
                ScanButtonIcon()
            }
        }
    }
}
