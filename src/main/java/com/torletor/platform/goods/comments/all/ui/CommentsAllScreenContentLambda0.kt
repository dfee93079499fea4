/*
 * Renders one lazy-list item: a secondary button labelled from R.string.lp_goods_repeat, padded by
 * the theme largeSpacing horizontally and 10.dp vertically, whose click callback wraps onEvent.
 * Before building the button it casts type to NextPageLoadingItemType.Error, which throws
 * ClassCastException for any other variant. The click lambda is cached in the composer slot table,
 * so recompositions reuse it until onEvent changes.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.checkout.content.LeaveOrderAtDoorLambda1
import com.torletor.platform.goods.comments.all.intent.CommentsAllIntent
import com.torletor.platform.goods.comments.all.viewstate.NextPageLoadingItemType
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

internal class CommentsAllScreenContentLambda0(
    private val type: NextPageLoadingItemType,
    private val onEvent: (CommentsAllIntent) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The body runs when the masked changed bits differ from 16 or the composer will not skip.
        // For changed = 16 the mask gives 16, so the item may keep its previous output. For
        // changed = 17 the mask gives 17, so the body runs.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            composer.consume(LocalAppDimens).paddingDimensions
            val largeSpacing = composer.consume(LocalAppDimens).largeSpacing
            val modifier = Modifier
                .padding(
                    horizontal = largeSpacing,
                    vertical = 10.dp
                )
            val text = stringResource(composer, R.string.lp_goods_repeat)
            // The retry item is only built for the error state
            type as NextPageLoadingItemType.Error
            // A new callback is built only when onEvent differs from the last composition or
            // nothing is stored yet. Otherwise SecondaryButton keeps receiving the same instance.
            val changedEvent = composer.changed(onEvent)
            var onClick = composer.rememberedValue()
            if (changedEvent || onClick === Composer.Empty) {
                onClick = LeaveOrderAtDoorLambda1(onEvent, 1)
                composer.updateRememberedValue(onClick)
            }
            Buttons
                .SecondaryButton(
                    modifier,
                    text,
                    null,
                    null,
                    false,
                    0L,
                    false,
                    false,
                    false,
                    false,
                    onClick as () -> Unit,
                    composer,
                    0,
                    0,
                    1004
                )
        } else {
            // Skipping leaves the button from the previous composition in place.
            composer.skipToGroupEnd()
        }
    }
}
