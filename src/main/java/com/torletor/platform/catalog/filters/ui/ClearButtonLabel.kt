/*
 * Draws a clear action inside a row, but only while the view state allows clearing, and routes its
 * click through a ResetClick callback.
 */
package com.torletor.platform.catalog.filters.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.filters.intent.GoodsFiltersIntent
import com.torletor.platform.catalog.filters.viewstate.GoodsFiltersViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Clear button label shown in a row while the filters can be cleared.
 *
 * A click sends [GoodsFiltersIntent.Reset].
 */
internal class ClearButtonLabel(
    private val state: GoodsFiltersViewState,
    private val onIntent: (GoodsFiltersIntent) -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        // When the flag is false nothing is emitted, not even the end padding, so no space is
        // reserved in the row.
        if (state.isClearButtonVisible) {
            Texts.Footnote1SemiBold(
                text = stringResource(R.string.lp_catalog_clear),
                color = LocalAppColors.current.mainPrimary,
                modifier = Modifier
                    .padding(end = LocalAppDimens.current.largeSpacing)
                    .clickableWithoutIndication(remember(onIntent) {
                        ResetClick(onIntent)
                    }),
            )
        }
    }
}
