/*
 * Renders the trailing actions of the goods details app bar as a composable row body: a
 * non-editable search preview, a share button and a favorite button. It reads the page and app bar
 * view states given at construction and sends every user action through onEffect. Nothing is drawn
 * unless the page is showing and the favorite action is visible.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.torletor.platform.goods.details.AppBarViewState
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Search

class AppBarActionsLambda(
    private val state: GoodsDetailsViewState,
    private val appBarState: AppBarViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        var flags = changed
        // When the caller gave no information for rowScope (mask 6 is zero), the composer is
        // asked, and 4 is recorded for a changed scope or 2 for an unchanged one.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(rowScope)) 4 else 2
        }
        // The body is skipped only when the masked flags equal 18. For example, changed 0 with an
        // unchanged scope gives 2, and 2 and 0x13 is 2, not 18, so the body still runs.
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            if (!state.showsPage) {
                return
            }
            // Both early returns gate all three actions, not only the favorite button, so a hidden
            // favorite action also hides search and share.
            if (!appBarState.isFavoriteVisible) {
                return
            }
            val hint = stringResource(composer, PlatformPaletteContainer.get().strings.catalogFindIn)
            // The click handler is remembered and recreated only when onEffect changes
            val effectChanged = composer.changed(onEffect)
            var onClick = composer.rememberedValue()
            if (effectChanged || onClick === Composer.Empty) {
                onClick = FindInLambda(onEffect)
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            Search(
                SearchData.NotEditable.Preview.NoScanButton(hint, onClick as () -> Unit),
                with(rowScope) {
                    Modifier
                        .weight(1f, true)
                        .testTag("SearchField")
                        .offset(x = (-16).dp)
                },
                composer,
                0
            )
            ShareButton(
                appBarState.shareText,
                onEffect,
                composer,
                0
            )
            FavoriteButton(
                0,
                composer,
                state.goodsId,
                onEffect,
                appBarState.inFavorites
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
