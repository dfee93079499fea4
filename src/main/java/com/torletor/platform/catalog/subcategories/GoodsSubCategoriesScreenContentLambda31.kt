/*
 * Builds the trailing actions of a row: an optional microphone icon for search, then two icon
 * buttons that dispatch through the effect handler. The state flag decides whether the icon
 * appears, and searchText drives its semantics. The remembered click handlers are keyed on their
 * inputs, so each is rebuilt only when that input changes.
 */
package com.torletor.platform.catalog.subcategories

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
import androidx.compose.ui.semantics.semantics

import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect

class GoodsSubCategoriesScreenContentLambda31(
    private val state: GoodsSubCategoriesViewState,
    private val searchText: String,
    private val onSearchClick: () -> Unit,
    private val onEffect: (GoodsSubCategoriesEffect) -> Unit
) {
    @Composable
    operator fun RowScope.invoke() {
        // With the AI search flag off, the row shows only the two buttons; the icon is sized to
        // searchHeight, and its unspecified tint leaves the drawable's own colours untouched.
        if (state.isCatalogAiSearchEnabled) {
            Icon(
                painter = painterResource(R.drawable.ic_core_ai_microphone),
                contentDescription = null,
                modifier = Modifier
                    .size(LocalAppDimens.current.searchHeight)
                    .semantics(
                        mergeDescendants = false,
                        properties = remember(searchText) {
                            // Keyed on searchText, so the semantics properties are rebuilt
                            // whenever the search text changes.
                            GoodsSubCategoriesScreenContentLambda0(searchText)
                        }
                    )
                    .clickable(onClick = onSearchClick)
                    .testTag("VoiceSearchButton"),
                tint = Color.Unspecified
            )
        }
        // Both buttons follow the optional icon in a fixed order, and each click handler is cached
        // per onEffect instance.
        IconButton(
            onClick = remember(onEffect) {
                GoodsSubCategoriesScreenContentLambda1(onEffect)
            },
            content = ComposableSingletonsGoodsSubCategoriesScreenContentKt.lambda1005828326
        )
        IconButton(
            onClick = remember(onEffect) {
                GoodsSubCategoriesScreenContentLambda2(onEffect)
            },
            content = ComposableSingletonsGoodsSubCategoriesScreenContentKt.lambda1360067005
        )
    }
}
